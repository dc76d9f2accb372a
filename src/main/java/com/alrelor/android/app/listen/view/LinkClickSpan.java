/*
 * Makes a range of a MyLinkTextView's text clickable. On click it reports the substring to the
 * view's clickListener, and it draws that text in the view's current color without an underline.
 */
package com.alrelor.android.app.listen.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击词语事件处理
 *
 */
public final class LinkClickSpan extends ClickableSpan {


    final MyLinkTextView linkView;
    private int start = 0;
    private int end = 0;

    /**
     * start (inclusive) and end (exclusive) are offsets into the view's text, as
     * subSequence uses them.
     */
    public LinkClickSpan(MyLinkTextView myLinkTextView, int start, int end) {
        super();
        linkView = myLinkTextView;
        this.start = start;
        this.end = end;
    }

    /**
     * 点击事件
     */
    public final void onClick(View widget) {
        if (linkView.clickListener != null) {
            // The word is cut from the current text at click time, so start and end must still fit
            // it.
            linkView.clickListener.onWordClicked(linkView.getText().subSequence(start, end).toString());
        }
    }

    public final void updateDrawState(TextPaint textpaint) {
        textpaint.setColor(linkView.getCurrentTextColor());//字体颜色
        textpaint.setUnderlineText(false);//去掉下划线
    }

}
