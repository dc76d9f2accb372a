/*
 * Splits a string into word items, lays them out left to right in wrapped rows when drawn, and
 * highlights one selected word with a filled rectangle. Each draw rebuilds wordPositions, a list
 * of bounding rectangles for items made only of word characters, and stores the row metrics used
 * for navigation. Touch drags are turned into left, right, up or down steps by onTouch, and
 * moveSelection resolves each step against those rectangles before selectWord flags the chosen
 * item and requests a redraw. Navigation depends on a prior draw, because until then wordPositions
 * is empty and nothing can be selected.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that splits its text into words and highlights a selected word.
 */
public class MyTextView extends TextView implements View.OnTouchListener {

	/**
	 * The selected word's rectangle is filled with HIGHLIGHT_COLOR, then the paint switches to
	 * WHITE_COLOR for that word's text and returns to the original colour afterwards.
	 */
	public static final int    HIGHLIGHT_COLOR	=	Color.BLUE;
	public static final int    WHITE_COLOR		=	Color.WHITE;
	/**
	 * Distance in pixels that a drag must exceed on one axis before it counts as a step; from an
	 * anchor at (100,100), a move to (120,110) is ignored but a move to (130,110) steps right.
	 */
	public static final int	   TOUCH_SLOP		=	25;

	/**
	 * TextItem list built by setSegmentedText; while null, every loop over it runs zero times.
	 */
	private List words = null;
	/**
	 * Keeps track of the each word's position (rectangle area) on the view.
	 */
	private List wordPositions = new ArrayList();

	/**
	 * Both stay -1 until the first draw measures the paint; moveSelection uses their sum as the
	 * vertical distance between rows.
	 */
	private float rowGap = -1;
	private float lineHeight = -1;

	//touch testing
	private int touchStartX = -1;
	/**
	 * Anchor of the current drag; the pair (-1,-1) means no drag has started, and ACTION_UP
	 * restores it.
	 */
	private int touchStartY = -1;
	/**
	 * Bounds and index of the current selection; selectedIndex points into words, not into
	 * wordPositions.
	 */
	private RectF selectedRect = null;
	private int selectedIndex = -1;

	//listener
    private ReadyCallback selectionListener = null;

