/*
 * Lists pending approval forms and, when checkbox mode is on, tracks which rows the user ticks.
 * Ticks go into two parallel lists, row positions and the matching beans, updated by each
 * checkbox's click listener. getCommitSelectIds turns the positions back into a comma-joined
 * string of wf_ins_id values from the data list, and clearSelectedDate empties both lists.
 * setShowCheckBox only changes a flag that getView reads the next time rows are bound.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;

import java.util.ArrayList;
import java.util.List;

public class WaitingCheckListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WaitingCheckFormBean2> mDatas;
    /**
     * Overwritten at the start of every getView call, so it only holds the bean of the row bound
     * most recently.
     */
    WaitingCheckFormBean2 bean;
    private LayoutInflater mInflater;
    /**
     * Positions into mDatas, kept in the order the rows were ticked; selectedBeans holds the
     * matching beans in the same order.
     */
    private List<Integer> selectIds;
    private List<WaitingCheckFormBean2> selectedBeans;
    private boolean showCheckBox;

    public WaitingCheckListAdapter(Context mContext, List<WaitingCheckFormBean2> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        selectIds = new ArrayList<>();
        selectedBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public WaitingCheckFormBean2 getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        bean = mDatas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_waiting_check, parent, false);

            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.mTitleTxt = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mApplyTimeTxt = (TextView) convertView.findViewById(R.id.tv_apply_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (showCheckBox) {  //显示复选框

            holder.mCheckBox.setVisibility(View.VISIBLE);
            // The checked state comes from selectIds and not from the view, so a recycled checkbox
            // shows the right state for its new row.
            if (selectIds.contains(new Integer(position))) {
                holder.mCheckBox.setChecked(true);
            } else {
                holder.mCheckBox.setChecked(false);
            }

            // A new listener replaces the old one on every bind, so the captured position is
            // always this row's current one.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wrapping the position in an Integer makes remove match by value; a bare int
                    // would call remove(int) and delete by index instead.
                    if (selectIds.contains(new Integer(position))) { //包含该值，则取消选中
                        selectIds.remove(new Integer(position));
                        selectedBeans.remove(mDatas.get(position));
                    } else {
                        selectIds.add(new Integer(position));
                        selectedBeans.add(mDatas.get(position));
                    }
                }
            });
        } else { //未显示复选框
            // Outside selection mode the box is hidden but is still set from the bean's own
            // isCheck flag.
            holder.mCheckBox.setChecked(bean.isCheck());
            holder.mCheckBox.setVisibility(View.GONE);
        }
        holder.mTitleTxt.setText(bean.getApplicant_name() + "的" + bean.getDesciption());
        holder.mApplyTimeTxt.setText(bean.getCreate_data());

        return convertView;
    }

    /**
     * 获取提交时的字符串， 工作流ID之间用逗号隔开（ Wf_ins_id）
     *
     * @return 经一次或多次筛选后的Ids
     */

    public String getCommitSelectIds() {
        // Example: ticking positions 2 then 0, whose ids are 17 and 9, builds "17,9," and the last
        // character is cut off to give "17,9"; with nothing ticked the result is "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectIds.size(); i++) {
            sb.append(mDatas.get(selectIds.get(i)).getWf_ins_id()).append(",");
        }
        return selectIds.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);

    }

    /**
     * 获取提交完成后待审核集合中数据
     *
     * @return 经一次或多次筛选后的数据
     */
    public List<WaitingCheckFormBean2> getSelectedBeans() {
        // Returns the live list, so clearSelectedDate also empties the list a caller already
        // holds.
        return selectedBeans;
    }

    public void clearSelectedDate() {
        selectIds.clear();
        selectedBeans.clear();
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    private class ViewHolder {
        private CheckBox mCheckBox;
        private TextView mTitleTxt;
        private TextView mApplyTimeTxt;

    }
}
