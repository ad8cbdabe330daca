/*
 * Feeds a list of pending SAP to-do items into rows, each showing the item's instance id,
 * description, send date and time, priority, status, forwarder and flag. In edit mode each row
 * shows a checkbox, and tapping its choose area reports the row position to a
 * CheckBoxClickListener, except for descriptions that must not be batch-approved. Tapping anywhere
 * else on a row maps the item's WF_NUM code to a detail activity and starts it with the current
 * mode flag, a small number and the instance id. The mode flag is kept in a field shared by
 * binding and clicks.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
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

/**
 * SAP 待审核适配器
 */
public class SapWaitingCheckListAdapter extends BaseAdapter {
  /**
   * Backing list. It may be null, in which case getCount reports 0 rows; getItem and getView index
   * it directly and assume it holds the position.
   */
  private List<SapListBean.TodolistBean> mDatas;
  private Context mContext;
  /**
   * Mode flag handed to every detail activity: getView sets it to "0" when isCanEdit is true and
   * "1" otherwise. Click handlers read this field when tapped rather than a value captured at bind
   * time.
   */
  private String type;
  private CheckBoxClickListener mCheckBoxClickListener;
  /**
   * Edit mode, which shows checkboxes and enables the choose area. It starts false, so a fresh
   * adapter is read-only.
   */
  private boolean isCanEdit = false;

  /**
   * Replaces the whole list reference and redraws, so later changes to the passed list show up on
   * the next redraw.
   */
  public void setDatas(List<SapListBean.TodolistBean> mDatas) {
    this.mDatas = mDatas;
    notifyDataSetChanged();
  }

  /**
   * Only redraws. Each row's checkbox state comes from its bean's ISCHECK flag, so callers update
   * those flags before calling this.
   */
  public void setSelectedBeans(List<SapListBean.TodolistBean> selectedBeans) {
    notifyDataSetChanged();
  }

  /**
   * Does not redraw by itself. Rows pick up the new mode the next time getView binds them, for
   * example after setDatas or setSelectedBeans.
   */
  public void setCanEdit(boolean isCanEdit) {
    this.isCanEdit = isCanEdit;
  }

  public SapWaitingCheckListAdapter(Activity context, List<SapListBean.TodolistBean> data) {
    this.mDatas = data;
    this.mContext = context;
  }

  @Override
  public int getCount() {
    // A null list is treated as empty, so the list view never calls getView against it.
    return mDatas == null ? 0 : mDatas.size();
  }

