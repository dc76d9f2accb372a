package com.alrelor.android.a.b.popup;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

//滑动后重设置
 final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	 
	 final GalleryPlugin owner;
	 
    	GalleryItemSelectedListener( GalleryPlugin  galleryPlugin)
        {
            super();
    		owner = galleryPlugin;
        }

        @Override
        public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
        {
            // Reaching either end schedules a jump back one step in from that edge, 100 ms later;
            // with two items or fewer one step in is the other edge, so there is no jump.
            if(position == 0 && owner.items.getLength() > 2)
                (new Handler()).postDelayed(new GalleryScrollToStartTask(this), 100L);
            if(position == owner.items.getLength() - 1 && owner.items.getLength() > 2)
                (new Handler()).postDelayed(new GalleryScrollToEndTask(this), 100L);
        }

        @Override
        public final void onNothingSelected(AdapterView adapterview)
        {
        }
}
