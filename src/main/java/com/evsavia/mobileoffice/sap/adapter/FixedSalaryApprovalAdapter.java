/*
 * Feeds a list of fixed-salary approval rows from one ES0003Bean into an Android list. setmDatas
 * stores the bean and triggers a redraw, getCount and getView read its ZHRT_0003_LIST, and each
 * row is bound through a ViewHolder cached on the row view. The bean-level ZDTTY value picks the
 * layout for every row: "1" shows one set of current fields, while "2" also shows the original
 * department, post, title level and target salary and relabels the current fields. Each row's
 * checkbox writes into its list item's checked flag, and tapping a row opens
 * FixedSalaryDetailsActivity with that item and the same ZDTTY.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.activity.FixedSalaryDetailsActivity;

//定薪审批
public class FixedSalaryApprovalAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start the details activity when a row is clicked.
     */
    private Context mContext;


    /**
     * Single response bean that holds both the row list and the ZDTTY display type; it is null
     * until setmDatas is called, and getCount reports that as an empty list.
     */
    private SapCommonBean.ES0003Bean mDatas;


    public FixedSalaryApprovalAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public int getCount() {
        // The count comes from the inner list, so a non-null bean with an empty list yields zero
        // rows and getView is not asked for any position.
        return mDatas == null ? 0 : mDatas.getZHRT_0003_LIST().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list item itself, while getItemId below is only the position, so ids do not
        // follow items across a new setmDatas.
        return mDatas.getZHRT_0003_LIST().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live bean, so callers see the checked flags that the row checkboxes have written
     * into its items.
     */
    public SapCommonBean.ES0003Bean getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole data set and redraws; the new bean's ZDTTY then governs how every visible
     * row is rebound.
     */
    public void setmDatas(SapCommonBean.ES0003Bean mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the checkbox and click listeners created below capture this row's
        // item, not whatever position the recycled view shows later.
        final SapCommonBean.ES0003Bean.ZHRT0003LISTBean data = mDatas.getZHRT_0003_LIST().get(position);
        ViewHolder holder;
        // A row view is inflated only when the list has none to recycle; all view lookups happen
        // once here and are cached in the holder tagged onto the view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fixed_salary_approval, parent, false);
            holder.cb_item_0003_top = (CheckBox) convertView.findViewById(R.id.cb_item_choose);
            holder.tv_item_0003_top_name = (TextView) convertView.findViewById(R.id.item_name_value);
            holder.item_type=(TextView)convertView.findViewById(R.id.item_type);
            holder.ll_item_0003_orginal_department =(LinearLayout)convertView.findViewById(R.id.ll_original_item_department);
            holder.ll_item_0003_orginal_post=(LinearLayout)convertView.findViewById(R.id.ll_original_item_post);
            holder.ll_item_0003_orginal_title_level = (LinearLayout)convertView.findViewById(R.id.ll_item_original_title_level);
            holder.ll_item_0003_job_hierarchy = (LinearLayout)convertView.findViewById(R.id.ll_item_job_hierarchy);
            holder.ll_item_0003_orginal_annual_target_salary = (LinearLayout)convertView.findViewById(R.id.ll_item_original_annual_target_salary);
            holder.ll_item_original_title_level2 = (LinearLayout)convertView.findViewById(R.id.ll_item_original_title_level2);
            holder.ll_item_title_level = (LinearLayout)convertView.findViewById(R.id.ll_item_title_level);


            holder.tv_item_0003_orginal_department =(TextView)convertView.findViewById(R.id.item_original_department_value);
            holder.tv_item_0003_orginal_post=(TextView)convertView.findViewById(R.id.item_original_post_value);
            holder.tv_item_0003_orginal_title_level=(TextView)convertView.findViewById(R.id.item_original_title_level_value);

            holder.tv_item_0003_department= (TextView) convertView.findViewById(R.id.item_department_value);
            holder.tv_item_0003_post = (TextView) convertView.findViewById(R.id.item_post_value);
            holder.tv_item_0003_job_hierarchy = (TextView) convertView.findViewById(R.id.item_job_hierarchy_value);
            holder.tv_item_0003_title_level = (TextView) convertView.findViewById(R.id.item_title_level_value);
            holder.tv_item_0003_annual_target_salary = (TextView) convertView.findViewById(R.id.tv_annual_target_salary_value);
            holder.tv_item_0003_original_annual_target_salary = (TextView) convertView.findViewById(R.id.tv_original_annual_target_salary_value) ;

            holder.tv_item_0003_department_remarks = (TextView) convertView.findViewById(R.id.item_department);
            holder.tv_item_0003_post_remarks = (TextView) convertView.findViewById(R.id.item_post);
            holder.tv_item_0003_job_hierarchy_remarks = (TextView) convertView.findViewById(R.id.item_job_hierarchy);
            holder.tv_item_0003_title_level_remarks =(TextView) convertView.findViewById(R.id.item_title_level);

            holder.tv_item_0003_date = (TextView) convertView.findViewById(R.id.item_date_value);
            holder.tv_annual_target_salary = (TextView) convertView.findViewById(R.id.tv_annual_target_salary);
            holder.tv_original_title_level_value=(TextView)convertView.findViewById(R.id.tv_original_title_level_value);
            holder.tvTitle_level_value=(TextView)convertView.findViewById(R.id.tv_title_level_value);
            // Captions are read right after inflation and before any setText, so they hold the
            // layout's own labels. Type "1" rows restore them because type "2" binding overwrites
            // these same TextViews with "current ..." labels, and a recycled view can carry those
            // labels over.
            holder.department_caption = holder.tv_item_0003_department_remarks.getText();
            holder.post_caption = holder.tv_item_0003_post_remarks.getText();
            holder.job_hierarchy_caption = holder.tv_item_0003_job_hierarchy_remarks.getText();
            holder.title_level_caption = holder.tv_item_0003_title_level_remarks.getText();
            holder.annual_target_salary_caption = holder.tv_annual_target_salary.getText();


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type "1" hides every original-value block and the second title-level block, shows the
        // job hierarchy block, and fills in only current values.
        if ("1".equals( mDatas.getZDTTY()) ){
            holder.ll_item_0003_orginal_department.setVisibility(View.GONE);
            holder.ll_item_0003_orginal_post.setVisibility(View.GONE);
            holder.ll_item_0003_orginal_title_level.setVisibility(View.GONE);
            holder.ll_item_0003_orginal_annual_target_salary.setVisibility(View.GONE);
            holder.ll_item_original_title_level2.setVisibility(View.GONE);
            holder.ll_item_title_level.setVisibility(View.GONE);
            holder.ll_item_0003_job_hierarchy.setVisibility(View.VISIBLE);
            holder.tv_item_0003_department_remarks.setText(holder.department_caption);
            holder.tv_item_0003_post_remarks.setText(holder.post_caption);
            holder.tv_item_0003_job_hierarchy_remarks.setText(holder.job_hierarchy_caption);
            holder.tv_item_0003_title_level_remarks.setText(holder.title_level_caption);
            holder.tv_annual_target_salary.setText(holder.annual_target_salary_caption);
            holder.tv_item_0003_top_name.setText(data.getENAME());
            holder.item_type.setText(data.getWERKS_T());
            holder.tv_item_0003_department.setText(data.getORGTX());//部门
            holder.tv_item_0003_post.setText(data.getSTEXT());//岗位
            holder.tv_item_0003_job_hierarchy.setText(data.getZGZJE());//职衔
            holder.tv_item_0003_annual_target_salary.setText(data.getZMBXC());//年度目标薪酬
            holder.tv_item_0003_title_level.setText(data.getPTEXT());
            // An all-zero date is shown as an empty string instead of being printed; any other
            // value goes to setText unchanged.
            if ("0000-00-00".equals(data.getBEGDA())) {//发信日期
                holder.tv_item_0003_date.setText("");//发信日期
            }else {
                holder.tv_item_0003_date.setText(data.getBEGDA());//发信日期
            }
        }else if ("2".equals(mDatas.getZDTTY())){
            holder.item_type.setText(data.getWERKS_T());
            holder.ll_item_0003_orginal_department.setVisibility(View.VISIBLE);
            holder.ll_item_0003_orginal_post.setVisibility(View.VISIBLE);
            holder.ll_item_0003_orginal_title_level.setVisibility(View.VISIBLE);
            holder.ll_item_0003_orginal_annual_target_salary.setVisibility(View.VISIBLE);

            holder.ll_item_0003_job_hierarchy.setVisibility(View.GONE);

            holder.ll_item_original_title_level2.setVisibility(View.VISIBLE);
            holder.ll_item_title_level.setVisibility(View.VISIBLE);
            holder.tv_item_0003_top_name.setText(data.getENAME());

            holder.tv_item_0003_department_remarks.setText("现部门");
            holder.tv_item_0003_post_remarks.setText("现岗位");
            holder.tv_item_0003_job_hierarchy_remarks.setText("现职衔");
            // PTEXT and OR_PTEXT are filled into the extra title-level value pair that only this
            // mode makes visible.
            holder.tv_item_0003_title_level_remarks.setText("现基本工资");

            holder.tv_annual_target_salary.setText("现年度目标薪酬");

            holder.tv_item_0003_orginal_department.setText(data.getOR_ORGTX());//部门
            holder.tv_item_0003_orginal_post.setText(data.getOR_STEXT());//岗位
            holder.tv_item_0003_orginal_title_level.setText(data.getOR_ZGZJE());//职衔
            holder.tv_item_0003_department.setText(data.getORGTX());//部门
            holder.tv_item_0003_post.setText(data.getSTEXT());//岗位
            holder.tv_item_0003_title_level.setText(data.getZGZJE());//职衔

            holder.tv_item_0003_annual_target_salary.setText(data.getZMBXC());//年度目标薪酬
            holder.tv_item_0003_original_annual_target_salary.setText(data.getOR_ZMBXC());//年度目标薪酬
            holder.tv_original_title_level_value.setText(data.getOR_PTEXT());
            holder.tvTitle_level_value.setText(data.getPTEXT());
            if ("0000-00-00".equals(data.getBEGDA())) {//发信日期
                holder.tv_item_0003_date.setText("");//发信日期
            }else {
                holder.tv_item_0003_date.setText(data.getBEGDA());//发信日期
            }
        }

        // Selection wiring is skipped when the checkbox lookup returned null.
        if (holder.cb_item_0003_top != null) {
            // 复用视图时先移除旧监听，避免改动上一条数据
            holder.cb_item_0003_top.setOnCheckedChangeListener(null);
            // The item's checked flag is the source of truth, so a recycled row shows the state of
            // the item it now displays, not the state of the item it showed before.
            holder.cb_item_0003_top.setChecked(data.isChecked());
            holder.cb_item_0003_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //保存当前状态
                    data.setChecked(isChecked);
                }
            });
        }
        // A fresh listener is set on every bind so that the click opens details for the current
        // item and passes along the same ZDTTY the list used.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixedSalaryDetailsActivity.actionStart(mContext,data,mDatas.getZDTTY());
            }
        });
        return convertView;
    }

    /**
     * Holds the view references and the layout's default caption texts for one inflated row; it
     * stays attached as the row view's tag for as long as the view is recycled.
     */
    private class ViewHolder {
        private CheckBox cb_item_0003_top;
        private TextView tv_item_0003_top_name;
        private TextView item_type;
        private TextView tv_item_0003_department;
        private LinearLayout ll_item_0003_orginal_department;
        private TextView tv_item_0003_orginal_department;
        private LinearLayout ll_item_0003_orginal_post;
        private TextView tv_item_0003_orginal_post;
        private LinearLayout ll_item_0003_orginal_title_level;
        private TextView tv_item_0003_orginal_title_level;
        private LinearLayout ll_item_0003_job_hierarchy;
        private LinearLayout ll_item_0003_orginal_annual_target_salary;
        private LinearLayout ll_item_title_level;
        private LinearLayout ll_item_original_title_level2;

        private TextView tv_item_0003_post;
        private TextView tv_item_0003_job_hierarchy;
        private TextView tv_item_0003_title_level;
        private TextView tv_item_0003_date;
        private TextView tv_item_0003_annual_target_salary;
        private TextView tv_item_0003_original_annual_target_salary;

        private TextView tv_item_0003_department_remarks;
        private TextView tv_item_0003_post_remarks;
        private TextView tv_item_0003_job_hierarchy_remarks;
        private TextView tv_item_0003_title_level_remarks;

        private TextView tv_annual_target_salary;

        private TextView tv_original_title_level_value;
        private  TextView tvTitle_level_value;

        /**
         * Default caption texts captured at inflation, used to undo the type "2" relabelling.
         */
        private CharSequence department_caption;
        private CharSequence post_caption;
        private CharSequence job_hierarchy_caption;
        private CharSequence title_level_caption;
        private CharSequence annual_target_salary_caption;


    }
}
