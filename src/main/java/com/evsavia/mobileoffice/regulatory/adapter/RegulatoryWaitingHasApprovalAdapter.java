/*
 * Fills the pending and approved approval lists. Each row shows its item's approval level as a
 * label, the organization name from the item, and an organization id and report id shared by every
 * row. Tapping a row opens the submit-detail screen with those shared ids and role values, the
 * item's audit level and type, and the item itself.
 */
package com.evsavia.mobileoffice.regulatory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryApprovalListBean;
import com.evsavia.mobileoffice.regulatory.view.activity.RegulatoryApprovalSubmitDetailActivity;

import java.util.List;

public class RegulatoryWaitingHasApprovalAdapter extends BaseAdapter {

    private Context mContext;
    private List<RegulatoryApprovalListBean.AuditListInfoBean> mDatas;

    /**
     * Set only through setmDatas and used for every row, both in the row text and in the detail
     * screen each tap opens.
     */
    private String rptId, orgId, roleId, roleName;

    public RegulatoryWaitingHasApprovalAdapter(Context context) {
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

    public List<RegulatoryApprovalListBean.AuditListInfoBean> getmDatas() {
        return mDatas;
    }

    /**
     * Takes orgId before roleId and rptId, unlike the detail screen's actionStart, which takes
     * them as orgId, roleId, rptId in the same order but is fed from these fields, so callers must
     * match this parameter order.
     */
    public void setmDatas(List<RegulatoryApprovalListBean.AuditListInfoBean> mDatas, String orgId, String roleId, String rptId, String roleName) {
        this.mDatas = mDatas;
        this.orgId = orgId;
        this.roleId = roleId;
        this.rptId = rptId;
        this.roleName = roleName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final RegulatoryApprovalListBean.AuditListInfoBean itemBean = mDatas.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_regulatory_approval, viewGroup, false);

            holder.tv_level = (TextView) view.findViewById(R.id.tv_level);
            holder.tv_org_id = (TextView) view.findViewById(R.id.tv_org_id);
            holder.tv_org_name = (TextView) view.findViewById(R.id.tv_org_name);
            holder.tv_rpt_id = (TextView) view.findViewById(R.id.tv_rpt_id);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Levels "2", "3" and "4" map to the second-, third- and fourth-level approval labels; any
        // other value clears the label, so a recycled row does not keep its earlier text.
        if (itemBean.getAuditLevel().equals("2")) {
            holder.tv_level.setText("数据审批与提交二级");
        } else if (itemBean.getAuditLevel().equals("3")) {
            holder.tv_level.setText("数据审批与提交三级");
        } else if (itemBean.getAuditLevel().equals("4")) {
            holder.tv_level.setText("数据审批与提交四级");
        } else {
            holder.tv_level.setText("");
        }

        // The org id is the same for every row, while the org name comes from each item.
        holder.tv_org_id.setText(orgId);
        holder.tv_org_name.setText(itemBean.getOrgName());
        holder.tv_rpt_id.setText(rptId);

        // The listener is replaced on every bind, so it captures the item this row now shows
        // rather than one from earlier use of the row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegulatoryApprovalSubmitDetailActivity.actionStart(mContext, orgId, roleId, rptId, itemBean.getAuditLevel(), itemBean.getAuditType(), roleName, itemBean);
            }
        });
        return view;
    }

    private class ViewHolder {
        private TextView tv_level, tv_org_id, tv_org_name, tv_rpt_id;
    }
}
