package com.alrelor.android.app.listen.view;

import android.view.animation.Animation;

/**
 * Tells the gallery's listeners once a page has settled.
 */
final class FlingAnimationListener implements Animation.AnimationListener {
    final FlingGallery gallery;

    FlingAnimationListener(FlingGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fires only at the end, so listeners hear of the settled page, not of each frame.
        gallery.notifyListeners();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
