/*
 * Returns true only when the external storage state equals MEDIA_MOUNTED, so a read-only mount
 * gives false.
 */
package com.quarolin.magicsales.util;

import android.os.Environment;

public class StorageUtil {
	
	/**
	 * 是否挂载外部存储
	 */
	public static boolean isExternalStorageMounted(){
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			return true;
		}else{
			return false;
		}
	}
}