  @Override
  public Object getItem(int position) {
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they are not stable across setDatas.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    // Captured as final so both click listeners act on this row's bean even after the view is
    // recycled for another position.
    final SapListBean.TodolistBean todolistBean = mDatas.get(position);
    // Inflates and caches the child views once per new row view. Recycled views reuse the holder
    // stored in their tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selfservice_pending,parent,false);
      holder.ll_item_choose = (LinearLayout)convertView.findViewById(R.id.ll_item_choose);
      holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_choose);
      holder.tv_request_note = (TextView) convertView.findViewById(R.id.tv_request_note_value);
      holder.tv_theme = (TextView) convertView.findViewById(R.id.tv_theme);
      holder.tv_send_date = (TextView) convertView.findViewById(R.id.tv_send_date);
      holder.tv_priority = (TextView) convertView.findViewById(R.id.tv_priority);
      holder.tv_due_date  = (TextView) convertView.findViewById(R.id.tv_due_date);
      holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
      holder.tv_forwarder = (TextView) convertView.findViewById(R.id.tv_forwarder);
      holder.tv_task_identifier = (TextView) convertView.findViewById(R.id.tv_task_identifier);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Every recycled row has its checkbox visibility, checked state and listener reset here.
    // Otherwise a view reused from the other mode would keep stale state.
    if (isCanEdit) {
      type="0";
      holder.mCheckBox.setVisibility(View.VISIBLE);
      // The check mark mirrors the bean's ISCHECK flag, so toggling must change the bean, not just
      // the CheckBox.
      holder.mCheckBox.setChecked(mDatas.get(position).isISCHECK());
      holder.ll_item_choose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Descriptions containing any of these five keywords show a reminder dialog saying those
          // kinds cannot be batch-approved, and the listener is not called for them.
          if(todolistBean.getDESCRIPTION().contains("职位调动") || todolistBean.getDESCRIPTION().contains("招聘入职")
                  || todolistBean.getDESCRIPTION().contains("调驻津贴") || todolistBean.getDESCRIPTION().contains("社保公积金")
                  || todolistBean.getDESCRIPTION().contains("离职审批") ){
            CommonDialog.showCommonConfirmDialog(mContext,"提醒","好的","职位调动、调驻津贴、招聘入职、社保公积金和离职审批不能进行批量审批");
          }else{
            // Requires setCheckBoxClickListener to have been called before edit mode is used. The
            // listener is expected to flip the bean's flag and redraw.
            mCheckBoxClickListener.checkBoxClickListener(position);
          }
        }
      });

    } else {
      type="1";
      holder.mCheckBox.setVisibility(View.GONE);
      // Removes any choose-area listener left on a recycled view from edit mode, so taps there no
      // longer toggle selection.
      holder.ll_item_choose.setOnClickListener(null);
      holder.ll_item_choose.setClickable(false);
    }

    holder.tv_request_note.setText(todolistBean.getWF_INS_ID());
    holder.tv_theme.setText(todolistBean.getDESCRIPTION());
    // Date and time are joined with one space, e.g. "2020-01-02" and "10:30:00" become "2020-01-02
    // 10:30:00" if the bean holds those strings.
    holder.tv_send_date.setText(todolistBean.getCREATE_DATE()+" "+todolistBean.getCREATE_TIME());
    holder.tv_priority.setText(todolistBean.getPRIORITY());
    holder.tv_state.setText(todolistBean.getINBOX_STATUS());
    holder.tv_forwarder.setText(todolistBean.getINBOX_FORWARDER());
    holder.tv_task_identifier.setText(todolistBean.getINBOX_FLAG());
    // A new row listener is set on every bind, replacing the one from the view's previous
    // position.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String WF_NUM=todolistBean.getWF_NUM();
        // Maps the workflow code to a screen and a step number. HR0012 passes "3", HR0015 passes
        // "2", HR0016 passes "5", and every other listed code passes "1". For example, "HR0016"
        // opens ResignationActivity with "5" and the instance id.
        switch (WF_NUM){
          case "HR0003":
            WF_NUM="1";
            // Only this screen also receives the logged-in user's code, read from AppSetting at
            // click time.
            FixedSalaryApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID(), AppSetting.getInstance().getUserbean().getUsercode());
            break;
          case "HR0005":
            WF_NUM="1";
            PayrollApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0006":
            WF_NUM="1";
            SocialInsuranceAccumulationFundApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0009":
            WF_NUM="1";
            HeadOfficePreparationAdjustmentApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0010":
            WF_NUM="1";
            InstantAssessmentActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0012":
            WF_NUM="3";
            SapRecruitmentApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0013":
            WF_NUM="1";
            SapRegularApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0015":
            WF_NUM="2";
            SapChangePositionApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0016":
            WF_NUM="5";
            ResignationActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0018":
            WF_NUM="1";
            LaborContractRenewalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0020":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0021":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0022":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0023":
            WF_NUM="1";
            SapProcessActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0024":
            WF_NUM="1";
            SapProcessActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0025":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0026":
            WF_NUM="1";
            SapProcessActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0027":
            WF_NUM="1";
            SapProcessActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0028":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0029":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0030":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0031":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0032":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0033":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0034":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0035":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0036":
            WF_NUM="1";
            PleaseSellFakeActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          // HR0040 reuses the same screen as HR0010.
          case "HR0040":
            WF_NUM="1";
            InstantAssessmentActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
          case "HR0041":
            WF_NUM="1";
            SecondmentExchangeExerciseApprovalActivity.actionStart(mContext,type,WF_NUM,todolistBean.getWF_INS_ID());
            break;
              // Unlisted codes, such as "HR0001", do nothing when tapped.
              default:
                break;
        }
      }
    });
    return convertView;
  }

  /**
   * Must be set before edit mode is enabled, since the choose-area click calls it without a null
   * check.
   */
  public void setCheckBoxClickListener(CheckBoxClickListener checkBoxClickListener) {
    this.mCheckBoxClickListener = checkBoxClickListener;
  }

  /**
   * Receives the tapped row's position from the choose area in edit mode. Blocked descriptions
   * never reach it.
   */
  public interface CheckBoxClickListener {
    void checkBoxClickListener(int position);
  }

  /**
   * Caches one row's child views, stored as the row view's tag so findViewById runs only when a
   * row is first inflated.
   */
  public class ViewHolder {
        private LinearLayout ll_item_choose;
        private CheckBox mCheckBox;
        private TextView tv_request_note;
        private TextView tv_theme;
        private TextView tv_send_date;
        private TextView tv_priority;
        private TextView tv_due_date;
        private TextView tv_state;
        private TextView tv_forwarder;
        private TextView tv_task_identifier;
  }
}
