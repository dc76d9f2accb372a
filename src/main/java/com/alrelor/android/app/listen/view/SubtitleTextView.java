/*
 * A TextView that shows progress through its text: the part before a split point comes from one
 * bitmap and the rest from another. Both bitmaps hold the same text with a black 2 px outline, one
 * filled with the fill gradient and one with the highlight gradient. Each draw copies the first up
 * to the split column and the second after it, scrolling when the text is wider than the view.
 * Changing the text or the text size drops the bitmaps so that onDraw rebuilds them, and progress
 * runs from 0 to 1000.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.Logger;

public class SubtitleTextView
  extends TextView
{
  /**
   * highlightStart and highlightEnd fill rightBitmap, drawn after the split, while fillStart and
   * fillEnd fill leftBitmap, drawn before it.
   */
  private int highlightStart = -859531;
  private int fillStart = -7221770;
  private int highlightEnd = -1911009;
  private int fillEnd = -16222250;
  /**
   * Progress is in thousandths, so 512 places the split just past the middle.
   */
  private int progress = 512;
  /**
   * Both bitmaps share one size; a null means onDraw must rebuild them.
   */
  private Bitmap leftBitmap;
  private Bitmap rightBitmap = null;
  
  public SubtitleTextView(Context paramContext)
  {
    super(paramContext);
  }
  
  public SubtitleTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Takes the bounds width of one wide glyph plus 10%; this is added as extra room to the bitmap
   * width.
   */
  private static float measureCharWidth(Paint paramPaint)
  {
    Rect localRect = new Rect();
    paramPaint.getTextBounds("国", 0, 1, localRect);
    return 1.1F * localRect.width();
  }
  
  /**
   * Uses the ink bounds from getTextBounds, which can differ from the advance width.
   */
  private static float measureTextWidth(Paint paramPaint, String paramString)
  {
    Rect localRect = new Rect();
    paramPaint.getTextBounds(paramString, 0, paramString.length(), localRect);
    return localRect.width();
  }
  
  /**
   * Recreates both bitmaps from the current text, paint and height. It draws an outline pass into
   * both, then the fill gradient into the left and the highlight gradient into the right, leaving
   * the paint's shader set.
   */
  private void rebuildBitmaps()
  {
    if (this.leftBitmap != null)
    {
      if (!this.leftBitmap.isRecycled()) {
        this.leftBitmap.recycle();
      }
      this.leftBitmap = null;
    }
    if (this.rightBitmap != null)
    {
      if (!this.rightBitmap.isRecycled()) {
        this.rightBitmap.recycle();
      }
      this.rightBitmap = null;
    }
    float descent = getPaint().getFontMetrics().descent;
    // The baseline sits 2 px above the descent so descenders fit inside the bitmap; for example, a
    // height of 60 and a descent of 12 give 46.
    float baseline = getHeight() - descent - 2.0F;
    // For example, text bounds of 300 and a glyph width of 40 give 300 + 44 = 344.
    int bitmapWidth = (int)(measureTextWidth(getPaint(), getText().toString()) + measureCharWidth(getPaint()));
    // A zero height makes createBitmap throw, which is why onDraw checks the size first.
    this.leftBitmap = Bitmap.createBitmap(bitmapWidth, getHeight(), Bitmap.Config.ARGB_8888);
    this.rightBitmap = Bitmap.createBitmap(bitmapWidth, getHeight(), Bitmap.Config.ARGB_8888);
    Canvas leftCanvas = new Canvas(this.leftBitmap);
    Canvas rightCanvas = new Canvas(this.rightBitmap);
    Logger.debug("xxxxxxxxxxxxxxxxxxxxxx 高:" + getHeight());
    Logger.debug("xxxxxxxxxxxxxxxxxxxxxx 内容:" + getText().toString());
    getPaint().setStrokeWidth(2.0F);
    // The outline is drawn first so that the fill pass covers its inner half.
    getPaint().setStyle(Paint.Style.STROKE);
    // A gradient with both ends black gives a solid black outline.
    LinearGradient localLinearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { Color.BLACK, Color.BLACK }, null, Shader.TileMode.REPEAT);
    getPaint().setShader(localLinearGradient);
    leftCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
    rightCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
    // Stroke width 0 with FILL returns the paint to plain glyph filling for the colored passes.
    getPaint().setStrokeWidth(0.0F);
    getPaint().setStyle(Paint.Style.FILL);
    LinearGradient lineargradient1 = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { this.fillStart, this.fillEnd }, null, Shader.TileMode.REPEAT);
    getPaint().setShader(lineargradient1);
    leftCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
    LinearGradient lineargradient2 = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { this.highlightStart, this.highlightEnd }, null, Shader.TileMode.REPEAT);
    getPaint().setShader(lineargradient2);
    rightCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
  }
  
  /**
   * Drops both bitmaps and posts a redraw, in which onDraw builds new ones.
   */
  private void recycleBitmaps()
  {
    if (this.leftBitmap != null)
    {
      if (!this.leftBitmap.isRecycled()) {
        this.leftBitmap.recycle();
      }
      this.leftBitmap = null;
    }
    if (this.rightBitmap != null)
    {
      if (!this.rightBitmap.isRecycled()) {
        this.rightBitmap.recycle();
      }
      this.rightBitmap = null;
    }
    postInvalidate();
  }
  
  public final void setProgress(int progress)
  {
    // Values outside 0 to 1000 are ignored and the old progress stays.
    if ((progress >= 0) && (progress < 1001))
    {
      this.progress = progress;
      postInvalidate();
    }
  }
  
  public final void setSubtitle(CharSequence text)
  {
    // The bitmaps are dropped so the next draw renders the new text.
    recycleBitmaps();
    super.setText(text);
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    // Without a size, plain TextView drawing runs instead.
    if ((getWidth() > 0) && (getHeight() > 0))
    {
      // Rebuilds if either bitmap is missing, using the same steps as rebuildBitmaps.
      if ((this.leftBitmap == null) || (this.rightBitmap == null))
      {
        if (this.leftBitmap != null)
        {
          if (!this.leftBitmap.isRecycled()) {
            this.leftBitmap.recycle();
          }
          this.leftBitmap = null;
        }
        if (this.rightBitmap != null)
        {
          if (!this.rightBitmap.isRecycled()) {
            this.rightBitmap.recycle();
          }
          this.rightBitmap = null;
        }
        float descent = getPaint().getFontMetrics().descent;
        float baseline = getHeight() - descent - 2.0F;
        int bitmapWidth = (int)(measureTextWidth(getPaint(), getText().toString()) + measureCharWidth(getPaint()));
        this.leftBitmap = Bitmap.createBitmap(bitmapWidth, getHeight(), Bitmap.Config.ARGB_8888);
        this.rightBitmap = Bitmap.createBitmap(bitmapWidth, getHeight(), Bitmap.Config.ARGB_8888);
        Canvas leftCanvas = new Canvas(this.leftBitmap);
        Canvas rightCanvas = new Canvas(this.rightBitmap);
        Logger.debug("xxxxxxxxxxxxxxxxxxxxxx 高:" + getHeight());
        Logger.debug("xxxxxxxxxxxxxxxxxxxxxx 内容:" + getText().toString());
        getPaint().setStrokeWidth(2.0F);
        getPaint().setStyle(Paint.Style.STROKE);
        LinearGradient localLinearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { Color.BLACK, Color.BLACK }, null, Shader.TileMode.REPEAT);
        getPaint().setShader(localLinearGradient);
        leftCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
        rightCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
        getPaint().setStrokeWidth(0.0F);
        getPaint().setStyle(Paint.Style.FILL);
        LinearGradient lineargradient1 = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { this.fillStart, this.fillEnd }, null, Shader.TileMode.REPEAT);
        getPaint().setShader(lineargradient1);
        leftCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
        LinearGradient lineargradient2 = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), new int[] { this.highlightStart, this.highlightEnd }, null, Shader.TileMode.REPEAT);
        getPaint().setShader(lineargradient2);
        rightCanvas.drawText(getText().toString(), 0.0F, baseline, getPaint());
      }
      // Clears the shader left from the fill passes before the paint is reused for drawBitmap.
      getPaint().setShader(null);
      // Split column in bitmap pixels. Example: width 800, progress 250 gives splitX = 200.
      int splitX = (int)(this.leftBitmap.getWidth() * (this.progress / 1000.0F));
      // Scrolling is needed only when the bitmap is wider than the canvas.
      if (this.leftBitmap.getWidth() > paramCanvas.getWidth())
      {
        // text wider than the view: scroll so the progress point stays near the middle
        int halfWidth = paramCanvas.getWidth() / 2;
        // While the split lies in the left half of the view, both halves are drawn unshifted.
        if (splitX < halfWidth)
        {
          paramCanvas.drawBitmap(this.leftBitmap, new Rect(0, 0, splitX, this.leftBitmap.getHeight()), new Rect(0, 0, splitX, this.leftBitmap.getHeight()), getPaint());
          paramCanvas.drawBitmap(this.rightBitmap, new Rect(splitX, 0, this.rightBitmap.getWidth(), this.rightBitmap.getHeight()), new Rect(splitX, 0, this.rightBitmap.getWidth(), this.rightBitmap.getHeight()), getPaint());
        }
        else
        {
          int shift;
          // For example, with a bitmap of 1000 and a canvas of 600 (half 300): a split at 500
          // leaves 500 > 300, so shift is 200 and the split shows at x 300. A split at 800 leaves
          // 200, so shift is 400, the bitmap's end meets the view's right edge, and the split
          // shows at 400.
          if (this.leftBitmap.getWidth() - splitX > halfWidth) {
            shift = splitX - halfWidth;
          } else {
            shift = this.leftBitmap.getWidth() - paramCanvas.getWidth();
          }
          // shift moves the source rectangles left while the destination rectangles start at 0, so
          // both halves stay adjacent at splitX - shift.
          paramCanvas.drawBitmap(this.leftBitmap, new Rect(shift, 0, splitX, this.leftBitmap.getHeight()), new Rect(0, 0, splitX - shift, this.leftBitmap.getHeight()), getPaint());
          paramCanvas.drawBitmap(this.rightBitmap, new Rect(splitX, 0, paramCanvas.getWidth() + shift, this.rightBitmap.getHeight()), new Rect(splitX - shift, 0, paramCanvas.getWidth(), this.rightBitmap.getHeight()), getPaint());
        }
      }
      else
      {
        // The text fits, so both halves are copied one to one at their own positions.
        paramCanvas.drawBitmap(this.leftBitmap, new Rect(0, 0, splitX, this.leftBitmap.getHeight()), new Rect(0, 0, splitX, this.leftBitmap.getHeight()), getPaint());
        paramCanvas.drawBitmap(this.rightBitmap, new Rect(splitX, 0, this.rightBitmap.getWidth(), this.rightBitmap.getHeight()), new Rect(splitX, 0, this.rightBitmap.getWidth(), this.rightBitmap.getHeight()), getPaint());
      }
    }
    else
    {
      super.onDraw(paramCanvas);
    }
  }
  
  /**
   * The bitmaps depend on glyph size, so a size change drops them too.
   */
  public void setTextSize(int unit, float size)
  {
    recycleBitmaps();
    super.setTextSize(unit, size);
  }
}
