/*
 * Lists already-handled approval items read-only. initData builds the list adapter with editing
 * off and asks the presenter for the list with the "B" argument, and the presenter hands the
 * result back through getToDoList. That callback keeps the full result in adpterDatas, narrowed to
 * a fixed set of WF_NUM codes when leave mode is on, and the search box filters what the adapter
 * shows without touching adpterDatas. A SAPEvent switches leave mode and triggers a fresh request.
 */
package com.evsavia.mobileoffice.sap.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.SapWaitingCheckListAdapter;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.presenter.SapWaitingCheckPresenter;
import com.evsavia.mobileoffice.sap.view.activity.SapWaitCheckActivity;
import com.evsavia.mobileoffice.sap.view.iview.ISapWaitingCheckView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SapHasCheckedFragment extends BaseFragment implements ISapWaitingCheckView {

    private LinearLayout ll_progrss_bar;
    private LinearLayout ll_item_edit;
    private LinearLayout ll_search_area;
    private ListView mListView;
    private EditText mSearch;
    private CheckBox mCheckBox;
    private TextView mBatchRefusal;
    private TextView mBatchAgreement;
    /**
     * Full list from the last load, after leave filtering; null until the first getToDoList
     * callback. Searches always filter from this list, so clearing the query restores it.
     */
    private List<SapListBean.TodolistBean> adpterDatas;
    private SapWaitingCheckListAdapter mAdapter;
    private SapWaitingCheckPresenter mPresenter;
    /**
     * Leave mode starts from the hosting activity's value and is changed afterwards only by
     * SAPEvent.
     */
    private boolean isLeave = false;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sap_waiting_check, null, false);
        ll_progrss_bar = view.findViewById(R.id.ll_progrss_bar);
        ll_item_edit = view.findViewById(R.id.ll_item_edit);
        ll_search_area = view.findViewById(R.id.ll_search_area);
        // The batch approve/refuse bar is hidden because items in this list are only viewed.
        ll_item_edit.setVisibility(View.GONE);
        mCheckBox = view.findViewById(R.id.cb_choose_all);
        mBatchRefusal = view.findViewById(R.id.tv_batch_refusal);
        mBatchAgreement = view.findViewById(R.id.tv_batch_agreement);
        mListView = (ListView) view.findViewById(R.id.lv_travel_ctrip_datas);
        mSearch = view.findViewById(R.id.et_editText);
        return view;
    }

    @Override
    public void initData() {
        // The host must be a SapWaitCheckActivity, otherwise this cast throws.
        isLeave = ((SapWaitCheckActivity) getActivity()).isLeave();
        // adpterDatas is still null here; the adapter gets real data later through setDatas in
        // getToDoList.
        mAdapter = new SapWaitingCheckListAdapter(getActivity(), adpterDatas);
        mListView.setAdapter(mAdapter);
        mAdapter.setCanEdit(false);
        mPresenter = new SapWaitingCheckPresenter(this);
        refreshData();
        initClickListener();
    }

    private void refreshData() {
        // Same request as the pending-items fragment except for the second argument, which here is
        // "B".
        mPresenter.getToDoList("365", "B", AppSetting.getInstance().getUserbean().getUsercode());
    }

    /**
     * 初始化按钮监听
     */
    private void initClickListener() {

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<SapListBean.TodolistBean> searchDatas = new ArrayList<>();
                    searchDatas.clear();
                    // The match is a plain substring test against each item's fastjson
                    // serialization, so text that appears anywhere in the serialized item, in a
                    // key or a value, matches.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        for (int i = 0; i < adpterDatas.size(); i++) {
                            String datas = JSONObject.toJSONString(adpterDatas.get(i));
                            if (datas.contains(v.getText())) {
                                searchDatas.add(adpterDatas.get(i));
                            }
                        }
                        mAdapter.setDatas(searchDatas);
                    } else {
                        // An empty query shows the full list again.
                        mAdapter.setDatas(adpterDatas);
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard, which was open for typing, so it closes after the
                    // search action.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true marks the search action as handled; any other editor action
                    // returns false so default handling continues.
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void showHintMsg(String msg){

    }

    @Override
    public void showLoading(String message) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showLongToast(getActivity(), errmsg);
        // After a failed load the search box is hidden, so there is nothing to search.
        ll_search_area.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getToDoList(SapListBean datas) {
        if (datas != null && datas.getTodolist().size() > 0) {
            ll_search_area.setVisibility(View.VISIBLE);
            adpterDatas = dealWithData(datas.getTodolist(),isLeave);
            mAdapter.setDatas(adpterDatas);
        } else {
            ll_search_area.setVisibility(View.GONE);
            adpterDatas = new ArrayList<>();
            mAdapter.setDatas(adpterDatas);
        }
    }

    /**
     * With leave mode off the input list itself is returned. With it on, a new list holds only the
     * items whose WF_NUM equals one of the listed codes, in their original order; for example
     * codes HR0020, X, HR0030 give a two-item list.
     */
    private List<SapListBean.TodolistBean> dealWithData(List<SapListBean.TodolistBean> resultDatas, boolean isLeave) {
        if(isLeave){
            List<SapListBean.TodolistBean> newDatas = new ArrayList<>();
            for (int i = 0; i < resultDatas.size(); i++) {
                if(resultDatas.get(i).getWF_NUM().equals("HR0020")||
                        resultDatas.get(i).getWF_NUM().equals("HR0022")||
                        resultDatas.get(i).getWF_NUM().equals("HR0023")||
                        resultDatas.get(i).getWF_NUM().equals("HR0024")||
                        resultDatas.get(i).getWF_NUM().equals("HR0025")||
                        resultDatas.get(i).getWF_NUM().equals("HR0026")||
                        resultDatas.get(i).getWF_NUM().equals("HR0027")||
                        resultDatas.get(i).getWF_NUM().equals("HR0028")||
                        resultDatas.get(i).getWF_NUM().equals("HR0029")||
                        resultDatas.get(i).getWF_NUM().equals("HR0030")||
                        resultDatas.get(i).getWF_NUM().equals("HR0031")||
                        resultDatas.get(i).getWF_NUM().equals("HR0032")||
                        resultDatas.get(i).getWF_NUM().equals("HR0033")||
                        resultDatas.get(i).getWF_NUM().equals("HR0034")||
                        resultDatas.get(i).getWF_NUM().equals("HR0035")||
                        resultDatas.get(i).getWF_NUM().equals("HR0036")) {
                    newDatas.add(resultDatas.get(i));
                }
            }
            return newDatas;
        }else{
            return resultDatas;
        }
    }

    @Override
    public void showTip(String tip) {

    }

    @Subscribe
    public void onEventMainThread(SAPEvent event) {
        // Any other event type leaves the mode unchanged but still refetches.
        if (event.getEventType() == SAPEvent.SAP_SATUS_ALL) {
            isLeave = false;
        } else if (event.getEventType() == SAPEvent.SAP_SATUS_LEAVE) {
            isLeave = true;
        }
        refreshData();
    }

}
