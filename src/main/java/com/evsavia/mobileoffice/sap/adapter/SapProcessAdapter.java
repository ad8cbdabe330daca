/*
 * Feeds a list view with SAP to-do workflow items and routes a tap on a row to an approval screen.
 * A caller hands the list in through setmDatas, which triggers a redraw. The list then calls
 * getCount and getView, and getView fills one reused row per item from that item's fields. Each
 * row's click listener reads the item's workflow number and starts the matching activity with the
 * item's instance id.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.view.activity.FixedSalaryApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.HeadOfficePreparationAdjustmentApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.InstantAssessmentActivity;
import com.evsavia.mobileoffice.sap.view.activity.LaborContractRenewalActivity;
import com.evsavia.mobileoffice.sap.view.activity.PayrollApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.PleaseSellFakeActivity;
import com.evsavia.mobileoffice.sap.view.activity.ResignationActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapChangePositionApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapProcessActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapRecruitmentApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapRegularApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.SecondmentExchangeExerciseApprovalActivity;
import com.evsavia.mobileoffice.sap.view.activity.SocialInsuranceAccumulationFundApprovalActivity;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;

public class SapProcessAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; it stays null until setmDatas is called.
     */
    private List<SapListBean.TodolistBean> mDatas;
    /**
     * Used both to inflate rows and to start the approval activities, so it must be able to start
     * activities.
     */
    private Context mContext;

    public SapProcessAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getView or getItem before data
        // arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if mDatas is null; callers must stay within 0 to getCount() - 1.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list is replaced.
        return position;
    }

    public List<SapListBean.TodolistBean> getmDatas() {
        return mDatas;
    }

    /**
     * Assigns the given reference and then notifies the list, so later edits to that list show
     * only after another notify or set.
     */
    public void setmDatas(List<SapListBean.TodolistBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured as final so the click listener below keeps the item for this position even
        // after the row is reused.
        final SapListBean.TodolistBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        // A new row is inflated and its seven text views are looked up once; a reused row gets
        // them back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sap_process, parent, false);
            holder.tv_requisition_number = (TextView) convertView.findViewById(R.id.tv_requisition_number);
            holder.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
            holder.tv_workflow_number = (TextView) convertView.findViewById(R.id.tv_workflow_number);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_applicant = (TextView) convertView.findViewById(R.id.tv_applicant);
            holder.tv_starting_time = (TextView) convertView.findViewById(R.id.tv_starting_time);
            holder.tv_creation_time = (TextView) convertView.findViewById(R.id.tv_creation_time);
            // The holder is stored on the row so that the else branch can get it back without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The requisition number shows the workflow instance id, and the start-time field shows
        // CREATE_DATE, not a separate start value.
        holder.tv_requisition_number.setText(itemBean.getWF_INS_ID());
        holder.tv_approval_status.setText(itemBean.getSTATUS_TXT());
        holder.tv_workflow_number.setText(itemBean.getWF_NUM());
        holder.tv_description.setText(itemBean.getDESCRIPTION());
        holder.tv_applicant.setText(itemBean.getAPPLICANT_NAME());
        holder.tv_starting_time.setText(itemBean.getCREATE_DATE());
        holder.tv_creation_time.setText(itemBean.getCREATE_TIME());
        //通过工作流号跳转不同审批界面
        convertView.setOnClickListener(new View.OnClickListener() {
            // The listener is set again on every bind, because a reused row would otherwise still
            // open the item it showed before.
            @Override
            public void onClick(View view) {
                // Switching on a String throws NullPointerException if WF_NUM is null. A code with
                // no matching case, such as HR0004 or any unlisted code, does nothing on tap.
                switch (itemBean.getWF_NUM()) {
                    case "HR0003":
                        // Only this case also passes the logged-in user's code, read from the
                        // AppSetting singleton at click time.
                        FixedSalaryApprovalActivity.actionStart(mContext, "1", "1",
                                itemBean.getWF_INS_ID(), AppSetting.getInstance().getUserbean().getUsercode());
                        break;
                    case "HR0004":
                        //未做
                        break;
                    case "HR0005":
                        PayrollApprovalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0006":
                        SocialInsuranceAccumulationFundApprovalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0009":
                        HeadOfficePreparationAdjustmentApprovalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0010":
                        // HR0010 and HR0040 open the same screen with the same arguments.
                        InstantAssessmentActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0040":
                        InstantAssessmentActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0012":
                        // Unlike most cases, the second argument here is "3", not "1"; the screen
                        // itself defines what the value selects.
                        SapRecruitmentApprovalActivity.actionStart(mContext, "1", "3", itemBean.getWF_INS_ID());
                        break;
                    case "HR0013":
                        SapRegularApprovalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0015":
                        // The second argument here is "2".
                        SapChangePositionApprovalActivity.actionStart(mContext, "1", "2", itemBean.getWF_INS_ID());
                        break;
                    case "HR0041":
                        SecondmentExchangeExerciseApprovalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0020":
                        // HR0020 to HR0022, HR0025, HR0028 and HR0029 to HR0036 all open this same
                        // activity with identical arguments.
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0021":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0022":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0023":
                        // HR0023, HR0024, HR0026 and HR0027 reuse the generic process activity.
                        SapProcessActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0024":
                        SapProcessActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0025":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0026":
                        SapProcessActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0027":
                        SapProcessActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0028":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0016":
                        // HR0016 passes "5" as its second argument.
                        ResignationActivity.actionStart(mContext, "1", "5", itemBean.getWF_INS_ID());
                        break;
                    case "HR0018":
                        LaborContractRenewalActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0029":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0030":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0031":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0032":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0033":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0034":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0035":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                    case "HR0036":
                        PleaseSellFakeActivity.actionStart(mContext, "1", "1", itemBean.getWF_INS_ID());
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's text views; one holder belongs to each inflated row through its tag.
     */
    private class ViewHolder {
        private TextView tv_requisition_number;
        private TextView tv_approval_status;
        private TextView tv_workflow_number;
        private TextView tv_description;
        private TextView tv_applicant;
        private TextView tv_starting_time;
        private TextView tv_creation_time;
    }
}
