/*
 * Deletes each given path through ApkFileUtil.delete, then shows a short success toast
 * unconditionally, even when no paths are given.
 */
package com.quarolin.magicsales.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 缓存清理工具类
 *
 */
public class CacheCleaner {

    /**
     * 删除给定路径的缓存并提示
     */
    public static void clearCache(Context context, String... paths) {
        for (String path : paths) {
            ApkFileUtil.delete(path);
        }
        Toast.makeText(context, "清除缓存成功！", Toast.LENGTH_SHORT).show();
    }
}
