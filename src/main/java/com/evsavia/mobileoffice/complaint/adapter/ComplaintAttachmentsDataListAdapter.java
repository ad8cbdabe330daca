/*
 * Lists the archived files of a complaint case, grouped under category headings, in one list that
 * mixes heading rows and file rows. A row is a heading when its map is also found in splitData.
 * Headings show the category title with an icon chosen by exact title, and isEnabled disables
 * them. File rows show the name taken from itemTitle and an icon chosen by file extension. Both
 * kinds share one layout whose two inner containers are shown or hidden for each row.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import java.util.List;
import java.util.Map;

/**
 * 用于显示不予受理告知书等投诉案件上传的归档资料信息
 */
public class ComplaintAttachmentsDataListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each map carries its display text under the key "itemTitle"; for file rows the part before
     * the first "|" is the file name.
     */
    private List<Map<String, String>> listData;
    /**
     * Heading entries. Membership is tested with contains, which compares maps by their entries,
     * so any map equal in content to one here counts as a heading.
     */
    private List<Map<String, String>> splitData;

    public ComplaintAttachmentsDataListAdapter(Context context, List<Map<String, String>> listData, List<Map<String, String>> splitData) {
        this.mContext = context;
        this.listData = listData;
        this.splitData = splitData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_attchment_file_name, parent, false);
            holder.ll_item_file_name=convertView.findViewById(R.id.ll_item_file_name);
            holder.ll_item_file_type=convertView.findViewById(R.id.ll_item_file_type);
            holder.tv_fileType=convertView.findViewById(R.id.item_filetype);
            holder.tv_file_name=convertView.findViewById(R.id.item_filetname);
            holder.iv_file_type=(ImageView) convertView.findViewById(R.id.iv_file_type);
            holder.iv_filename_type=(ImageView) convertView.findViewById(R.id.iv_filename_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both containers are set on every bind, so a recycled view never keeps the other kind's
        // layout visible.
        if(splitData.contains(listData.get(position))){
            holder.ll_item_file_name.setVisibility(View.GONE);
            holder.ll_item_file_type.setVisibility(View.VISIBLE);
            holder.tv_fileType.setText(listData.get(position).get("itemTitle"));

            // Titles are matched exactly, so any title not listed here falls through to the icon
            // in the final else.
            if (listData.get(position).get("itemTitle").equals("客户投诉材料")){
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_customer_complaints));
            }else if (listData.get(position).get("itemTitle").equals("不予受理告知书")){
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_inadmissibility));
            }else if (listData.get(position).get("itemTitle").equals("其它")){
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_else));
            }else if (listData.get(position).get("itemTitle").equals("95567转办单")){
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_95567));
            } else if (listData.get(position).get("itemTitle").equals("外部机构转办材料")) {
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_external_agency_transfer_materials));
            }else
                holder.iv_file_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_ustomer_complaints));
        }else {
            holder.ll_item_file_type.setVisibility(View.GONE);
            holder.ll_item_file_name.setVisibility(View.VISIBLE);
            // Splitting on the escaped pipe takes the text before the first "|", so
            // "report.docx|abc" shows as "report.docx".
            holder.tv_file_name.setText(listData.get(position).get("itemTitle").split("\\|")[0]);

            // The extension is everything after the last dot of the file name, so "report.docx"
            // gives "docx". A name with no dot yields the whole name, and the match is
            // case-sensitive, so "PDF" or a dotless name falls to the default icon.
            String type = listData.get(position).get("itemTitle").split("\\|")[0]
                    .substring(listData.get(position).get("itemTitle").split("\\|")[0].lastIndexOf(".") + 1);
            switch (type) {
                case "doc":
                case "docx":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_word));
                    break;
                case "xls":
                case "xlsx":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_excel));
                    break;
                case "ppt":
                case "pptx":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_ppt));
                    break;
                case "pdf":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pdf));
                    break;
                case "txt":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_txt));
                    break;
                case "jpg":
                case "bmp":
                case "png":
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_image));
                    break;
                default:
                    holder.iv_filename_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_else_file));
                    break;
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Heading rows can't be clicked or selected; file rows keep BaseAdapter's default, which
        // enables them.
        if(splitData.contains(listData.get(position)))
            return false;
        return super.isEnabled(position);

    }

    private class ViewHolder {
        private TextView tv_fileType;
        private TextView tv_file_name;
        private LinearLayout ll_item_file_name;
        private LinearLayout ll_item_file_type;
        private ImageView iv_file_type;
        private ImageView iv_filename_type;
    }
}
