package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.FolderBean;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Locale;

/**
 * 相册文件夹选择弹窗：列出每个文件夹的名称、第一张图片和图片数量，点击后回调选中的文件夹
 */
public class ListImagePopUpWindow extends PopupWindow {
    private List<FolderBean> mDatas;
    private onDirSelectListener mListener;

    public interface onDirSelectListener {
        void onSelected(FolderBean folderBean);
    }

    public ListImagePopUpWindow(Context context, List<FolderBean> datas) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_list_image_dir, null),
                ViewGroup.LayoutParams.MATCH_PARENT, popupHeight(context));
        mDatas = datas;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 点击外部区域时关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        ListView listView = (ListView) getContentView().findViewById(R.id.lv_image_dir);
        listView.setAdapter(new DirAdapter(context, mDatas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onSelected(mDatas.get(position));
                }
            }
        });
    }

    public void setOnDirSelectedListener(onDirSelectListener listener) {
        mListener = listener;
    }

    /**
     * 弹窗高度为屏幕高度的70%
     */
    private static int popupHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels * 0.7);
    }

    private static class DirAdapter extends ArrayAdapter<FolderBean> {
        private LayoutInflater mInflater;

        DirAdapter(Context context, List<FolderBean> datas) {
            super(context, 0, datas);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_popup_image_dir, parent, false);
            }
            File dir = new File(getItem(position).getDir());
            String[] names = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    String lower = filename.toLowerCase(Locale.ROOT);
                    return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
                }
            });
            ImageView dirImg = (ImageView) convertView.findViewById(R.id.iv_dir_image);
            TextView dirName = (TextView) convertView.findViewById(R.id.tv_dir_name);
            TextView dirCount = (TextView) convertView.findViewById(R.id.tv_dir_count);
            dirName.setText(dir.getName());
            if (names != null && names.length > 0) {
                Glide.with(getContext()).load(new File(dir, names[0])).into(dirImg);
                dirCount.setText(names.length + "张");
            } else {
                dirImg.setImageDrawable(null);
                dirCount.setText("0张");
            }
            return convertView;
        }
    }
}
