package com.alrelor.android.app.listen.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.RemoteException;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio.AudioPlayer;
import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyLinkTextView;
import com.alrelor.android.app.listen.view.OnLinkClickListener;

/**
 * One page per sentence. A tapped word is looked up, the volume icon (4116) plays the sentence's
 * recording and the bulb (4117) shows its note, as on the full-text screen.
 */
final class SubtitlePagerAdapter extends PagerAdapter implements OnLinkClickListener, View.OnClickListener {

	final StepListenActivity activity;

	SubtitlePagerAdapter(StepListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Null subtitles mean zero pages.
		return activity.subtitles != null ? activity.subtitles.size() : 0;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// The page label is 1-based (position + 1 of getCount). The flag says whether a recording
		// exists for this sentence.
		View view = activity.subtitleViewFactory.createSubtitleView((SubtitlesBean) activity.subtitles.get(position),
				position + 1, getCount(), activity.recordMap != null && activity.recordMap.get(position) != null);
		// A view with any of these ids that the factory didn't create is skipped, and no listener
		// is set.
		MyLinkTextView textView = (MyLinkTextView) view.findViewById(4114);
		if (textView != null)
			textView.setClickListener(this);
		View volumeView = view.findViewById(4116);
		if (volumeView != null)
			volumeView.setOnClickListener(this);
		View lightView = view.findViewById(4117);
		if (lightView != null)
			lightView.setOnClickListener(this);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// POSITION_NONE, so notifyDataSetChanged rebuilds every page
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final void onWordClicked(String word) {
		int result = activity.searchWordInDict(word);
		// A positive result shows the word bar, sliding it in only if it is hidden. A result of 0
		// does nothing.
		if (result > 0) {
			if (activity.wordLayout.getVisibility() == View.GONE) {
				activity.wordLayout.setVisibility(View.VISIBLE);
				activity.wordLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_top_in));
			}
		} else if (result < 0) {
			// Codes -1, -2 and -3 each set their own text. Any other negative code keeps the old
			// text but still shows the panel.
			if (result == -1) {
				activity.errorTextView.setText("查词功能需要《友乐词典》程序的支持\n" + "点击这下载最新版《友乐词典》！");
			} else if (result == -2) {
				activity.errorTextView.setText("您的《友乐词典》程序版本过低，不支持该查词方式。\n" + "点击这下载最新版《友乐词典》！");
			} else if (result == -3) {
				activity.errorTextView.setText("调用《友乐词典》时出错了！");
			}
			activity.errorLayout.setVisibility(View.VISIBLE);
			// The error panel is hidden again 10 s later by 4128.
			activity.uiHandler.sendEmptyMessageDelayed(4128, 10000L);
		}
	}

	@Override
	public final void onClick(View view) {
		// Only the page on screen can be tapped.
		int position = activity.viewPager.getCurrentItem();
		if (view.getId() == 4116) {
			// A volume tap does nothing when this sentence has no recording.
			if (activity.recordMap != null && activity.recordMap.get(position) != null) {
				try {
					activity.listenService.pause();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				AudioPlayer player = AudioPlayer.getInstance();
				player.setSource((LessonRecordFile) activity.recordMap.get(position));
				// The tapped icon's drawable must be an AnimationDrawable for this cast.
				player.setCallback(new FullListenPlaybackListener(null, (AnimationDrawable) ((ImageView) view).getDrawable()));
			}
		} else if (view.getId() == 4117) {
			// The note comes from the page currently on screen.
			Toast.makeText(activity, ((SubtitlesBean) activity.subtitles.get(position)).getExtra(), Toast.LENGTH_LONG).show();
		}
	}
}
