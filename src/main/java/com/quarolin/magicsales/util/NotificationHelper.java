/*
 * Posts message notifications and plays alert sounds, shaping each by AppConfig switches for
 * sound, vibration, do-not-disturb and night quiet hours. Each notify method builds an
 * auto-cancelling NotificationCompat whose tap opens the target activity through a
 * TaskStackBuilder back stack. All sound paths share the static lastSoundTime, so sounds from any
 * method stay at least two seconds apart. Chat notifications get one slot per conversation tracked
 * in notificationIds, while notifyWithIntent and notifyNewMessage share id 102 and replace each
 * other. clearAll resets the shared state, and playAlert sounds through a lazily built SoundPool
 * instead of a notification.
 */
package com.quarolin.magicsales.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 使用Nofitication的封装类.
 */
public class NotificationHelper {
	/**
	 * Epoch milliseconds of the last sound, shared by every sound path; 0 means none yet, so the
	 * first gap check always passes.
	 */
	private static long lastSoundTime = 0L;

	public static void clearAll(Context context){
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancelAll();
		lastSoundTime = 0L;
		// Drops the list rather than emptying it; the chat notify methods rebuild it on their next
		// call.
		if (notificationIds != null) {
			notificationIds.clear();
			notificationIds = null;
		}
		notificationCount = 0;
	}
	
	public static void cancelNotification(Context context, int id){
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancel(id);
	}
	
	public static void notifyWithIntent(Context context, String message, Class<?> clazz){
        long currentTime = System.currentTimeMillis();
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, clazz);
		intent.putExtra("from_notification", true);
		// Fixed id: each call replaces the previous notification with id 102, including one posted
		// by notifyNewMessage.
		int mId = 102;
		
		NotificationCompat.Builder mBuilder =
	        new NotificationCompat.Builder(context)
	        .setSmallIcon(R.drawable.ic_launcher)
	        .setContentTitle("您有一条新消息")
	        .setContentText(message);
		
        // Gap check: with lastSoundTime at 10000, a call at 11500 (difference 1500) stays silent
        // and one at 12500 (difference 2500) sounds. A difference below -2000 also passes, so a
        // clock set backwards cannot block sound.
        if((currentTime - lastSoundTime > 2000 || currentTime - lastSoundTime < -2000) && AppConfig.voiceMsgRemind){
        	if(!AppConfig.msgNoDisturbOpen){
            	if(AppConfig.msgNoDisturbOpenNight){
            		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            		// Night mode lets only hours 8 through 21 sound; at 22:00 or 07:59 the
            		// notification is silent.
            		if(currentHour < 22 && currentHour > 7){
            			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
            		}
            	} else {
            		mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
            	}
            	 // Runs even when the night rule withheld the sound, so a silent night
            	 // notification still restarts the two-second window.
            	 lastSoundTime = currentTime;
        	}
        }
        
