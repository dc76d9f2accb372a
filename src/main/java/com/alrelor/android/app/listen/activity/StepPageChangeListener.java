package com.alrelor.android.app.listen.activity;

import android.os.RemoteException;
import android.support.v4.view.ViewPager;

/**
 * 逐句音频页面切换监听器
 */
final class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Only the page-selected callback does work; the other two do nothing.
     */
    final StepListenActivity activity;

    StepPageChangeListener(StepListenActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            // playLine is called only when the selected page differs from the activity's current
            // index and the service is bound.
            if (activity.currentIndex != position && activity.listenService != null) {
                activity.listenService.playLine(position);
            }
            // Runs even when no call is made, so recording playback stops on every page change.
            activity.stopRecordPlayback();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
