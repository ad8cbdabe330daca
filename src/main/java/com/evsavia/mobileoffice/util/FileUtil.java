package com.evsavia.mobileoffice.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 删除人脸识别留下的文件（目录中的文件）
     */
    public static void deleteFaceFiles(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 删除目录及其中的全部内容
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * SD卡根目录
     */
    public static String getRootPathOnSdcard() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 裁剪后的头像保存位置
     */
    public static Uri getUserHeadCorpImage() {
        File file = new File(getRootPathOnSdcard() + File.separator + "mobileoffice", "head_crop.jpg");
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    /**
     * 文件大小转为 B/KB/MB/GB 文字，如 1536 为 "1.50KB"
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
