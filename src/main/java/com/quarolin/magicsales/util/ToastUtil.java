package com.quarolin.magicsales.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	public static long lastToastTime = 0;
	
	public static void showToast(Context context, int resourceId){
		Toast.makeText(context, resourceId, Toast.LENGTH_LONG).show();
	}
	
	public static void showToast(Context context, String content){
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}
	
	/**  
	 * 有选择性的Toast提示，主要是为了避免重复的消息提示。
	 * 只需判断上次弹出的时间与本次弹出的时间之差是否大于指定时间，如果大于则显示
	 * @param duration 最小显示间隔（毫秒）
	 */
	public static void showToastThrottled(Context context, String content, long duration) {
		// 显示时间间隔大于指定时间时，才显示新的提示
		if (System.currentTimeMillis() - lastToastTime > duration) {
			// lastToastTime在之前定义为全局变量
			lastToastTime = System.currentTimeMillis();
			// myLooper返回当前线程的消息循环对象
			if (Looper.myLooper() == null) {
				// Shows only when more than duration ms have passed since the last throttled
				// toast. On a thread without a looper one is prepared for the toast and quit
				// before Looper.loop(), so the loop returns at once and the thread goes on.
				Looper.prepare();
				Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
				Looper.myLooper().quit();
				Looper.loop();
			} else {
				Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
			/**
			 * One Toast is shared by both showSingleToast methods so a new message replaces the
			 * visible one instead of queuing; it keeps the first context passed.
			 */
			static Toast toast = null;

			public static void showSingleToast(Context context,int msg) {

				if (toast == null)
					toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

				else {
					toast.setText(msg);
					toast.setDuration(Toast.LENGTH_SHORT);
				}

				toast.show();
			}
			
			public static void showSingleToast(Context context,String msg) {

				if (toast == null)
					toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

				else {
					toast.setText(msg);
					toast.setDuration(Toast.LENGTH_SHORT);
				}

				toast.show();
			}	
}
