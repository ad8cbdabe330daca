/*
 * Fills a grouped list of regulatory reports. The period type and period id set through setmDatas
 * apply to every row. Only the first row shows the period header, and a report-type label with its
 * divider appears only where the type differs from the row above. Tapping the turn label opens an
 * online preview in a web view, and tapping the file name opens the file reader with the download
 * and preview addresses.
 */
package com.evsavia.mobileoffice.regulatory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportInfoBean;
import com.evsavia.mobileoffice.regulatory.view.activity.RegulatoryFileReaderActivity;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;

import java.net.URLDecoder;
import java.util.List;

public class RegulatoryReportInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<RegulatoryReportInfoBean.DataBean.ReportInfoBean> mDatas;

    /**
     * These two values are shared by every row and change only through setmDatas.
     */
    private String rptType;
    private String rptId;

    public RegulatoryReportInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<RegulatoryReportInfoBean.DataBean.ReportInfoBean> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps in a new list and period values together, then redraws. A null list gives an empty
     * list view, because getCount returns 0.
     */
    public void setmDatas(List<RegulatoryReportInfoBean.DataBean.ReportInfoBean> mDatas, String rptType, String rptId) {
        this.mDatas = mDatas;
        this.rptType = rptType;
        this.rptId = rptId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // getView is only asked for positions below getCount, so mDatas is non-null here.
        final RegulatoryReportInfoBean.DataBean.ReportInfoBean itemBean = mDatas.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_regulatory_report_info, viewGroup, false);
            holder.tv_rptId = (TextView) view.findViewById(R.id.tv_rptId);
            holder.tv_role_name = (TextView) view.findViewById(R.id.tv_role_name);
            holder.tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
            holder.tv_turn = (TextView) view.findViewById(R.id.tv_turn);
            holder.view1 = view.findViewById(R.id.view1);
            holder.view2 = view.findViewById(R.id.view2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Shown as type followed by the id in corner brackets; for example, type 当前期次 and id 5
        // give 当前期次【5】.
        holder.tv_rptId.setText(rptType + "【" + rptId + "】");
        // Only the current-period and history-period types get a leading icon.
        if (rptType.equals("当前期次")) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.icon_regulatory_rept_cuur);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            holder.tv_rptId.setCompoundDrawables(d, null, null, null);

        } else if (rptType.equals("历史期次")) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.icon_regulatory_rept_history);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            holder.tv_rptId.setCompoundDrawables(d, null, null, null);
        }
        holder.tv_role_name.setText(itemBean.getReportType());
        holder.tv_file_name.setText(itemBean.getReportName());

        // Row 0 always shows the period header, the type label and both dividers. Later rows hide
        // the period header and the first divider, and show the type label only when the type
        // changes. For types A, A, B, row 1 hides its label and second divider, and row 2 shows B
        // with its divider.
        if (i == 0) {

            holder.tv_rptId.setVisibility(View.VISIBLE);
            holder.tv_role_name.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);

        } else {
            holder.view1.setVisibility(View.GONE);
            holder.tv_rptId.setVisibility(View.GONE);
            // a recycled row may still have the group header hidden
            holder.tv_role_name.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);

            if (i < mDatas.size()) {
                // Compares with the row above, so a type shows its label once at the start of each
                // consecutive run. A run that returns later, as in A, B, A, shows its label again.
                if (mDatas.get(i - 1).getReportType().equals(itemBean.getReportType())) {
                    holder.tv_rptId.setVisibility(View.GONE);
                    holder.tv_role_name.setVisibility(View.GONE);
                    holder.view1.setVisibility(View.GONE);
                    holder.view2.setVisibility(View.GONE);
                }
            }
        }

        // The stored links are URL-decoded before being appended to the base address. The HTML
        // link opens in the preview web view; the file name downloads the file for the reader.
        final String downloadUrl = "https://office.example/mo/" + URLDecoder.decode(itemBean.getReportLinkDown());
        final String onlineUrl = "https://office.example/mo/" + URLDecoder.decode(itemBean.getReportLinkHTML());
        // The click listeners are set again on every bind, so a recycled row opens the addresses
        // of the item it now shows, not those of its earlier one.
        holder.tv_turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SinglePointWebViewActivity.actionStart(mContext, onlineUrl, "在线预览");
            }
        });
        holder.tv_file_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegulatoryFileReaderActivity.actionStart(mContext, downloadUrl, onlineUrl);
            }
        });


        return view;
    }

    private class ViewHolder {
        private TextView tv_rptId, tv_role_name, tv_file_name, tv_turn;
        private View view1,view2;
    }
}
