package com.evsavia.mobileoffice.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.evsavia.mobileoffice.modle.FolderBean;
import com.evsavia.mobileoffice.view.i.IAlbumsView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 相册presenter：在系统媒体库中查找jpg、png图片，按所在文件夹分组；
 * 图片最多的文件夹作为默认显示的文件夹交给界面
 */
public class AlbumsPresenter {
    private IAlbumsView mView;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AlbumsPresenter(IAlbumsView view) {
        mView = view;
    }

    /**
     * 在子线程中扫描图片，结果在主线程回调；没有图片时文件夹为null
     */
    public void getImageDatas(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FolderBean> folderBeans = new ArrayList<>();
                Set<String> dirPaths = new HashSet<>();
                File maxDir = null;
                int maxCount = 0;

                Cursor cursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        File parentFile = path == null ? null : new File(path).getParentFile();
                        // 每个文件夹只统计一次
                        if (parentFile == null || !dirPaths.add(parentFile.getAbsolutePath())) {
                            continue;
                        }
                        String[] names = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                String lower = filename.toLowerCase(Locale.ROOT);
                                return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
                            }
                        });
                        if (names == null || names.length == 0) {
                            continue;
                        }
                        FolderBean folderBean = new FolderBean();
                        folderBean.setDir(parentFile.getAbsolutePath());
                        folderBeans.add(folderBean);
                        if (names.length > maxCount) {
                            maxCount = names.length;
                            maxDir = parentFile;
                        }
                    }
                    cursor.close();
                }

                final File dir = maxDir;
                final int count = maxCount;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getImageSuccess(dir, folderBeans, count);
                    }
                });
            }
        }).start();
    }
}
