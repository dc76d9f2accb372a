package com.alrelor.android.app.listen.audio3;

import android.util.Log;

public final class Logger {

	/**
	 * log标记
	 */
	public static final String logTag = "applog";
	
	/**
	 * 是否打开日志
	 */
	public static boolean enabled = true;
	
	/**
	 * 输出Debug
	 * @param msg
	 */
	public static void debug(Object msg){
		// Setting enabled to false silences every level. A null message throws a
		// NullPointerException only while logging is enabled.
		if(enabled){
			Log.d(logTag,msg.toString());
		}
	}

	/**
	 * 输出Info
	 * @param msg
	 */
	private static void info(Object msg){
		// These private levels are not called within this class.
		if(enabled){
			Log.i(logTag,msg.toString());
		}
	}
	
	/**
	 * 输出error
	 * @param msg
	 */
	private static void error(Object msg){
		if(enabled){
			Log.e(logTag,msg.toString());
		}
	}
	
	/**
	 * 输出Warn
	 * @param msg
	 */
	private static void warn(Object msg){
		if(enabled){
			Log.w(logTag,msg.toString());
		}
	}
	
	/**
	 * 输出Verbose
	 * @param msg
	 */
	private static void verbose(Object msg){
		if(enabled){
			Log.v(logTag,msg.toString());
		}
	}
}
