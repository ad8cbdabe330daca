/*
 * Shows one travelling person's details, either read-only or with a modify button. actionStart
 * opens the read-only form with only the person bean, while actionStartForResult also passes the
 * card-type and transport lists, which getBaseDatas reads only when isOnlyShow is false. initData
 * shows transport either as plain text or as a horizontal list with the person's current choices
 * pre-selected, then bindDatas fills the text fields. Edits go to AddTravelPersonActivity with
 * request code 5, and its result is passed back to this screen's caller.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelToolsListAdapter;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPDetailActivity extends BasePhActivity {
    private TextView mPersonType;
    private TextView mTravelPerson;
    private TextView mRank;
    private TextView mCardType;
    private TextView mStartCity;
    private TextView mEndCity;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mModify;
    private boolean isOnlyShow;
    /**
     * Filled only in editable mode; null when the screen is read-only.
     */
    private ArrayList<PersonCommomInfoBean.ZjlxBean> mListCardType;
    private ArrayList<PersonCommomInfoBean.JtgjBean> mListTools;
    private TravelPersonBean mPersonBean;
    private RecyclerView mRvTools;
    private LinearLayoutManager mLayoutManager;
    private TravelToolsListAdapter mAdapter;
    private List<PersonCommomInfoBean.JtgjBean> mListToolsSelected;
    private TextView mCardName;
    private TextView mTvTools;

    /**
     * All extras go into one bundle under "data"; the lists are cast to Serializable here and to
     * ArrayList in getBaseDatas, so the caller should pass ArrayList instances.
     */
    public static void actionStartForResult(Activity mActivity, int requestTPCode, List<PersonCommomInfoBean.ZjlxBean> listCardType,
                                            List<PersonCommomInfoBean.JtgjBean> listTools, TravelPersonBean bean) {
        Intent intent = new Intent(mActivity, TPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cradType", (Serializable) listCardType);
        bundle.putSerializable("tools", (Serializable) listTools);
        bundle.putParcelable("personBean", bean);
        intent.putExtra("data", bundle);
        mActivity.startActivityForResult(intent, requestTPCode);
    }

    /**
     * Read-only entry: no lists are passed, and initData hides the modify button so they are never
     * needed.
     */
    public static void actionStart(Activity mActivity, TravelPersonBean bean) {
        Intent intent = new Intent(mActivity, TPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnlyShow", true);
        bundle.putParcelable("personBean", bean);
        intent.putExtra("data", bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Bundle bundle = getIntent().getBundleExtra("data");
        // A missing key defaults to false, so the for-result entry is editable.
        isOnlyShow = bundle.getBoolean("isOnlyShow", false);
        if (!isOnlyShow) {
            mListCardType = (ArrayList<PersonCommomInfoBean.ZjlxBean>) bundle.getSerializable("cradType");
            mListTools = (ArrayList<PersonCommomInfoBean.JtgjBean>) bundle.getSerializable("tools");
        }
        mPersonBean = (TravelPersonBean) bundle.getParcelable("personBean");
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_person_detail;
    }

    @Override
    protected void initViews() {
        mPersonType = (TextView) findViewById(R.id.tv_person_type_value);
        mTravelPerson = (TextView) findViewById(R.id.tv_travel_person_value);
        mRank = (TextView) findViewById(R.id.tv_rank_value);
        mCardType = (TextView) findViewById(R.id.tv_card_type_value);
        mStartCity = (TextView) findViewById(R.id.tv_start_city_value);
        mEndCity = (TextView) findViewById(R.id.tv_end_city_value);
        mStartTime = (TextView) findViewById(R.id.tv_start_time_value);
        mEndTime = (TextView) findViewById(R.id.tv_end_time_value);
        mModify = (TextView) findViewById(R.id.tv_modify);
        mCardName = (TextView) findViewById(R.id.tv_cardname_value);
        mRvTools = (RecyclerView) findViewById(R.id.rv_tools);
        mTvTools = (TextView) findViewById(R.id.tv_tools_value);
    }

    @Override
    protected void initClickListener() {
        mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 must match the check in onActivityResult.
                AddTravelPersonActivity.actionStartForResultModify(TPDetailActivity.this, 5, mListCardType, mListTools, mPersonBean);
            }
        });
    }

    @Override
    protected void initData() {
        mListToolsSelected = new ArrayList<>();
        if (isOnlyShow) {
            // Read-only: the stored transport string is shown with its square brackets removed,
            // e.g. "[A,B]" becomes "A,B".
            mRvTools.setVisibility(View.GONE);
            mTvTools.setVisibility(View.VISIBLE);
            String tools = mPersonBean.getFldjiaotonggongj();
            tools = tools.replace("[","");
            tools = tools.replace("]","");
            mTvTools.setText(tools);
            mModify.setVisibility(View.GONE);
        } else {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mRvTools.setLayoutManager(mLayoutManager);
            String tools = mPersonBean.getFldjiaotonggongj();
            Log.i("hh","交通工具"+tools);
            // Each comma-separated token marks the first list item whose text equals it; e.g.
            // "A,B" selects the items with text A and B, and a token with extra spaces matches
            // nothing. The flags are set on mListTools itself, which the adapter then shows.
            String[] strings = tools.split(",");
            for (int i = 0; i < strings.length; i++) {
                for (int j = 0; j < mListTools.size(); j++) {
                    if (strings[i].equals(mListTools.get(j).getText())) {
                        mListTools.get(j).setSelected(true);
                        break;
                    }
                }
            }
            mAdapter = new TravelToolsListAdapter(TPDetailActivity.this, mListTools);
            mRvTools.setAdapter(mAdapter);
        }
        bindDatas();
    }

    private void bindDatas() {
        mPersonType.setText(mPersonBean.getRylbie());
        String str = mPersonBean.getFldChuxingren();
        // Only the part before the first "/" is shown, e.g. "Name/123" gives "Name"; a string
        // without "/" or starting with "/" is shown whole.
        if (str.indexOf("/") > 0) {
            mTravelPerson.setText(str.substring(0,str.indexOf("/")));
        } else {
            mTravelPerson.setText(mPersonBean.getFldChuxingren());
        }
        mRank.setText(mPersonBean.getFldzhicheng());
        mCardType.setText(mPersonBean.getFldzhengjianleix());
        mCardName.setText(mPersonBean.getFldzhengjianname());
        mStartCity.setText(mPersonBean.getFldchufacity());
        mEndCity.setText(mPersonBean.getFldmudidicity());
        mStartTime.setText(mPersonBean.getFldChuFaDate());
        mEndTime.setText(mPersonBean.getFldDaoDaDate());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 with data is passed on; this screen then closes so the caller
        // receives the edited person.
        if (5 == requestCode && 5 == resultCode && null != data) {
            setResult(5, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so Umeng can pair them.
        MobclickAgent.onPageStart("差旅出行人详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅出行人详情");
        MobclickAgent.onPause(this);
    }
}
