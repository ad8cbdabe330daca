/*
 * Binds appointment records to list rows and turns row clicks into queue actions. getView fills
 * each row from its GtasksItemBean and shows a different set of views for gTasksType 1, 2 or 3. It
 * then attaches a fresh GtasksClickListener that holds the row's item and the next row's
 * appointment user id. Call, skip, cancel and reset clicks go to the GtasksActionListener the host
 * sets through setGtasksActionListener, so it must be set before those buttons are used; authorize
 * and add-number clicks start activities directly. transformInvoicesType splits the invoice-type
 * string into the bills text and the summary text of each row.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.dialog.OptionSelectDialog;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.view.activity.AddNumCheckActivity;
import com.evsavia.mobileoffice.reimbursement.view.activity.ToAuthorizeActivity;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.widget.RoundImageView;

import java.util.List;

public class GtasksDataListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GtasksBean.GtasksItemBean> mDatas;
    /**
     * Reassigned on every getView; each click listener keeps its own reference and does not read
     * this field.
     */
    GtasksBean.GtasksItemBean itemBean;//单个的item对象
    private GtasksClickListener listener;
    /**
     * Chosen by the caller. Values 1, 2 and 3 each get their own view setup in getView, and any
     * other value gets only the common fields and the button listeners.
     */
    private int gTasksType;
    private GtasksActionListener gtasksActionListener;
    private String nextAppointmentUserId;//用于叫号的下一位预约人id

    /*用于展示的代办事宜*/
    public GtasksDataListAdapter(Context context, List<GtasksBean.GtasksItemBean> Datas, int gTasksType) {
        // The list is stored, not copied, and may be null; getCount then reports zero rows.
        this.mContext = context;
        this.mDatas = Datas;
        this.gTasksType = gTasksType;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here, because callers go through getCount, which is zero for a null list.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        itemBean = mDatas.get(position);
        try {
            // The row after this one. For the last row, get(position + 1) throws and the catch
            // leaves an empty id. Example: with 3 items, position 2 asks for index 3 and gets "".
            GtasksBean.GtasksItemBean nextItemBean = mDatas.get(position + 1);//获取下一位预约人，以便进行叫号
            nextAppointmentUserId = nextItemBean.getAppointmentUserId();
        } catch (IndexOutOfBoundsException e) {
            nextAppointmentUserId = "";
        }
        // A new listener is made for each bind, because a recycled row view now shows a different
        // item.
        listener = new GtasksClickListener(itemBean, nextAppointmentUserId);
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag, and recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gtasks_record, parent, false);

            holder.tv_apply_name = (TextView) convertView.findViewById(R.id.tv_apply_name);

            holder.iv_deal_status = (RoundImageView) convertView.findViewById(R.id.iv_deal_status);

            holder.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);

            holder.ll_deal_duration = (LinearLayout) convertView.findViewById(R.id.ll_deal_duration);

            holder.tv_apply_bills = (TextView) convertView.findViewById(R.id.tv_apply_bills);

            holder.tv_apply_attachment = (TextView) convertView.findViewById(R.id.tv_apply_attachment);

            holder.tv_apply_deal_text = (TextView) convertView.findViewById(R.id.tv_apply_deal_text);

            holder.tv_apply_deal_time = (TextView) convertView.findViewById(R.id.tv_apply_deal_time);

            holder.tv_apply_cellphone = (TextView) convertView.findViewById(R.id.tv_apply_cellphone);

            holder.tv_action_call_num = (TextView) convertView.findViewById(R.id.tv_action_call_num);

            holder.tv_action_over_num = (TextView) convertView.findViewById(R.id.tv_action_over_num);

            holder.tv_action_authori = (TextView) convertView.findViewById(R.id.tv_action_authori);

            holder.tv_action_cancel = (TextView) convertView.findViewById(R.id.tv_action_cancel);

            holder.ll_item_bottom_area = (LinearLayout) convertView.findViewById(R.id.ll_item_bottom_area);

            holder.tv_bottom_content = (TextView) convertView.findViewById(R.id.tv_bottom_content);

            holder.ll_action_waitting_deal = (LinearLayout) convertView.findViewById(R.id.ll_action_waitting_deal);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置信息
        //姓名
        holder.tv_apply_name.setText(itemBean.getAppointmentName());
        //预约时间
        holder.tv_apply_time.setText(itemBean.getShowDealTime());
        //            设置单据类型和摘要
        if (!TextUtils.isEmpty(itemBean.getInvoicesType())) {
            // strs[0] is the bills text and strs[1] the summary text.
            String[] strs = transformInvoicesType(itemBean.getInvoicesType());

            //                单据类型
            holder.tv_apply_bills.setText(strs[0]);

            //                摘要内容
            holder.tv_apply_attachment.setText(strs[1]);
        } else {
            // A null or empty type clears both texts instead of being parsed.
            holder.tv_apply_bills.setText("");
            holder.tv_apply_attachment.setText("");
        }

        //设置处理时间
        holder.tv_apply_deal_time.setText(itemBean.getDealDuration() + "分钟");

        //设置联系电话
        holder.tv_apply_cellphone.setText(itemBean.getAppointmentTelephone());

        //根据类型设置对应的视图
        if (gTasksType == 1) {//待处理
            holder.tv_apply_deal_text.setText("预计处理时间");//将文案改为预计处理时间
            holder.ll_action_waitting_deal.setVisibility(View.VISIBLE);//展示底部信息
            holder.ll_item_bottom_area.setVisibility(View.GONE);//底部条目信息不展示
            holder.iv_deal_status.setVisibility(View.GONE);//右上角状态图片不展示
        } else if (gTasksType == 2) {//未办件
            holder.tv_apply_deal_text.setText("预计处理时间");//将文案改为预计处理时间
            holder.ll_action_waitting_deal.setVisibility(View.GONE);//隐藏底部信息
            holder.ll_item_bottom_area.setVisibility(View.VISIBLE);//展示底部条目信息
            // In this mode a bottom-area click opens the add-number page, as handled in onClick.
            holder.ll_item_bottom_area.setOnClickListener(listener);//进行加号的点击事件
            holder.iv_deal_status.setVisibility(View.GONE);//右上角状态图片不展示
        } else if (gTasksType == 3) {
            holder.tv_apply_deal_text.setText("处理时长");//将文案改为处理时长
            //必须是已过号才显示底部条目
            holder.ll_action_waitting_deal.setVisibility(View.GONE);//隐藏底部信息
            // Only this state shows the bottom area; other states hide it, so a recycled view
            // never keeps a stale reset entry.
            if ("10000012".equals(itemBean.getState())) {//已过号才展示底部信息
                holder.ll_item_bottom_area.setVisibility(View.VISIBLE);//展示底部条目信息
                holder.tv_bottom_content.setText("过号重排");
                holder.ll_item_bottom_area.setOnClickListener(listener);//进行重排的点击事件
            } else {
                holder.ll_item_bottom_area.setVisibility(View.GONE);//底部条目信息不展示
            }
            holder.iv_deal_status.setVisibility(View.VISIBLE);//右上角状态图片展示
            // The badge image follows the state code, and an unmatched code hides the badge that
            // was made visible just above.
            if ("10000010".equals(itemBean.getState().trim())) {//已处理
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_has_deal_status);
            } else if ("10000011".equals(itemBean.getState().trim())) {//已重排
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_reset_num_status);
            } else if ("10000012".equals(itemBean.getState().trim())) {//已过号
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_has_over_status);
            } else if ("10000013".equals(itemBean.getState().trim())) {//已转授权
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_has_author_status);
            } else if ("10000014".equals(itemBean.getState().trim())) {//已取消
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_has_cancle_status);
            } else if ("10000016".equals(itemBean.getState().trim())) {//未报销
                holder.iv_deal_status.setBackgroundResource(R.drawable.icon_reimbursment_unreimbursment_status);
            } else {//其他状态不展示
                holder.iv_deal_status.setVisibility(View.GONE);
            }
        }
        // All four buttons share one listener that dispatches on view id, and they are wired in
        // every mode even when their container is hidden.
        holder.tv_action_call_num.setOnClickListener(listener);
        holder.tv_action_over_num.setOnClickListener(listener);
        holder.tv_action_authori.setOnClickListener(listener);
        holder.tv_action_cancel.setOnClickListener(listener);
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout ll_deal_duration, ll_item_bottom_area, ll_action_waitting_deal;
        private TextView tv_apply_name;
        private RoundImageView iv_deal_status;
        private TextView tv_apply_time;
        private TextView tv_apply_bills;
        private TextView tv_apply_attachment;
        private TextView tv_apply_deal_text;
        private TextView tv_apply_deal_time;
        private TextView tv_apply_cellphone;
        private TextView tv_bottom_content;
        private TextView tv_action_call_num, tv_action_over_num, tv_action_authori, tv_action_cancel;
    }

    /*转换状态码为中文*/
    private String switchStatusToString(String status) {
        // Maps the same state codes as the badge logic to labels; any other value, null included,
        // gives "未知".
        if ("10000010".equals(status)) {//已处理
            return "已处理";
        } else if ("10000011".equals(status)) {//已重排
            return "已重排";
        } else if ("10000012".equals(status)) {//已过号
            return "已过号";
        } else if ("10000013".equals(status)) {//已转授权
            return "已转授权";
        } else if ("10000014".equals(status)) {//已取消
            return "已取消";
        } else if ("10000016".equals(status)) {//未报销
            return "未报销";
        } else {//其他
            return "未知";
        }
    }

    /**
     * Captures the row's item and the next user id at bind time, so a click acts on the row it was
     * attached to.
     */
    private class GtasksClickListener implements View.OnClickListener {
        private GtasksBean.GtasksItemBean itemBean;
        private String nextAppointmentUserId;

        public GtasksClickListener(GtasksBean.GtasksItemBean itemBean, String nextAppointmentUserId) {
            this.itemBean = itemBean;
            this.nextAppointmentUserId = nextAppointmentUserId;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on which view was clicked; ids not listed fall through and do nothing.
            switch (view.getId()) {
                case R.id.tv_action_call_num://叫号
                    // Passes the next row's appointment user id, which is empty for the last row.
                    gtasksActionListener.callNumber(itemBean.getAppointmentReimbursementCode(), nextAppointmentUserId);
                    break;
                case R.id.tv_action_over_num://过号
                    gtasksActionListener.skipNum(itemBean.getAppointmentReimbursementCode());
                    break;
                case R.id.tv_action_authori://转授
                    ToAuthorizeActivity.actionStart(mContext, itemBean.getAppointmentReimbursementCode());
                    break;
                case R.id.tv_action_cancel://取消
                    gtasksActionListener.cancelNumber(itemBean.getAppointmentReimbursementCode());
                    break;
                case R.id.ll_item_bottom_area://点击底部条目
                    // Mode 1 hides the bottom area, so only modes 2 and 3 act here, and any other
                    // mode does nothing.
                    if (gTasksType == 2) {//未办件，跳转加号页面
                        AddNumCheckActivity.actionStart(mContext, itemBean.getAppointmentReimbursementCode());
                    } else if (gTasksType == 3) {//唤起dialog进行重排时间的选择
                        // The choices are the week dates CalendarUtil builds for today, plus the
                        // lists getHourList builds from 24 and 60 with their suffixes.
                        OptionSelectDialog optionSelectDialog = OptionSelectDialog.create(mContext, "请选择时间", CalendarUtil.getWeekDateData(CalendarUtil.getDateAndWeek().getDate(), CalendarUtil.getDateAndWeek().getWeek()),
                                DateTimePickerDialog.getHourList(24, "时"), DateTimePickerDialog.getHourList(60, "分"), new int[]{0, 9, 0});

                        optionSelectDialog.show();
                        optionSelectDialog.setIDateTimeSelectListener(new OptionSelectDialog.IDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(final String result) {
                                // The chosen time is confirmed first. Only the confirm button
                                // calls resetNumber with the row's code and the result string, and
                                // cancel does nothing.
                                CommonDialog.showConfirmDialog(mContext, "取消", "确定", "确认修改重排时间为" + result, new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void setConfirm() {
                                        gtasksActionListener.resetNumber(itemBean.getAppointmentReimbursementCode(), result);
                                    }

                                    @Override
                                    public void setCancel() {

                                    }
                                });

                            }
                        });
                    }
                    break;
            }
        }
    }

    /*设置对外接口，使parentActivity可以进行叫号等操作*/
    public void setGtasksActionListener(GtasksActionListener gtasksActionListener) {
        // Needed before any call, skip, cancel or reset click, since onClick calls it without a
        // null check.
        this.gtasksActionListener = gtasksActionListener;
    }

    /*公共接口*/
    public interface GtasksActionListener {
        /**
         * Each method receives the row's appointment reimbursement code.
         */
        void callNumber(String reimbursementCode, String nextAppointmentId);//叫号操作

        void skipNum(String reimbursementCode);//跳过当前号

        void cancelNumber(String reimbursementCode);//取消当前号

        void resetNumber(String reimbursementCode, String date);//重排号，date为重新预约的时间
    }

    /*处理报销单据类型*/
    public String[] transformInvoicesType(String invoicesType) {
        //判断是一条数据还是多条数据
        /*一条数据为：餐饮(1,请吃饭);*/
        if (invoicesType.contains(";")) {//多条数据
            // Several entries: each part between semicolons is handled on its own. Example:
            // "餐饮(1,请吃饭);交通(2,打车)" gives "餐饮(1);交通(2)" and "餐饮(请吃饭);交通(打车)". A single entry with a
            // trailing semicolon also lands here, and split drops the empty tail. Every entry
            // needs a comma, otherwise indexOf returns -1 and substring throws.
            String[] typeEntries = invoicesType.split(";");
            StringBuilder sb_danju = new StringBuilder();
            StringBuilder sb_fujian = new StringBuilder();
            for (int i = 0; i < typeEntries.length; i++) {
                // The text up to the comma plus ");", so "餐饮(1,请吃饭)" adds "餐饮(1);".
                sb_danju.append(typeEntries[i].substring(0, typeEntries[i].indexOf(",")));
                sb_danju.append(");");
                // The text through the opening parenthesis, then everything after the comma, which
                // keeps the closing parenthesis.
                sb_fujian.append(typeEntries[i].substring(0, typeEntries[i].indexOf("(") + 1));
                sb_fujian.append(typeEntries[i].substring(typeEntries[i].indexOf(",") + 1));
                sb_fujian.append(";");
            }
            /*去掉最后一个;*/
            sb_danju.deleteCharAt(sb_danju.length() - 1);
            sb_fujian.deleteCharAt(sb_fujian.length() - 1);
            return new String[]{sb_danju.toString(), sb_fujian.toString()};
        } else {//只有一条数据时
            // One entry and no semicolon: "餐饮(1,请吃饭)" gives "餐饮(1)" and "餐饮(请吃饭)", and a missing
            // comma throws here too.
            return new String[]{
                    invoicesType.substring(0, invoicesType.indexOf(",")) + ")",
                    invoicesType.substring(0, invoicesType.indexOf("(") + 1) + invoicesType.substring(invoicesType.indexOf(",") + 1)};
        }
    }
}
