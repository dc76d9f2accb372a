package com.alrelor.android.app.listen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Dialog that hosts a ColorPickerView sized from the display and reports picks through
 * ColorChangeListener.
 */
public final class ColorPickerDialog
  extends Dialog
{
  private final boolean cancelable;
  Context context;
  ColorChangeListener callback;
  int color;
  private String text;
  private final String title;
  
  ColorPickerDialog(Context paramContext, String paramString, ColorChangeListener paramColorChangeListener)
  {
    super(paramContext);
    this.cancelable = true;
    this.title = "ColorPicker";
    this.context = paramContext;
    this.callback = paramColorChangeListener;
    // Starts at opaque black until a colour is set.
    this.color = Color.BLACK;
    this.text = paramString;
  }
  
  private String getText()
  {
    return this.text;
  }
  
  private void setColor(int paramInt)
  {
    this.color = paramInt;
  }
  
  private void setCallback(ColorChangeListener colorChangeListener) {
	  this.callback = colorChangeListener;
  }
  
  private void setText(String paramString) {
	  text = paramString;  
  }
  
  private int getColor() {
	  return color;
  }
  
  private ColorChangeListener getCallback() {
	  return callback;
  }
  
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    WindowManager localWindowManager = getWindow().getWindowManager();
    // Picker is half the display height by 70% of its width, read from the deprecated Display
    // getters.
    int height = (int)(0.5F * localWindowManager.getDefaultDisplay().getHeight());
    int width = (int)(0.7F * localWindowManager.getDefaultDisplay().getWidth());
    setContentView(new ColorPickerView(this, this.context, height, width));
  }
}
