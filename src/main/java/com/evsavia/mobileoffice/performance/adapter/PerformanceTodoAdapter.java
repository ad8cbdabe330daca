/*
 * Backs a list of department rows for a performance score-adjustment screen: each row shows a rank
 * and a department name, and a tap opens a web page in the landscape web activity. setmDatas must
 * be called before anything is shown; until then mDatas is null and getCount reports zero rows. On
 * each tap the click listener builds the page URL from three sources: the signed-in user from
 * AppSetting, the shared parent dataBean, and the tapped row's bean. isHistory chooses between two
 * forms of the query string.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.activity.TbsForMobileLandscapeActivity;

import java.net.URLEncoder;
import java.util.List;

public class PerformanceTodoAdapter extends BaseAdapter {
    private Context mContext;
    private List<PerformanceWaitAndCheckListBean.DataBean.AdjustScoreListBean> mDatas;
    private PerformanceWaitAndCheckListBean.DataBean dataBean;
    private boolean isHistory;

    /**
     * The caller supplies rows and parent bean together. dataBean gives every row's URL the same
     * assessment id, assessment name and plan year. history picks the history form of the page.
     */
    public void setmDatas(Context Context, List<PerformanceWaitAndCheckListBean.DataBean.AdjustScoreListBean> Datas, PerformanceWaitAndCheckListBean.DataBean listbean, boolean history) {
        mContext = Context;
        mDatas = Datas;
        dataBean = listbean;
        isHistory = history;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view does not call getView or getItem before
        // data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an item when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PerformanceWaitAndCheckListBean.DataBean.AdjustScoreListBean itemBean = mDatas.get(position);
        ViewHolder viewHolder;
        // A new row view is inflated and its child views looked up once; recycled views carry
        // their ViewHolder in the tag, so later binds skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_department, parent, false);
            viewHolder.tv_performance_name = convertView.findViewById(R.id.tv_performance_name);
            viewHolder.tv_performance_work = convertView.findViewById(R.id.tv_performance_work);
            viewHolder.tv_performance_status = convertView.findViewById(R.id.tv_performance_status);
            viewHolder.iv_turn = convertView.findViewById(R.id.iv_turn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mDatas.size() > 0) {
            viewHolder.tv_performance_status.setText(itemBean.getRank());
            // The name field is blanked on every bind, so a recycled view never keeps text from an
            // earlier bind.
            viewHolder.tv_performance_name.setText("");
            viewHolder.tv_performance_work.setText(itemBean.getDeptName());
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // position. It captures the final itemBean, so a tap uses the row now shown.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If building the URL throws, nothing is launched and the error is logged.
                    try {
                        String url;
                        // Both branches build the same query except that the history form starts
                        // with type=history. Free-text values (user name, assessment name,
                        // department name) go through URLEncoder with UTF-8, so a name such as "A
                        // B" is sent as "A+B". Ids, year, permissions, form type and crId are
                        // appended unencoded.
                        if (isHistory) {
                            url = "https://portal.example/performance/Mobile/ScoreLevel.html?type=history&empNo=" +
                                    AppSetting.getInstance().getUserbean().getUsercode() + "&name=" + URLEncoder.encode(AppSetting.getInstance().getUserbean().getUsername(), "UTF-8") +
                                    "&aid=" + dataBean.getAssessmentId() + "&assessmentName=" + URLEncoder.encode(dataBean.getAssessmentName(), "UTF-8") +
                                    "&orgNo=" + itemBean.getOrgNo() + "&depNo=" + itemBean.getDeptNo() +
                                    "&depName=" + URLEncoder.encode(itemBean.getDeptName(), "UTF-8") +
                                    "&groupId=" + itemBean.getGroupId() + "&year=" + dataBean.getPlanYear()+"&perms=" + itemBean.getPermissions()+"&formType=" +
                                    itemBean.getFromType()+"&crId=" +itemBean.getCoreRelevanceId();
                            TbsForMobileLandscapeActivity.actionStart(mContext, url,"绩效调分调等级");
                        } else {
                            url = "https://portal.example/performance/Mobile/ScoreLevel.html?empNo=" +
                                    AppSetting.getInstance().getUserbean().getUsercode() + "&name=" + URLEncoder.encode(AppSetting.getInstance().getUserbean().getUsername(), "UTF-8") +
                                    "&aid=" + dataBean.getAssessmentId() + "&assessmentName=" + URLEncoder.encode(dataBean.getAssessmentName(), "UTF-8") +
                                    "&orgNo=" + itemBean.getOrgNo() + "&depNo=" + itemBean.getDeptNo() +
                                    "&depName=" + URLEncoder.encode(itemBean.getDeptName(), "UTF-8") +
                                    "&groupId=" + itemBean.getGroupId() + "&year=" + dataBean.getPlanYear()+"&perms=" + itemBean.getPermissions()+"&formType=" +
                                    itemBean.getFromType()+"&crId="+itemBean.getCoreRelevanceId();
                            TbsForMobileLandscapeActivity.actionStart(mContext, url,"绩效调分调等级");
                        }
                        // The URL is logged only after the page was launched, so a failed build
                        // leaves only the error log.
                        Log.d("绩效调分调", url);
                    } catch (Exception e) {
                        Log.e("绩效调分调", "Failed to build ScoreLevel URL", e);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Holds the child views found at inflation so recycled rows can be rebound without new
     * lookups.
     */
    private class ViewHolder {
        private TextView tv_performance_name, tv_performance_work, tv_performance_status;
        private ImageView iv_turn;
    }
}
