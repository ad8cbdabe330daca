/*
 * Turns a list of "other target" items into numbered ListView rows showing name, weight,
 * description and score. When WaitOperation is 1 or 5, tapping the score opens the shared
 * KeyboardPopupWindow for entry. The caller builds the adapter with an outer position and a
 * callback, then calls setDatas. setDatas stores the rows, copies them into KpiAndGsListBean
 * objects and redraws. Each confirmed entry goes to EmployeeCoreDataCall.setScoreData together
 * with both the outer and the row position. Values in (0, 100] pass through; anything else is
 * reported as "0" with a toast.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他指标适配器
 */
public class PerformanceEmployeesOtherTargetScoreAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing rows; their count is the number of list rows.
     */
    private List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> otherTargetData;
    private List<KpiAndGsListBean> otherTargetListBeans;
    /**
     * When non-empty, its score at each row index replaces the item's own score on screen, so it
     * needs at least as many entries as otherTargetData.
     */
    private List<KpiAndGsListBean> kpiAndGsListBeans;//KPI的bean
    /**
     * Only 1 and 5 make the score tappable; every other value leaves it display-only.
     */
    private int WaitOperation;
    private EmployeeCoreDataCall employeeCoreDataCall;
    /**
     * Handed back unchanged as the first argument of every setScoreData call.
     */
    private int upPosition;
    private KeyboardPopupWindow keyboardPopupWindow;

    public interface EmployeeCoreDataCall {
        /**
         * Receives each confirmed entry as a string: either the value as typed, or "0" when it
         * fails the range check.
         */
        void setScoreData(int upPosition,int position, String scoreValue);
    }

    public PerformanceEmployeesOtherTargetScoreAdapter(int upPosition,EmployeeCoreDataCall employeeCoreDataCall) {
        this.employeeCoreDataCall = employeeCoreDataCall;
        this.upPosition = upPosition;
    }

    /**
     * Must run before rows are drawn, because getView inflates with mContext and reads the popup
     * set here.
     */
    public void setDatas(Context context, List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> Datas, int WaitOperation, List<KpiAndGsListBean> kpiAndGsListBeans, KeyboardPopupWindow mKeyboardPopupWindow) {
        mContext = context;
        otherTargetData = Datas;
        this.WaitOperation = WaitOperation;
        this.kpiAndGsListBeans = kpiAndGsListBeans;
        this.keyboardPopupWindow = mKeyboardPopupWindow;
        initListener();
        notifyDataSetChanged();
    }

    /**
     * 将传入的数据转换为评分列表
     */
    private void initListener() {
        // A null or empty list skips the copy, so otherTargetListBeans keeps whatever it held
        // before, or null at first.
        if (otherTargetData != null && otherTargetData.size() > 0) {
            otherTargetListBeans = new ArrayList<>();
            for (int i = 0; i < otherTargetData.size(); i++) {
                KpiAndGsListBean gsBeanModel = new KpiAndGsListBean();
                gsBeanModel.setIndexWeight(otherTargetData.get(i).getIndexWeight());
                gsBeanModel.setPlanId(otherTargetData.get(i).getPlanId());
                // Appending "" turns the score into a String whatever its declared type.
                gsBeanModel.setScore(otherTargetData.get(i).getScore() + "");
                otherTargetListBeans.add(gsBeanModel);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached with no data.
        return otherTargetData == null ? 0 : otherTargetData.size();
    }

    @Override
    public Object getItem(int position) {
        return otherTargetData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // No bounds check; ListView only asks for positions below getCount.
        final AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean itemBean = otherTargetData.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_othertarget, parent, false);
            viewHolder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            viewHolder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            viewHolder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            viewHolder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            viewHolder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            // The position tag is written only when the row is first inflated.
            viewHolder.tv_mark.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Numbering starts at 1; position 4 adds to 5 before the string append, showing "5".
        viewHolder.tv_sequence_number.setText(position + 1 + "");
        viewHolder.tv_metric_name.setText(itemBean.getIndexName());
        viewHolder.tv_weight.setText(itemBean.getIndexWeight() + "%");
        viewHolder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());

        // The override list is indexed by row position, not by any id.
        if(kpiAndGsListBeans!=null&&kpiAndGsListBeans.size()>0){
            viewHolder.tv_mark.setText(kpiAndGsListBeans.get(position).getScore());
        }else {
            viewHolder.tv_mark.setText(itemBean.getScore());
        }
        // The listener is set or cleared on every bind, because recycled rows would otherwise keep
        // a click handler from an editable state.
        if (WaitOperation == 1 || WaitOperation == 5) {
            viewHolder.tv_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyboardPopupWindow != null) {
                        keyboardPopupWindow.setTextViewPopupWindow(viewHolder.tv_mark, new KeyboardPopupWindow.OnActionDownClickListener() {
                            @Override
                            public void setConfirmText(String socre) {
                                // The typed text stays on screen even when it is rejected and "0"
                                // is sent instead.
                                viewHolder.tv_mark.setText(socre);
                                // Worked through: "85" is above 0 and at most 100, so it is passed
                                // on; "0" or "120" fails and "0" is sent. TextUtils.isEmpty also
                                // covers null.
                                if (!TextUtils.isEmpty(socre) && socre.length() > 0 && Float.valueOf(socre) > 0 && Float.valueOf(socre) <= 100) {//小于等于0或大于100值不合法
                                    employeeCoreDataCall.setScoreData(upPosition,position, socre);
                                } else {
                                    employeeCoreDataCall.setScoreData(upPosition,position, "0");
                                    ToastUtil.showToast(mContext, "输入数值不合法！");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            viewHolder.tv_mark.setOnClickListener(null);
        }
        // Rows alternate colours: even positions white, odd ones performance_e9e7e8. Positions are
        // never negative, so one branch always applies.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_sequence_number;
        private TextView tv_metric_name;
        private TextView tv_weight;
        private TextView tv_target_describe;
        private TextView tv_mark;
    }
}
