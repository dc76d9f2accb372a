/*
 * A read-only EditText that selects words by gesture, using StorageUtils.isWordChar to decide word
 * boundaries. Its onTouch handler reacts to a press, to drags and to a release. On a press it
 * selects the word at the caret. A drag past touchSlop steps the selection one word left or right,
 * or one line up or down, whichever way moved more. onTouch returns true, consuming every event it
 * is given, while onTouchEvent returns false, so EditText's own touch handling never runs.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;

public class MyEditTextBack extends EditText implements View.OnTouchListener {

	/**
	 * A drag must move more than 25 pixels on some axis before it counts as a step.
	 */
	public static final int touchSlop = 25;
	/**
	 * Set to -1 until the first press, then updated on each press and after each step, so every
	 * step is measured from the point of the last step.
	 */
	private int lastTouchX = -1;
	private int lastTouchY = -1;
	private EditTextBackSelectListener selectionListener = null;

	/**
	 * 在代码里面实例化时使用
	 * 
	 * @param context
	 */
	private MyEditTextBack(Context context) {
		super(context);
		init();
	}

	/**
	 * 在XML里面使用时
	 * 
	 * @param context
	 * @param attrs
	 */
	public MyEditTextBack(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setCursorVisible(false);
		setBackgroundColor(Color.argb(0, 0, 0, 0));
	}

	private void setSelectionListener(EditTextBackSelectListener listener) {
		selectionListener = listener;
	}

	/**
	 * Selects the run of word characters that ends just before the selection start, scanning
	 * backward.
	 */
	private void selectPreviousWord() {
		int end = -1;
		int start = -1;
		// set the selection start and end
		end = getSelectionStart();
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
		if (start >= 0 && start > end)
			Selection.setSelection(getEditableText(), end, start);
	}

	/**
	 * Skips non-word characters from the selection end, then selects the run of word characters
	 * that follows; if that run reaches the end of the text, stop keeps the text length.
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
		if (end >= 0 && stop > end)
			Selection.setSelection(getEditableText(), end, stop);
	}

	/**
	 * Moves the caret back to the boundary before the word under it, then selects that word
	 * through selectNextWord.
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
	 * Collapses the selection to its end, moves the caret one line up or down by layout, then
	 * reselects the word there.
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

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {

	}

	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	/**
	 * Returning true consumes each event this listener is given.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.debug("选词.........................");
		setCursorVisible(true);
		this.requestFocusFromTouch();
		int nAction = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (nAction) {
		case MotionEvent.ACTION_DOWN: {
			Logger.debug("光标" + ":  " + "x=" + event.getRawX() + " y="
					+ event.getRawY());
			lastTouchX = x;
			lastTouchY = y;
			selectWordAtCursor();
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Hide Nav Control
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
			// Example: a press at (100,200) and a move to (140,210) give deltaX 40 and deltaY 10,
			// so the step is horizontal with lastTouchX-x = -40, and selectNextWord runs. A next
			// move to (145,180) gives deltaY 30, so the step is vertical with lastTouchY-y = 30 >
			// 0, and moveCursorUp runs. When the two deltas are equal, the vertical branch wins.
			if (deltaX <= touchSlop && deltaY <= touchSlop) {
				break;
			} else if (deltaX > deltaY) {
				if (lastTouchX - x > 0) {
					selectPreviousWord();
				} else {
					selectNextWord();
				}
			} else {
				if (lastTouchY - y > 0) {
					moveCursorUp();
				} else {
					moveCursorDown();
				}
			}
			// Only moves that caused a step update the reference point; smaller moves add up until
			// one of them passes touchSlop.
			lastTouchX = x;
			lastTouchY = y;
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Not calling EditText here stops its default caret and scroll handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
