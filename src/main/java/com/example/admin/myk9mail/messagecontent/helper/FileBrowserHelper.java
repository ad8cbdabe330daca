package com.example.admin.myk9mail.messagecontent.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;

/**
 * 选择保存目录：有目录选择应用时打开它（结果回到 onActivityResult），否则让用户输入路径
 */
public class FileBrowserHelper {
    private static final String ACTION_PICK_DIRECTORY = "org.openintents.action.PICK_DIRECTORY";
    private static FileBrowserHelper sInstance;

    public static synchronized FileBrowserHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FileBrowserHelper();
        }
        return sInstance;
    }

    public boolean showFileBrowserActivity(Activity activity, File startPath, int requestCode,
            final FileBrowserFailOverCallback callback) {
        if (startPath == null) {
            startPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        Intent intent = new Intent(ACTION_PICK_DIRECTORY);
        intent.setData(Uri.fromFile(startPath));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
            return true;
        }
        final EditText input = new EditText(activity);
        input.setText(startPath.getAbsolutePath());
        new AlertDialog.Builder(activity)
                .setTitle("保存到目录")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPathEntered(input.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
        return false;
    }

    public interface FileBrowserFailOverCallback {
        void onPathEntered(String path);

        void onCancel();
    }
}
