/*
 * A read-only EditText that selects text one word at a time, using StorageUtils.isWordChar to
 * decide which characters belong to a word. It starts with the cursor hidden and a transparent
 * background, reports itself as not editable, and adds nothing to the context menu. onTouch runs
 * only when this view is registered as a touch listener. On each press it shows the cursor and
 * selects the next word after the current selection, so repeated taps step forward word by word,
 * and on release it hides the cursor again. onTouchEvent returns false without calling EditText,
 * so selection changes only through these helpers.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;

public class MyEditText extends EditText implements View.OnTouchListener {

	public static final int touchSlop = 25;
	private int lastTouchX = -1;
	private int lastTouchY = -1;
	private EditTextSelectListener selectionListener = null;

	/**
	 * 在代码里面实例化时使用
	 * 
	 * @param context
	 */
	private MyEditText(Context context) {
		super(context);
		init();
	}

	/**
	 * 在XML里面使用时
	 * 
	 * @param context
	 * @param attrs
	 */
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The cursor stays hidden until onTouch shows it.
	 */
	private void init() {
		setCursorVisible(false);
		setBackgroundColor(Color.argb(0, 0, 0, 0));
	}

	private void setSelectionListener(EditTextSelectListener listener) {
		selectionListener = listener;
	}

	/**
	 * Wraps the first five characters in a WordClickSpan tied to this view and replaces the text;
	 * setSpan throws if the string is shorter than five characters.
	 */
	private void highlightText(String string) {
		SpannableString spannableString = new SpannableString(string);
		WordClickSpan clickString = new WordClickSpan(this);
		spannableString.setSpan(clickString, 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.setText(spannableString);
	}

	/**
	 * Scans backward from the selection start. For "ab cd" with the caret at 5: 'd' sets start=5,
	 * the space sets end=3, and "cd" is selected; with the caret at 3, 'b' sets start=2, index 0
	 * sets end=0, and "ab" is selected.
	 */
	private void selectPreviousWord() {
		int end = -1;
		int start = -1;
		// set the selection start and end
		end = getSelectionStart();
		// The length check skips a selection index that lies beyond the current text.
		for (int i = end - 1; i >= 0 && i < getText().toString().length(); i--) {
			final char data = getText().toString().charAt(i);

			if (start == -1 && StorageUtils.isWordChar(data)) {
				start = i + 1;
			}
			if (start >= 0 && !StorageUtils.isWordChar(data)) {
				end = i + 1;
				break;
			}
			if (i == 0) {
				end = 0;
				break;
			}
		}
		// If there is no word before the caret, start stays -1 and the selection is left as it is.
		if (start >= 0 && start > end)
			Selection.setSelection(getEditableText(), end, start);
	}

	/**
	 * From the selection end, skips non-word characters and selects the next run of word
	 * characters. A word that runs to the end of the text is selected up to the end.
	 */
	private void selectNextWord() {
		int start = -1;
		int end = -1;
		// set the selection start and end
		start = getSelectionEnd();
		int stop = getText().toString().length();
		for (int i = start; i < getText().toString().length(); i++) {
			final char data = getText().toString().charAt(i);

			if (end == -1 && StorageUtils.isWordChar(data)) {
				end = i;
			}
			if (end >= 0 && !StorageUtils.isWordChar(data)) {
				stop = i;
				break;
			}
		}
		// Example: "ab cd" with the selection end at 2 skips the space, sets end=3 at 'c', reaches
		// the end of the text with stop=5, and selects "cd".
		if (end >= 0 && stop > end)
			Selection.setSelection(getEditableText(), end, stop);
	}

	/**
	 * Walks back from the selection end to the first non-word character, or to index 0. It puts
	 * the caret there and lets selectNextWord select the word that follows. Capping i at length-1
	 * keeps charAt in range when the caret is at the end, and empty text skips the loop.
	 */
	private void selectWordAtCursor() {
		int start = -1;
		start = getSelectionEnd();
		// decrease start to beginning of word
		for (int i = Math.min(start, getText().toString().length() - 1); i >= 0; i--) {
			final char data = getText().toString().charAt(i);

			if (i == 0 || !StorageUtils.isWordChar(data)) {
				Selection.setSelection(getEditableText(), i);
				selectNextWord();
				break;
			}
		}
	}

	/**
	 * Collapses the selection to a caret at its end, moves the caret one line up using the text
	 * layout, then selects the word there; moveCursorDown does the same one line down.
	 */
	private void moveCursorUp() {
		int selectionEnd = getSelectionEnd();
		Selection.removeSelection(getEditableText());

		Selection.setSelection(getEditableText(), selectionEnd);
		Selection.moveUp(getEditableText(), getLayout());
		selectWordAtCursor();
	}

	private void moveCursorDown() {
		int selectionEnd = getSelectionEnd();
		Selection.removeSelection(getEditableText());

		Selection.setSelection(getEditableText(), selectionEnd);
		Selection.moveDown(getEditableText(), getLayout());
		selectWordAtCursor();
	}

	/**
	 * Shows the cursor and selects the first word in the text.
	 */
	private void selectFirstWord() {
		Logger.debug("---------------- 1111 -----------");
		setCursorVisible(true);
		Selection.setSelection(getEditableText(), 0);
		selectNextWord();
	}

	/**
	 * The empty body adds no menu items.
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {

	}

	/**
	 * Returning false means the text is not given a default editable buffer.
	 */
	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	/**
	 * Focus is requested so the selection can be seen. Returning false lets the event continue on
	 * to onTouchEvent, which also returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		setCursorVisible(true);
		this.requestFocusFromTouch();
		int nAction = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (nAction) {
		case MotionEvent.ACTION_DOWN: {
			Logger.debug("光标" + ": " + "start" + getSelectionStart() + " end:"
					+ getSelectionEnd());
			// The scan starts at the current selection end, not at the touch point, so each tap
			// moves one word further.
			selectNextWord();
			break;
		}
		case MotionEvent.ACTION_UP: {
			setCursorVisible(false);
			if (selectionListener != null) {
				int start_int = getSelectionStart();
				int end_int = getSelectionEnd();
				CharSequence startText = this.getText().subSequence(start_int,
						end_int);
				startText.toString();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int deltaX = Math.abs(lastTouchX - x);
			int deltaY = Math.abs(lastTouchY - y);
			break;
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * Not calling EditText here turns off its own caret placement and scrolling on touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
