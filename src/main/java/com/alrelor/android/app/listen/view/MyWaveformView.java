/*
 * Draws an integer sample array as a red polyline across the view, with a translucent marker that
 * shows during every even wall-clock second. setWaveform supplies the samples and the marker style
 * and triggers a redraw. preparePlayer builds a new MediaPlayer for a file and attaches helper
 * prepared and completion listeners; reload stops the ticker before preparing the last file again.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.FileInputStream;

/**
 * A view that draws an audio waveform with a blinking indicator.
 */
public class MyWaveformView extends TextView {
	/**
	 * Amplitudes are scaled against 32768, so values are expected in the signed 16-bit range.
	 */
	private int[] samples = null;
	private File audioFile = null;
	MediaPlayer player = null;
    long position = 0;
	/**
	 * A value of 1 draws a red circle, 2 draws a blue triangle, and any other value draws no
	 * marker.
	 */
	private int indicatorStyle = 1;
	PlaybackProgressTask ticker = new PlaybackProgressTask(this);
	
	public MyWaveformView(Context context) {
		super(context);
	}
	
	public MyWaveformView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	private void reload(){
        // Does nothing beyond stopping the ticker when no file has been loaded, because
        // preparePlayer returns early for null.
        ticker.stop();
		preparePlayer(audioFile);
	}
	
	private void drawWaveform(Canvas canvas, Paint paint){
		if(samples == null || samples.length <= 0){
			return;
		}
    	paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int measuredWidth = this.getWidth();
        int measuredHeight = this.getHeight();
        paint.setColor(Color.WHITE);
        canvas.clipRect(0, 0, measuredWidth, measuredHeight);
        int start = 0;
        // Adding one keeps step at least 1 when there are fewer samples than pixels, so the loop
        // always advances; e.g. 1000 samples over 300px gives step 4. A width of 0 counts as 1.
        int step = (samples.length / Math.max(measuredWidth, 1)) + 1;
        int lastVal = 0;
        int lastX = 0;
        int valY = 0;
        int valX = 0;
        paint.setColor(Color.RED);
        // Maps full scale to half the height; with a height of 200, a sample of 32768 gives an
        // offset of 100, so valY = 140 - 111 = 29.
        double yFactor = (measuredHeight / 2d) / 32768d;
        for(int i=0;start<samples.length;i++){
        	valY = (int)(measuredHeight * 0.7) - (int)((samples[start] * yFactor) + 11);
        	// Each plotted sample advances one pixel, starting at x = 2.
        	valX = i + 2;
        	if(i != 0){
        		canvas.drawLine(valX, valY, lastX, lastVal, paint);
        	}
        	lastX = valX;
        	lastVal = valY;
        	start = start + step;
        }
        // Continues the final value as a flat line to the right edge.
        canvas.drawLine(lastX, lastVal, measuredWidth, lastVal, paint); 
        
    	    	
    	//Draw the blinking indicator, visible every other second
    	if((System.currentTimeMillis() / 1000) % 2 == 0){
	    	// The radius is at most 20 and at most a third of the height; the marker is centred
	    	// vertically, two radii from the left edge.
	    	int circleRadius = Math.min(20, measuredHeight / 3);
	    	int circleCenterX = circleRadius * 2;
	    	int circleCenterY = measuredHeight / 2;
	    	if(indicatorStyle == 1){
		    	paint.setColor(Color.argb(85, 255, 0, 0));
		        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint);
	    	}else if(indicatorStyle == 2){
		    	paint.setColor(Color.argb(85, 0, 0, 255));
	    		Path polygon = new Path();
				polygon.moveTo(circleCenterX - circleRadius, circleCenterY - circleRadius);
				polygon.lineTo(circleCenterX + circleRadius, circleCenterY);
				polygon.lineTo(circleCenterX - circleRadius, circleCenterY + circleRadius);
				polygon.close();
				canvas.drawPath(polygon, paint);
	    	}
    	}
    	
        //set minimum width as the samples length, mainly for ScrollView.
        if(samples.length != this.getWidth()){
        	// Makes the view at least one pixel wide per sample, so an enclosing scroller can pan
        	// across the full waveform.
        	this.setMinimumWidth(samples.length);
        }
	}
	
    /**
     * Parse the audio file.
     */
    private void loadAudioFile(File file){
    	if(file == null || !file.exists()){
    		return;
    	}
    	audioFile = file;
    	Logger.debug("开始格式化数据1:" + System.currentTimeMillis());
    	Logger.debug("开始格式化数据2:" + System.currentTimeMillis());
    	Logger.debug("数据格式化完毕:" + System.currentTimeMillis());
    	postInvalidate();
    }
    
    /**
     * Keeps the largest byte in each group of factor bytes and drops any incomplete tail; 10 bytes
     * with factor 3 give 3 values and byte 9 is ignored. Because values start at 0, a group of
     * only negative bytes yields 0.
     */
    private static int[] downsample(byte[] samples, int factor){
    	int[] downsamples = new int[samples.length / factor];
    	int group = 0;
    	for(int i=0;i<samples.length; i++){
    		group = i / factor;
    		if(group < downsamples.length){
    			downsamples[group] = Math.max(downsamples[group], samples[i]);
    		}else{
    			break;
    		}
    	}
    	return downsamples;
    }
	

    /**
     * Synchronized so that two calls cannot release and replace the player at the same time;
     * prepare runs synchronously, and a failure is only printed, leaving an unprepared player in
     * place.
     */
    private synchronized void preparePlayer(File mediaFile){
    	if(mediaFile == null || !mediaFile.exists()){
    		return;
    	}
        try{
		   if(player != null){
		       player.reset();
		       player.release();
		       player = null;
		   }
		}catch(Exception e){
			e.printStackTrace();
		}
    	player = new MediaPlayer();
    	player.setOnPreparedListener(new WaveformPreparedListener(this));
    	player.setOnCompletionListener(new WaveformCompletionListener(this));  	
    	// try-with-resources closes the stream once prepare returns.
    	try(FileInputStream inputStream = new FileInputStream(mediaFile)){
            player.setDataSource(inputStream.getFD());
            player.prepare();
	    }catch(Exception e){
			e.printStackTrace();
		}  
    }
    
    public final void setWaveform(int[] wave, int style){
    	samples = wave;
    	indicatorStyle = style;
    	postInvalidate();
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A fresh Paint is created on every draw, so colour and flag changes made in drawWaveform
		// do not carry over.
		Paint paint = new Paint();
		drawWaveform(canvas, paint);
	}
    
}
