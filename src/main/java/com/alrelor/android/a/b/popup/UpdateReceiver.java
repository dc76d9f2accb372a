/*
 * Reacts to the UI-update broadcast for one banner. A UI_BROADCAST_TYPE extra of -1 unregisters
 * the receiver; any other value, including the default 0, advances currentIndex and wraps from the
 * last page to 0, so with 3 views it goes 0, 1, 2, 0. The pager is moved only while it is shown,
 * but the index advances anyway.
 */
package com.alrelor.android.a.b.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver {
	final ImageViewPagerView owner;

	UpdateReceiver(ImageViewPagerView imageViewPagerView) {
		this.owner = imageViewPagerView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("听说王发送的UI更新广播")) {
			int type = intent.getIntExtra("UI_BROADCAST_TYPE", 0);
			
			if (type == -1) {
				try {
					context.unregisterReceiver(this.owner.updateReceiver);
				}
				catch (Exception ex) {
				}
			}
			else{
				this.owner.currentIndex = this.owner.currentIndex != this.owner.views.size() - 1 ? this.owner.currentIndex + 1 : 0;
				
				if (this.owner.pager.isShown()) {
					this.owner.pager.setCurrentItem(this.owner.currentIndex);
				}
			}		
		}
	}
}
