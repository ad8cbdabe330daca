package com.evsavia.mobileoffice.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    /**
     * 缓存大小（字节）
     */
    public static long getCacheSize(Context context) {
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    }

    /**
     * 清除缓存，全部删除成功返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean success = deleteContents(context.getCacheDir());
        return deleteContents(context.getExternalCacheDir()) && success;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean success = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    success &= deleteContents(child);
                }
                success &= child.delete();
            }
        }
        return success;
    }
}