        // Vibration ignores the sound gap, do-not-disturb and the night rule; it depends only on
        // shakeMsgRemind.
        if (AppConfig.shakeMsgRemind) {
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
        mBuilder.setAutoCancel(true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an older matching PendingIntent and
        // creates a new one, so a tap delivers this call's extras rather than stale ones.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNM.notify(mId, mBuilder.getNotification());
	} 
	
	/**
	 * Same flow as notifyWithIntent, but it always opens MessageActivity, adds no extras, and uses
	 * hasSound in place of the voiceMsgRemind switch.
	 */
	public static void notifyNewMessage(Context context, String message, boolean hasSound){
        long currentTime = System.currentTimeMillis();
        if(AppConfig.userMessageState == -1){
        	ChatDbOperate cdo = new ChatDbOperate(context);
        	cdo.getUserMessage();
        }
        Intent intent = new Intent(context, MessageActivity.class);
        int mId = 102;
        NotificationCompat.Builder mBuilder =
  	        new NotificationCompat.Builder(context)
  	        .setSmallIcon(R.drawable.ic_launcher)
  	        .setContentTitle("您有一条新消息")
  	        .setContentText(message);
        
        if((currentTime - lastSoundTime > 2000 || currentTime - lastSoundTime < -2000) && hasSound){
        	if(!AppConfig.msgNoDisturbOpen){
        		if(AppConfig.msgNoDisturbOpenNight){
        			int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        			if(currentHour < 22 && currentHour > 7){
        				mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
                	}
        		} else {
        			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
        		}
        		 lastSoundTime = currentTime;
        	}
        }
        if (AppConfig.shakeMsgRemind) {
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
        mBuilder.setAutoCancel(true);
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
        stackBuilder.addParentStack(MessageActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNM.notify(mId, mBuilder.getNotification());
	}
	
	/**
	 * Hash codes of the conversation ids that have had a chat notification; null before the first
	 * one and after clearAll.
	 */
	public static ArrayList<Integer> notificationIds;
	private static String appName;
	public static int notificationCount = 0;
	public static void notifyChatMessage(Context context, String notificationId, String senderName, int mId, String message){
		if(notificationIds == null){
			notificationIds = new ArrayList<Integer>();
		}
		appName = context.getResources().getString(R.string.app_name); 
		notificationCount++;
		if(notificationId != null){
			// The caller's mId is replaced by the id's hash, so every message of one conversation
			// reuses one slot; distinct ids with equal hash codes also share a slot. With a null
			// id, the caller's mId is used and the list is left alone.
			mId = notificationId.hashCode();
			if (!notificationIds.contains(mId)) {
				// Only the step from one known conversation to two cancels the older notification.
				// Starting from [A], B cancels A's notification and gives [A, B]; C then finds
				// size 2, cancels nothing and gives [A, B, C].
				if(notificationIds.size() == 1){
					cancelNotification(context, notificationIds.get(0));
				}
				notificationIds.add(mId);
			}
		}
		int msgCount = notificationIds.size();
		
		long currentTime = System.currentTimeMillis();
        if(AppConfig.userMessageState == -1){
        	ChatDbOperate cdo = new ChatDbOperate(context);
        	cdo.getUserMessage();
        }
        String contentText = senderName + ": 发来新消息";
        Intent intent = new Intent(context, MessageActivity.class);
        // Reading the flag clears it; the extra set here is written again just below with the same
        // value whatever the flag was.
        if(AppConfig.inChatDetail){
				intent.putExtra("chatGroupGuid", notificationId); // 重复
				AppConfig.inChatDetail = false;
		}
		intent.putExtra("TitleName", senderName);   // 重复
		intent.putExtra("chatGroupGuid", notificationId);
		intent.putExtra("first", notificationId);
		intent.putExtra("third", senderName);
		intent.putExtra("second", AppConfig.userGuid);
		intent.putExtra("from_notification", true);
		
        NotificationCompat.Builder mBuilder =
  	        new NotificationCompat.Builder(context)
  	        .setSmallIcon(R.drawable.ic_launcher)
  	        .setContentTitle(appName)
  	        .setContentText(contentText);
        
        // Same rule as notifyWithIntent, written as one test; lastSoundTime advances whenever the
        // test passes, even if the night rule then withholds the sound.
        if((currentTime - lastSoundTime > 2000 || currentTime - lastSoundTime < -2000) && !AppConfig.msgNoDisturbOpen && AppConfig.voiceMsgRemind){
        		if(AppConfig.msgNoDisturbOpenNight){
        			int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        			if(currentHour < 22 && currentHour > 7){
        				mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
                	}
        		} else {
        			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
        		}
        		 lastSoundTime = currentTime;
        }
        if (AppConfig.shakeMsgRemind) {
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

        mBuilder.setAutoCancel(true);
        
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
        stackBuilder.addParentStack(MessageActivity.class);
        stackBuilder.addNextIntent(intent);
        // PendingIntents are matched by request code and intent, ignoring extras, so mId as the
        // request code keeps one PendingIntent per conversation. A shared code would let
        // FLAG_CANCEL_CURRENT cancel the tap action of earlier chat notifications.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_CANCEL_CURRENT); 
        mBuilder.setContentIntent(resultPendingIntent);
        
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.notify(mId, mBuilder.getNotification());
        
	}
	
	/**
	 * Same steps as notifyChatMessage, except the content line is the given message and
	 * messageContent fills the TitleName and "third" extras where the sender name went.
	 */
	public static void notifyChatMessageContent(Context context, String notificationId, String messageContent, int mId, String message){
		if(notificationIds == null){
			notificationIds = new ArrayList<Integer>();
		}
		appName = context.getResources().getString(R.string.app_name); 
		notificationCount++;
		if(notificationId != null){
			mId = notificationId.hashCode();
			if (!notificationIds.contains(mId)) {
				if(notificationIds.size() == 1){
					cancelNotification(context, notificationIds.get(0));
				}
				notificationIds.add(mId);
			}
		}
		int msgCount = notificationIds.size();
		
		long currentTime = System.currentTimeMillis();
        if(AppConfig.userMessageState == -1){
        	ChatDbOperate cdo = new ChatDbOperate(context);
        	cdo.getUserMessage();
        }
        Intent intent = new Intent(context, MessageActivity.class);
        if(AppConfig.inChatDetail){
				intent.putExtra("chatGroupGuid", notificationId); // 重复
				AppConfig.inChatDetail = false;
		}
		intent.putExtra("TitleName", messageContent);   // 重复
		intent.putExtra("chatGroupGuid", notificationId);
		intent.putExtra("first", notificationId);
		intent.putExtra("third", messageContent);
		intent.putExtra("second", AppConfig.userGuid);
		intent.putExtra("from_notification", true);
		
        NotificationCompat.Builder mBuilder =
  	        new NotificationCompat.Builder(context)
  	        .setSmallIcon(R.drawable.ic_launcher)
  	        .setContentTitle(appName)
  	        .setContentText(message);
        
        if((currentTime - lastSoundTime > 2000 || currentTime - lastSoundTime < -2000) && !AppConfig.msgNoDisturbOpen && AppConfig.voiceMsgRemind){
        		if(AppConfig.msgNoDisturbOpenNight){
        			int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        			if(currentHour < 22 && currentHour > 7){
        				mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
                	}
        		} else {
        			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alerto)); //声音
        		}
        		 lastSoundTime = currentTime;
        }
        if (AppConfig.shakeMsgRemind) {
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

        mBuilder.setAutoCancel(true);
        
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
        stackBuilder.addParentStack(MessageActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_CANCEL_CURRENT); 
        mBuilder.setContentIntent(resultPendingIntent);
        
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.notify(mId, mBuilder.getNotification());
	}
	
	static private SoundPool soundPool;
	/**
	 * Builds the pool once on first use; later calls return the same instance.
	 */
	static public SoundPool getSoundPool() {
		if (soundPool == null) {
			synchronized (NotificationHelper.class) {
				if (soundPool == null) {
					// Allows one stream at a time, and STREAM_MUSIC ties the alert to the media
					// volume that playAlert reads.
					soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5); 
				}
			}
		}
		return soundPool;
	}
	
	static public void playAlert(Context context, boolean aboutMe) {
		
		// Plays only when aboutMe is true and do-not-disturb is off; every other case returns
		// before both sound and vibration.
		boolean mute = !(aboutMe && !AppConfig.msgNoDisturbOpen);
		if(mute){   // mute
			return;
		}
		if(AppConfig.msgNoDisturbOpenNight){  // mute at night
			int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Same quiet hours as the notify methods, 22:00 through 07:59, but here they also skip
			// the vibration below.
			if(currentHour > 21 || currentHour < 8)
				return;
		}
    	
    	long currentTime = System.currentTimeMillis();
    	if((currentTime - lastSoundTime > 2000 || currentTime - lastSoundTime < -2000) && AppConfig.voiceMsgRemind){
    			getSoundPool();
        		// load is asynchronous, so SoundLoadListener plays the sample once loading
        		// finishes. Each call loads it again and sets a new listener, replacing the
        		// earlier one.
        		int soundId = soundPool.load(context, R.raw.alerto, 1);
        		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    	        // Scales the alert to the current media volume; for example, level 6 of 15 gives
    	        // 0.4.
    	        float volumnRatio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)audioManager.getStreamMaxVolume(
    	                AudioManager.STREAM_MUSIC);
    	        soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundId, volumnRatio));
    	        lastSoundTime = currentTime;
    	}
    		
    	// Vibration here ignores the sound gap but not the mute and night checks above.
    	if(AppConfig.shakeMsgRemind){
    		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
    	}
	}
	
}
