package com.example.admin.myk9mail.messagecontent.view;

import android.app.DownloadManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.example.admin.myk9mail.activity.K9EmailDetailActivity;
import com.example.admin.myk9mail.activity.TbsForFileAndWebviewActivity;
import com.example.admin.myk9mail.login.AttachmentViewInfo;
import com.example.admin.myk9mail.message.controller.MessagingController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 附件的查看与保存：查看时存入应用的 Download 目录，用 TbsForFileAndWebviewActivity 打开
 */
public class AttachmentController {
    private final MessagingController mController;
    private final DownloadManager mDownloadManager;
    private final K9EmailDetailActivity mActivity;
    private final AttachmentViewInfo mAttachment;

    public AttachmentController(MessagingController controller, DownloadManager downloadManager,
            K9EmailDetailActivity activity, AttachmentViewInfo attachment) {
        mController = controller;
        mDownloadManager = downloadManager;
        mActivity = activity;
        mAttachment = attachment;
    }

    public void viewAttachment() {
        new SaveTask(mActivity.getExternalFilesDir("Download"), false) {
            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                if (file != null) {
                    TbsForFileAndWebviewActivity.actionStart(mActivity, "file://" + file.getAbsolutePath());
                }
            }
        }.execute();
    }

    /** 保存到手机的下载目录 */
    public void saveAttachment() {
        saveAttachmentTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
    }

    public void saveAttachmentTo(String directory) {
        new SaveTask(new File(directory), true).execute();
    }

    private class SaveTask extends AsyncTask<Void, Void, File> {
        private final File mDirectory;
        private final boolean mShowResult;

        SaveTask(File directory, boolean showResult) {
            mDirectory = directory;
            mShowResult = showResult;
        }

        @Override
        protected void onPreExecute() {
            mActivity.disableAttachmentButtons(mAttachment);
            mActivity.showAttachmentLoadingDialog();
        }

        @Override
        protected File doInBackground(Void... params) {
            try {
                if (!mDirectory.isDirectory() && !mDirectory.mkdirs()) {
                    return null;
                }
                File file = mShowResult ? uniqueFile(mDirectory, mAttachment.displayName) : new File(mDirectory, mAttachment.displayName);
                try (InputStream in = mAttachment.part.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            } catch (IOException e) {
                Log.e("k9", "Error saving attachment", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            mActivity.hideAttachmentLoadingDialogOnMainThread();
            mActivity.enableAttachmentButtons(mAttachment);
            if (file == null) {
                Toast.makeText(mActivity, "附件保存失败", Toast.LENGTH_LONG).show();
            } else if (mShowResult) {
                Toast.makeText(mActivity, "附件已保存到 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** 目录中已有同名文件时在名字后加 (1)、(2)… */
    private static File uniqueFile(File directory, String name) {
        File file = new File(directory, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, base + "(" + i + ")" + ext);
        }
        return file;
    }
}
