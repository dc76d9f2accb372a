/*
 * A dialog that holds a color, a text and a change listener, and on creation fills itself with a
 * ColorPickerView sized from the display. The view receives the dialog itself, which gives it
 * access to the package-visible context, callback and color fields.
 */
package com.alrelor.android.app.listen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

public final class ColorPickerDialog
  extends Dialog
{
  private final boolean cancelable;
  Context context;
  ColorChangeListener callback;
  int color;
  private String text;
  private final String title;
  
  ColorPickerDialog(Context context, String text, ColorChangeListener listener)
  {
    super(context);
    this.cancelable = true;
    this.title = "ColorPicker";
    this.context = context;
    this.callback = listener;
    // The color starts as black until it is changed.
    this.color = Color.BLACK;
    this.text = text;
  }
  
  private String getText()
  {
    return this.text;
  }
  
  private void setColor(int color)
  {
    this.color = color;
  }
  
  private void setCallback(ColorChangeListener colorChangeListener) {
	  this.callback = colorChangeListener;
  }
  
  private void setText(String text) {
	  this.text = text;  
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
    WindowManager windowManager = getWindow().getWindowManager();
    // For example, a 1280 by 720 pixel display gives a height of 640 and a width of 504, both
    // truncated to int.
    int height = (int)(0.5F * windowManager.getDefaultDisplay().getHeight());
    int width = (int)(0.7F * windowManager.getDefaultDisplay().getWidth());
    // The view takes the height before the width, in that order.
    setContentView(new ColorPickerView(this, this.context, height, width));
  }
}
