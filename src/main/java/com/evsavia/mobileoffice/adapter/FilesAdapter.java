/*
 * Shows a list of files, each with name, size, date, and either a thumbnail or a colored type
 * label chosen from the file kind. The list is empty until setmDatas supplies data and triggers a
 * redraw. getView branches on getFileKind. For jpg, jpeg and png rows it hides the label and loads
 * the file at getFilePath into the image view with Glide. Every other kind shows a text label with
 * a background color picked by kind.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.MyFile;

import java.io.File;
import java.util.List;

public class FilesAdapter extends BaseAdapter {

    private List<MyFile> myFileList;
    private Context mContext;

    /**
     * No list is supplied here, so getCount reports zero rows until setmDatas is called.
     */
    public FilesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return myFileList == null ? 0 : myFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return myFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setmDatas(List<MyFile> myFileList) {
        this.myFileList = myFileList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyFile myFile = myFileList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_files_manger,
                    parent, false);
            holder.myFileItem = (LinearLayout) convertView.findViewById(R.id.item_myfile_manger);
            holder.myFileName = (TextView) convertView.findViewById(R.id.myFileName);
            holder.myFileKind = (TextView) convertView.findViewById(R.id.myFileKind);
            holder.iv_imageview = (ImageView) convertView.findViewById(R.id.iv_imageview);
            holder.myFileSize = (TextView) convertView.findViewById(R.id.fileSize);
            holder.myFileDate = (TextView) convertView.findViewById(R.id.fileDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.myFileName.setText(myFile.getFileName());
        holder.myFileSize.setText(myFile.getFileSize());
        // Visibility is set on every bind, so a recycled row switches correctly between thumbnail
        // and label. The kind comparisons are exact and case sensitive, so "JPG" takes the label
        // path.
        if("jpg".equals(myFile.getFileKind()) || "jpeg".equals(myFile.getFileKind()) || "png".equals(myFile.getFileKind())) {
            holder.myFileKind.setVisibility(View.GONE);
            holder.iv_imageview.setVisibility(View.VISIBLE);
        } else {
            holder.myFileKind.setVisibility(View.VISIBLE);
            holder.iv_imageview.setVisibility(View.GONE);
        }
        // Each known document kind maps to a fixed label and color, and paired kinds such as xls
        // and xlsx share one label.
        if ("txt".equals(myFile.getFileKind())) {
            holder.myFileKind.setBackgroundColor(0xFF00FFFF);
            holder.myFileKind.setText("TXT");
        } else if ("xlsx".equals(myFile.getFileKind()) || "xls".equals(myFile.getFileKind())) {
            holder.myFileKind.setBackgroundColor(0xFF00FF00);
            holder.myFileKind.setText("XLS");
        } else if ("pdf".equals(myFile.getFileKind())) {
            holder.myFileKind.setBackgroundColor(0xFFFF0000);
            holder.myFileKind.setText("PDF");
        } else if ("docx".equals(myFile.getFileKind()) || "doc".equals(myFile.getFileKind())) {
            holder.myFileKind.setBackgroundColor(0xFF0000FF);
            holder.myFileKind.setText("DOC");
        } else if ("pptx".equals(myFile.getFileKind()) || "ppt".equals(myFile.getFileKind())) {
            holder.myFileKind.setBackgroundColor(0xFFFF00FF);
            holder.myFileKind.setText("PPT");
        } else if("jpg".equals(myFile.getFileKind()) || "jpeg".equals(myFile.getFileKind()) || "png".equals(myFile.getFileKind())) {
            Glide.with(mContext)
                    .load(new File(myFile.getFilePath()))
                    .into(holder.iv_imageview);
        }else {
            // Any other kind shows its own text as the label on a fallback color. The kind must be
            // non-null here, because length() is called on it.
            holder.myFileKind.setBackgroundColor(0xFF888888);
            holder.myFileKind.setText(myFile.getFileKind().substring(0, myFile.getFileKind().length()));
        }
        holder.myFileDate.setText(myFile.getFileDate());
        return convertView;
    }

    private class ViewHolder {
        LinearLayout myFileItem;
        ImageView iv_imageview;
        TextView myFileName;
        TextView myFileKind;
        TextView myFileSize;
        TextView myFileDate;
    }
}
