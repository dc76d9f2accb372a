package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * Display menu, built in code: a row of backgrounds (4097), a row of text sizes (4098) and a text
 * colour button (4099) that opens a ColorPickerDialog. Each choice goes to the listener at once.
 */
public class PlayerMenuView extends PopupWindow implements View.OnClickListener, ColorChangeListener {
	/**
	 * These ids double as the buttons' view ids, so onClick tells a setting by getId(); they must
	 * differ from each other.
	 */
	public static final int SETTING_DISPLAY_MODE = 4097;
	public static final int SETTING_TEXT_SIZE = 4098;
	public static final int SETTING_TEXT_COLOR = 4099;

	private final Context context;
	private final OnSettingChangeListener listener;

	public PlayerMenuView(Context context, int width, OnSettingChangeListener listener) {
		super(new LinearLayout(context), width, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.listener = listener;
		LinearLayout root = (LinearLayout) getContentView();
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.argb(230, 40, 40, 40));

		LinearLayout row = addRow(root, "背景");
		// The picture choice sends a drawable resource id as its value; "无" sends 0.
		addButton(row, "图片", SETTING_DISPLAY_MODE, R.drawable.bg_jpg_1);
		addButton(row, "无", SETTING_DISPLAY_MODE, 0);
		row = addRow(root, "字号");
		// Each size goes to the listener as the number shown on its button.
		int[] sizes = new int[] { 12, 14, 16, 18, 20, 24 };
		for (int i = 0; i < sizes.length; i++)
			addButton(row, Integer.toString(sizes[i]), SETTING_TEXT_SIZE, sizes[i]);
		row = addRow(root, "颜色");
		// The tag 0 is never sent: onClick sends this id to the colour picker instead.
		addButton(row, "选择颜色", SETTING_TEXT_COLOR, 0);

		// Like the play-settings popup: a background and focus so a touch outside or Back closes it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
	}

	private LinearLayout addRow(LinearLayout root, String title) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		TextView label = new TextView(context);
		label.setText(title);
		label.setTextColor(Color.WHITE);
		row.addView(label);
		root.addView(row);
		return row;
	}

	private void addButton(LinearLayout row, String text, int settingId, int value) {
		Button button = new Button(context);
		button.setText(text);
		button.setId(settingId);
		// onClick reads the value back from this tag, so every button other than the colour one
		// needs an Integer tag.
		button.setTag(Integer.valueOf(value));
		button.setOnClickListener(this);
		row.addView(button);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == SETTING_TEXT_COLOR) {
			// The menu closes before the picker shows; the colour comes later through
			// colorChanged.
			dismiss();
			new ColorPickerDialog(context, "文字颜色", this).show();
		} else {
			listener.onSettingChanged(v.getId(), ((Integer) v.getTag()).intValue());
		}
	}

	@Override
	public void colorChanged(int color) {
		// A picked colour reaches the listener like any other choice, under 4099.
		listener.onSettingChanged(SETTING_TEXT_COLOR, color);
	}
}
