/*
 * Lists every file that has a dot in its name under the root folder from
 * FileUtil.getRootPathOnSdcard, and lets the user delete one file by long press or all listed
 * files from the title bar. initData attaches the adapter and starts inidDirectory, which walks
 * the tree depth-first. For each file it builds a MyFile with a readable size, lower-case type and
 * modification time, then pushes the shared myFileList to the adapter. Both delete paths confirm
 * through CommonDialog and drop list entries only when the disk state allows it. Both then hand
 * the same list back to the adapter. The thread-pool size helpers compute a folder's total size
 * level by level.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.FilesAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.modle.MyFile;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 文件管理器
 */
public class FilesMangerActivity extends BasePhActivity {

    private ListView lv_files;
    private FilesAdapter adapter;

    private TextView title_right_tv;

    /**
     * Shared list behind the adapter: filled by inidDirectory, shrunk by both delete paths, and
     * passed back to the adapter after each change.
     */
    private List<MyFile> myFileList = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything it shows comes from scanning storage.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, FilesMangerActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_files_manger;
    }

    @Override
    public String getTitleText() {
        return "文件管理";
    }

    @Override
    protected void initViews() {
        // Only logs the app-specific Download folder; the scan itself starts from FileUtil's root
        // path.
        Log.d("files", getExternalFilesDir("Download").toString());
        title_right_tv = (TextView) findView(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("全部删除");
        lv_files = (ListView) findViewById(R.id.rv_files_manger);

        lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        lv_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                CommonDialog.showConfirmDialog(FilesMangerActivity.this, "取消", "确定", "确定要删除该文件吗？", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // position is fixed at long-press time and indexes myFileList as it was
                        // then; the entry is removed only when the file existed and File.delete
                        // reported success, otherwise the list stays unchanged and a toast is
                        // shown.
                        File file = new File(myFileList.get(position).getFilePath());
                        if (file.exists() && file.delete()) {
                            myFileList.remove(position);
                            adapter.setmDatas(myFileList);
                        } else {
                            ToastUtil.showToast(FilesMangerActivity.this, "该文件不存在或已损坏！");
                        }

                    }

                    @Override
                    public void setCancel() {

                    }
                });

                // Returning false leaves the long-press event unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initClickListener() {
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list no dialog opens, so the tap does nothing.
                if (myFileList.size() > 0) {
                    CommonDialog.showConfirmDialog(FilesMangerActivity.this, "取消", "确定", "确定要删除全部文件吗？", new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            delAllFiles();
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must be set before the scan, because inidDirectory calls adapter.setmDatas
        // while it walks.
        adapter = new FilesAdapter(this);
        lv_files.setAdapter(adapter);

        inidDirectory(new File(FileUtil.getRootPathOnSdcard()));
    }


    //存數文件夾內所有大小和所有的子文件夾
    private class SubDirectoriesAndSize {
        public final long size;
        public final List<File> subDirectories;

        /**
         * The list is wrapped in an unmodifiable view, so it cannot be changed through this
         * object.
         */
        public SubDirectoriesAndSize(final long theSize, final List<File> theSubDirs) {
            size = theSize;
            subDirectories = Collections.unmodifiableList(theSubDirs);
        }
    }

    //获取文件夹内容的大小和所有子文件夹
    private SubDirectoriesAndSize getTotalAndSubDirs(final File file) {
        long total = 0;
        final List<File> subDirectories = new ArrayList<File>();

        // A non-directory, or a directory whose listing fails and returns null, yields size 0 and
        // no subdirectories.
        if (file.isDirectory()) {
            final File[] children = file.listFiles();
            if (children != null)
                for (final File child : children) {
                    // Only regular files add their length; every other child is queued as a
                    // subdirectory and, if it is not a directory, later contributes nothing.
                    if (child.isFile())
                        total += child.length();
                    else
                        subDirectories.add(child);
                }

        }
        return new SubDirectoriesAndSize(total, subDirectories);
    }

    //利用线程池查找所有文件夹大小
    private long getTotalSizeOfFilesInDir(final File file)
            throws InterruptedException, ExecutionException, TimeoutException {
        // A new pool of 100 threads per call, shut down in the finally block whether the walk ends
        // normally or by exception.
        final ExecutorService service = Executors.newFixedThreadPool(100);

        try {
            long total = 0;
            final List<File> directories = new ArrayList<File>();
            directories.add(file);

            // Breadth-first by level: every directory of the current level is submitted, all
            // results are awaited, and their children form the next level, e.g. root, then [a, b],
            // then the children of a and b, until a level finds no subdirectories.
            while (!directories.isEmpty()) {
                final List<Future<SubDirectoriesAndSize>> partialResults = new ArrayList<Future<SubDirectoriesAndSize>>();

                for (final File directory : directories) {
                    partialResults.add(service.submit(new Callable<SubDirectoriesAndSize>() {
                        public SubDirectoriesAndSize call() {
                            return getTotalAndSubDirs(directory);
                        }
                    }));
                }

                // Safe to clear here because each submitted task already captured its directory;
                // the list is refilled with the next level below.
                directories.clear();

                for (final Future<SubDirectoriesAndSize> partialResultFuture : partialResults) {
                    // Each result is awaited at most 100 seconds; a TimeoutException, or an
                    // ExecutionException from a failed task, ends the walk and propagates to the
                    // caller.
                    final SubDirectoriesAndSize subDirectoriesAndSize = partialResultFuture.get(100, TimeUnit.SECONDS);
                    directories.addAll(subDirectoriesAndSize.subDirectories);
                    total += subDirectoriesAndSize.size;
                }
            }

            return total;
        } finally {
            service.shutdown();
        }
    }

    //获取文件最后修改日期
    public static String getModifiedTime_2(File f) {
        // Formats lastModified in the device's default time zone; a missing file reports 0, which
        // formats as the epoch in local time.
        Calendar cal = Calendar.getInstance();
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * Recursive depth-first scan: files become MyFile entries and folders have each child scanned
     * in listing order. adapter.setmDatas runs after every existing path, so the adapter is
     * refreshed once per file or folder visited.
     */
    public void inidDirectory(File file) {
        String path = file.getAbsolutePath();

        Log.i("DirectoryPatch", path);

        if (file.exists()) {
            if (file.isFile()) {
                String fileName = file.getName();//文件名
                System.out.println(fileName);

                // Names without a dot are skipped entirely; for "report.tar.GZ" the type is "gz",
                // the text after the last dot in lower case, and a name ending in a dot gives an
                // empty type.
                int index = fileName.lastIndexOf(".");
                if (index >= 0) {
                    String fileKind = fileName.substring(index + 1, fileName.length()).toLowerCase();//文件类型
                    long size = 0;
                    if (file.isDirectory()) {
                        try {
                            size = getTotalSizeOfFilesInDir(file);
                        } catch (Exception e) {

                        }
                    } else {
                        size = file.length();
                    }

                    String fileSize;//文件大小
                    // Integer division picks the largest unit that is at least 1 and truncates:
                    // 1,572,864 bytes shows as 1 MB, 2,000 bytes as 1 KB, and under 1,024 bytes as
                    // 0 KB.
                    if ((size / 1024 / 1024 / 1024) > 0) {
                        fileSize = size / 1024 / 1024 / 1024 + " GB";
                    } else if ((size / 1024 / 1024) > 0) {
                        fileSize = size / 1024 / 1024 + " MB";

                    } else {
                        fileSize = size / 1024 + " KB";
                    }
                    String fileDate = getModifiedTime_2(file);//文件日期

                    MyFile myFile = new MyFile(fileName, fileSize, fileKind, fileDate, file.getAbsolutePath());
                    myFileList.add(myFile);
                }

            } else {
                File[] filess = null;

                filess = file.listFiles();
                // An empty folder, or one whose listing failed, adds nothing.
                if (filess == null || filess.length == 0) {
                    System.out.println(file.getAbsolutePath() + " 为空");

                } else {
                    for (int i = 0; i < filess.length; i++) {
                        inidDirectory(filess[i]);
                    }
                }
            }
            adapter.setmDatas(myFileList);
        } else {
            System.out.println("目录不存在");
        }
    }

    private void delAllFiles() {  //删除列表中的所有文件
        if (myFileList != null && myFileList.size() > 0) {
            // Walks from the end so removing index i does not shift the entries not yet visited.
            for (int i = myFileList.size() - 1; i >= 0; i--) {
                File file = new File(myFileList.get(i).getFilePath());
                // Entries whose file could not be deleted stay in the list.
                if (!file.delete() && file.exists()) {
                    continue;
                }
                // Reached when delete succeeded or the file is already gone, so entries for
                // missing files are dropped too.
                myFileList.remove(i);
            }
            // Any entry still left means at least one deletion failed.
            if (myFileList.size() > 0) {
                ToastUtil.showToast(FilesMangerActivity.this, "部分文件无法删除！");
            }
            adapter.setmDatas(myFileList);
        }
    }

}
