/*
 * Builds the on-screen view for an image element. createView returns a horizontally centred
 * LinearLayout wrapper with 5 px top and bottom padding, holding an inflated image item whose
 * ImageView is sized to the metrics' content width and height. The image address comes from the
 * element's img attribute. A bitmap returned by the loader is shown at once; a null return shows a
 * placeholder that ImageViewCallback2 replaces when loading finishes. Taps on the item go to
 * TitleMoreClickListener.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;

/**
 * 图片视图加载器
 */
public final class ImagePlugin extends ViewComponent {
    FrameLayout.LayoutParams layoutParams = null; //布局控件对象
    private ImageLoader imageLoader = null; //图片加载器

    public ImagePlugin(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
        super(context, element, metrics, listener);
        imageLoader = ImageLoader.getInstance();
        // The wrapper fills its parent in both directions.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    }

    /**
     * 创建布局包装
     * @return 布局包装控件
     */
    private View createLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(0, 5, 0, 5);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        View itemView = LayoutInflater.from(context).inflate(R.layout.plugins_image, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(metrics.contentWidth, metrics.contentHeight));
        // The callback holds this ImageView, so a bitmap that arrives later lands on the right
        // view.
        Bitmap bitmap = imageLoader.load(context, element.getAttribute("img"), new ImageViewCallback2(this, imageView));
        if(bitmap == null) {
            imageView.setImageResource(R.drawable.page_load_ad_image);
        } else {
            imageView.setImageBitmap(bitmap);
        }
        itemView.setOnClickListener(new TitleMoreClickListener(this));
        layout.addView(itemView);
        return layout;
    }

    @Override
    public final View createView() {
        return createLayout();
    }
}
