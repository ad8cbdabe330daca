package com.evsavia.mobileoffice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩、裁剪与临时保存（临时图片在 SD卡 mobileoffice/photo 目录）
 */
public class BitmapUtils {

    private static File getPhotoDir() {
        File dir = new File(FileUtil.getRootPathOnSdcard() + File.separator + "mobileoffice" + File.separator + "photo");
        dir.mkdirs();
        return dir;
    }

    /**
     * 按目标宽高缩小采样读取图片，读取失败返回 null
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 从中间裁剪为正方形
     */
    public static Bitmap getCroppedSquareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        return Bitmap.createBitmap(bitmap, (width - size) / 2, (height - size) / 2, size, size);
    }

    private static File save(Bitmap bitmap, int quality) {
        File file = new File(getPhotoDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存为临时图片，失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap) {
        return save(bitmap, 100);
    }

    /**
     * 压缩保存为待上传的临时图片，失败返回 null
     */
    public static File saveBitmap2(Bitmap bitmap) {
        return save(bitmap, 80);
    }

    /**
     * 压缩保存为待上传的临时图片：[0] 为文件；失败返回 null
     */
    public static Object[] saveBitmapTravel(Bitmap bitmap) {
        File file = save(bitmap, 80);
        return file == null ? null : new Object[]{file};
    }

    /**
     * 路径中的文件名
     */
    public static String getPicNameFromPath(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 清除临时图片
     */
    public static void clearCachePhoto() {
        File[] files = getPhotoDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
