/*
 * Delayed step of a page link: it starts PageLoadTask on a new thread so the network fetch does
 * not run on the Handler's thread.
 */
package com.alrelor.android.app.listen.activity;

import org.w3c.dom.Element;

final class LinkUrlLoader implements Runnable {
    final LinkClickHandler owner;
    private final Element element;

    LinkUrlLoader(LinkClickHandler owner, Element element) {
        this.owner = owner;
        this.element = element;
    }

    @Override
    public final void run() {
        new Thread(new PageLoadTask(owner.activity, this.element.getAttribute("onclickUrl"))).start();
    }
}