	/**
	 * Ink width of one CJK glyph scaled by 1.1, the same formula the drawing code applies inline
	 * to derive word spacing and row gap.
	 */
	private static float measureCjkWidth(Paint paint){
		String str = "国";
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, 1, rect);
		float rect_width = rect.width() * 1.1f;
		return rect_width;
	}

	/**
	 * Bounds height of "j", which covers a descender; the drawing code uses this value as the line
	 * height.
	 */
	private static float measureCharHeight(Paint paint){
		String str = "j";
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, 1, rect);
		float rect_height = rect.height();
		return rect_height;
	}

	/**
	 * getTextBounds gives ink bounds, which can be narrower than the advance width used when the
	 * text is actually drawn.
	 */
	private static float measureTextWidth(Paint paint, String str){
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, str.length(), rect);
		float width = rect.width();
		return width;
	}

	private static float centerX(RectF rect){
		float centerX = rect.left + ((rect.right - rect.left) / 2f);
		return centerX;
	}

	/**
	 * Find the word just before center of the given rect; falls back to the first word on the line.
	 */
	private TextRegion findWordBeforeCenter(RectF rect, float y){
		// Scans the row left to right and keeps the last word whose centre lies left of the rect's
		// centre, defaulting to the row's first word; with centres 10, 50, 90 and a rect centre of
		// 60 it returns the word at 50, and it returns null when the row holds no words.
		TextRegion word = null;
		float centerX = centerX(rect);
		List inlineWords = getWordsOnLine(y);
		for(int i=0;inlineWords != null && i<inlineWords.size();i++){
			RectF rf = ((TextRegion)inlineWords.get(i)).getBounds();
			word = i == 0 ? ((TextRegion)inlineWords.get(i)) : word;
			if(centerX > centerX(rf)){
				word = (TextRegion)inlineWords.get(i);
			}else{
				break;
			}
		}
		return word;
	}

	/**
	 * Find the first word whose center is after the center of the given rect.
	 */
	private TextRegion findWordAfterCenter(RectF rect, float y){
		// Returns the first word on the row whose centre lies strictly right of the rect's centre,
		// or null when there is none.
		float centerX = centerX(rect);
		List inlineWords = getWordsOnLine(y);
		for(int i=0;inlineWords != null && i<inlineWords.size();i++){
			RectF rf = ((TextRegion)inlineWords.get(i)).getBounds();
			if(centerX < centerX(rf)){
				return (TextRegion)inlineWords.get(i);
			}
		}
		return null;
	}

	/**
	 * Get the words on the line whose y position is the given one.
	 */
	private List getWordsOnLine(float y){
		// The comparisons are strict, so a y exactly on a row boundary matches no word; results
		// keep layout order, which is left to right.
		List words = new ArrayList();
		for(int i=0;wordPositions != null && i<wordPositions.size();i++){
			RectF rectf = ((TextRegion)wordPositions.get(i)).getBounds();
			if(rectf.top < y && rectf.bottom > y){
				words.add((TextRegion)wordPositions.get(i));
			}
		}
		return words;
	}

	/**
	 * Only clears the item flags; selectedRect and selectedIndex keep their values.
	 */
	private void clearSelection(){
		for(int i=0;words != null && i<words.size(); i++){
			TextItem segment = (TextItem)words.get(i);
			if(segment.isSelected()){
				segment.setSelected(false);
			}
		}
		postInvalidate();
	}

	/**
	 * Moves the selection: 1 left, 2 right, 3 up, 4 down; any other value keeps it.
	 */
	private void moveSelection(int direction){
		TextRegion word = null;
		if(selectedRect != null){
			// The vertical middle of the selected rect always falls inside its own row band.
			float y = selectedRect.top + ((selectedRect.bottom - selectedRect.top) / 2f);
			if(direction == 1){
				// Because the selected word's centre is not strictly greater than itself, this
				// picks the previous word; on the first word of a row the fallback returns that
				// same word, so the selection does not move.
				word = findWordBeforeCenter(selectedRect, y);
			}else if(direction == 2){

				// At the last word of a row nothing matches, word stays null and the selection is
				// kept.
				float x = centerX(selectedRect);
				List words = getWordsOnLine(y);
				for(int i=0;words != null && i<words.size();i++){
					RectF rectf = ((TextRegion)words.get(i)).getBounds();
					if(x < centerX(rectf)){
						word = (TextRegion)words.get(i);
						break;
					}
				}

			}else if(direction == 3){
				// Row bands are one pitch tall; with lineHeight 20 and rowGap 10, row 2 spans 35
				// to 65 with middle 50, and stepping up gives 20, inside row 1's band of 5 to 35.
				y = y - (lineHeight + rowGap);
				word = findWordBeforeCenter(selectedRect, y);
			}else if(direction == 4){
				y = y + (lineHeight + rowGap);
				word = findWordBeforeCenter(selectedRect, y);
			}
		}else if(!wordPositions.isEmpty()){
			// With no current selection the first laid-out word is taken; with no laid-out word
			// (nothing drawn yet, or no selectable word) nothing is selected.
			selectedRect = ((TextRegion)wordPositions.get(0)).getBounds();
			selectedIndex = ((TextRegion)wordPositions.get(0)).getIndex();
		}
        // A step that finds no word, such as moving down from the last row, leaves the previous
        // selection in place.
        if(word != null){
			selectedRect = word.getBounds();
			selectedIndex = word.getIndex();
		}
		Logger.debug("选择第  onTouchEventDownWordIndex " + selectedIndex + " onTouchEventRectf:" + selectedRect);
		// The index stays -1 only when nothing has ever been laid out, so selectWord never
		// receives -1.
		if(selectedIndex >= 0){
            selectWord(selectedIndex);
		}
	}

	/**
	 * Draws the words with the given paint, same as onDraw.
	 */
	private void drawWords(Canvas canvas, Paint paint){
		// Repeats onDraw's layout with a caller-supplied paint and updates the same shared state:
		// wordPositions, rowGap, lineHeight and the view height.
		wordPositions.clear();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int lastColor = paint.getColor();
		int indexRow = 1;
        Rect boundCjk = new Rect();
		paint.getTextBounds("国", 0, 1, boundCjk);
        float boundCjkWidth = boundCjk.width() * 1.1f;
		float wordSpacing = boundCjkWidth / 2f;
		float endX = getWidth() - 0.0f;
		rowGap = boundCjkWidth / 3f;
        Rect boundCjkHeight = new Rect();
		paint.getTextBounds("j", 0, 1, boundCjkHeight);
		lineHeight = boundCjkHeight.height();
		float lastX = 0.0f;
		for(int i=0;words != null && i<words.size();i++){
			String text = ((TextItem)words.get(i)).getText();
			Rect boundText = new Rect();
			paint.getTextBounds(text, 0, text.length(), boundText);
			float textWidth = boundText.width();
			// A word wraps when it would pass the right edge, except punctuation, which stays on
			// the current row even if it overflows.
			if(lastX + textWidth > endX && !StorageUtils.isPunctuation(text)){
				lastX = 0.0f;
				indexRow++;
			}
			if(((TextItem)words.get(i)).isSelected()){
                paint.setColor(HIGHLIGHT_COLOR);
                // The highlight extends half a word spacing past each side and covers the band
                // from 8px below the previous baseline to 8px below this row's baseline.
                canvas.drawRect(lastX - (wordSpacing / 2f), 8f + (indexRow - 1) * (lineHeight + rowGap), lastX + textWidth + (wordSpacing / 2f), 8f + indexRow * (lineHeight + rowGap), paint);
                paint.setColor(WHITE_COLOR);
            }
			canvas.drawText(text, lastX, indexRow * (lineHeight + rowGap), paint);
			// Only items made entirely of word characters get a hit rectangle, so punctuation can
			// never be selected; storing i maps each rectangle back to its entry in words.
			if(StorageUtils.isAllWordChars(text)){
				RectF rectf = new RectF(lastX, indexRow * (lineHeight + rowGap) - lineHeight - (rowGap / 2f),lastX + textWidth, indexRow * (lineHeight + rowGap) + (rowGap / 2f));
				wordPositions.add(new TextRegion(this, rectf, i));
			}
			paint.setColor(lastColor);
			lastX = lastX + textWidth + wordSpacing;
		}
        //adjust real height.
		int realHeight = (int)(indexRow * (lineHeight + rowGap) + rowGap);
		if(realHeight != getHeight()){
			setHeight(realHeight);
		}
	}

	/**
	 * Sets the flag on the item at index and clears it on every other item; an index outside the
	 * list leaves no item selected.
	 */
	private void selectWord(int index){
		for(int i=0;words != null && i<words.size();i++){
			if(i == index){
				((TextItem)words.get(i)).setSelected(true);
			}else{
				((TextItem)words.get(i)).setSelected(false);
			}
		}
		postInvalidate();
	}

	/**
	 * Set the item selection listener.
	 */
	private void setSelectionListener(ReadyCallback listener){
        this.selectionListener = listener;
	}

	/**
	 * Sets the text and splits it into word segments.
	 */
	private void setSegmentedText(String text){
		// Splits only on runs of spaces, and a token longer than one character that begins with a
		// word character has its final character split off when that character is not a word
		// character; "hello," becomes "hello" and ",", while "hi!!" becomes "hi!" and "!".
		super.setText(text, null);
		List mWords = new ArrayList();
		if(text != null){
			String[] tmpWords = text.trim().split("[ ]+");
			for(String w : tmpWords){
				if(w.length() > 1 && StorageUtils.isWordChar(w.charAt(0))){
					if(!StorageUtils.isWordChar(w.charAt(w.length() - 1))){
						mWords.add(new TextItem(this, w.substring(0,w.length()-1)));
						mWords.add(new TextItem(this, Character.toString(w.charAt(w.length()-1))));
					}else{
						mWords.add(new TextItem(this, w));
					}
				}else{
					mWords.add(new TextItem(this, w));
				}
			}
		}
		words = mWords;
		postInvalidate();
	}



	/**
	 * Split words for preparing data.
	 */
	private List splitWords(String text){
		// Uses the same splitting rule as setSegmentedText but touches no view state; null input
		// gives an empty list.
		List mWords = new ArrayList();
		if(text != null){
			String[] tmpWords = text.trim().split("[ ]+");
			for(String w : tmpWords){
				if(w.length() > 1 && StorageUtils.isWordChar(w.charAt(0))){
					if(!StorageUtils.isWordChar(w.charAt(w.length() - 1))){
						mWords.add(new TextItem(this, w.substring(0,w.length()-1)));
						mWords.add(new TextItem(this, Character.toString(w.charAt(w.length()-1))));
					}else{
						mWords.add(new TextItem(this, w));
					}
				}else{
					mWords.add(new TextItem(this, w));
				}
			}
			return mWords;
		}
		return mWords;
	}

	private void selectFirstWord(){
        // Direction 0 picks the first laid-out word when nothing is selected, and otherwise
        // reapplies the current selection.
        moveSelection(0);
	}

	/**
	 * Constructor used when creating UI programmatically.
	 */
	private MyTextView(Context context){
		super(context);
	}

	/**
	 * Constructor used when inflating from XML.
	 */
	public MyTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas){
		Paint paint = this.getPaint();
		wordPositions.clear();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		int indexRow = 1;
        int lastColor = paint.getColor();
        Rect boundCjk = new Rect();
		paint.getTextBounds("国", 0, 1, boundCjk);
        float boundCjkWidth = boundCjk.width() * 1.1f;
		// Both paddings are zero, so the view's padding settings have no effect on the layout.
		float padLeft = 0.0f;
		float padRight = 0.0f;
		float startX = padLeft;
		float endX = getWidth() - padRight;
		float lastX = startX;
		float wordSpacing = boundCjkWidth / 2f;
		// rowGap and lineHeight are stored in fields because moveSelection uses them to step
		// between rows.
		rowGap = boundCjkWidth / 3f;
        Rect boundCjkHeight = new Rect();
		paint.getTextBounds("j", 0, 1, boundCjkHeight);
		lineHeight = boundCjkHeight.height();
		for(int i=0;words != null && i<words.size();i++){
			String text = ((TextItem)words.get(i)).getText();
			Rect boundText = new Rect();
			paint.getTextBounds(text, 0, text.length(), boundText);
			float textWidth = boundText.width();
			if(lastX + textWidth > endX && !StorageUtils.isPunctuation(text)){
				indexRow++;
				lastX = startX;
			}
			if(((TextItem)words.get(i)).isSelected()){
                paint.setColor(HIGHLIGHT_COLOR);
                canvas.drawRect(lastX - (wordSpacing / 2f), 8f + (indexRow - 1) * (lineHeight + rowGap), lastX + textWidth + (wordSpacing / 2f), 8f + indexRow * (lineHeight + rowGap), paint);
                paint.setColor(WHITE_COLOR);
            }
			canvas.drawText(text, lastX, indexRow * (lineHeight + rowGap), paint);
			if(StorageUtils.isAllWordChars(text)){
				RectF rectf = new RectF(lastX, indexRow * (lineHeight + rowGap) - lineHeight - (rowGap / 2f),lastX + textWidth, indexRow * (lineHeight + rowGap) + (rowGap / 2f));
				wordPositions.add(new TextRegion(this, rectf, i));
			}
			paint.setColor(lastColor);
			lastX = lastX + textWidth + wordSpacing;
		}
        //adjust real height.
		int realHeight = (int)(indexRow * (lineHeight + rowGap) + rowGap);
		if(realHeight != getHeight()){
			setHeight(realHeight);
		}
	}

	/**
	 * @return false when the finger is lifted, else true
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = true;
		int action = event.getAction();
		int eventX = (int)event.getX();
		int eventY = (int)event.getY();
		switch(action){
            case MotionEvent.ACTION_DOWN:
				Logger.debug("。。。。。。。。。。。。。。。。。。。。。。。。按下 x:" + eventX + " y:" + eventY);
				break;
			case MotionEvent.ACTION_UP:
				Logger.debug("。。。。。。。。。。。。。。。。。。。。。。。。弹起 x:" + eventX + " y:" + eventY);
				try{
					if(words != null && selectedIndex < words.size()){
						((TextItem)words.get(selectedIndex)).getText();
					}
				}catch(Exception ignored){}
				// Resetting the anchor makes the next drag start again at its first ACTION_MOVE;
				// returning false leaves the lifting of the finger unconsumed.
				touchStartX = -1;
				touchStartY = -1;
				consumed = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// The first move of a drag makes sure something is selected and records the
				// starting point.
				if(touchStartX == -1 && touchStartY == -1){
					moveSelection(0);
					touchStartX = eventX;
					touchStartY = eventY;
				}
				if(Math.abs(touchStartX - eventX) <= TOUCH_SLOP && Math.abs(touchStartY - eventY) <= TOUCH_SLOP){
					break;
				}
				// The axis with the larger movement decides the direction; screen y grows
				// downward, so a positive startY minus eventY means the finger moved up.
				if(Math.abs(touchStartX - eventX) > Math.abs(touchStartY - eventY)){
					if(touchStartX - eventX > 0){
						moveSelection(1);
					}else{
						moveSelection(2);
					}
				}else if(touchStartY - eventY > 0){
					moveSelection(3);
				}else{
					moveSelection(4);
				}
				// Re-anchoring after each step means every further distance beyond the slop moves
				// the selection one more word.
				touchStartX = eventX;
				touchStartY = eventY;
				break;
			default:
				break;
		}
		return consumed;
	}
}
