/*
 * Lists pending approval items and lets the user approve or refuse several at once. The presenter
 * loads the list with the "A" argument and returns it through getToDoList, which stores it in
 * adpterDatas, narrowed by leave mode, and resyncs the select-all checkbox and the two batch
 * buttons. Selection lives in each item's ISCHECK flag: the select-all row, the per-item
 * checkboxes and setView write it, changeButtonStatus reads it, and commit collects the checked
 * items into one request sent only after the user confirms. When showTip is called, a notice is
 * shown and the list is requested again.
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
import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.SapWaitingCheckListAdapter;
import com.evsavia.mobileoffice.sap.beans.SapCommitBean;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.presenter.SapWaitingCheckPresenter;
import com.evsavia.mobileoffice.sap.view.iview.ISapWaitingCheckView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SapWaitingCheckFragment extends BaseFragment implements ISapWaitingCheckView {

    private LinearLayout ll_progrss_bar;
    private LinearLayout ll_item_edit;
    private LinearLayout ll_search_area;
    private ListView mListView;
    private EditText mSearch;
    private CheckBox mCheckBox;
    private TextView mBatchRefusal;
    private TextView mBatchAgreement;
    private List<SapListBean.TodolistBean> adpterDatas;
    /**
     * Target state for the next select-all tap; getToDoList resets it from the checkbox so it
     * follows what is on screen.
     */
    private boolean isBatch = false;
    private SapWaitingCheckListAdapter mAdapter;
    private SapWaitingCheckPresenter mPresenter;
    /**
     * Action code of the last batch button pressed, "R" for refuse or "A" for agree; null until
     * one is pressed, and showTip requires it to be set.
     */
    private String commit;
    /**
     * Request built by commit and read later by the confirm callback, so a newer commit call
     * replaces what an open dialog would send.
     */
    private JSONObject partMap;
    private boolean isLeave = false;
    private LinearLayout ll_all_item_choose;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sap_waiting_check, null, false);
        ll_all_item_choose = (LinearLayout) view.findViewById(R.id.ll_all_item_choose);
        mCheckBox = view.findViewById(R.id.cb_choose_all);
        mBatchRefusal = view.findViewById(R.id.tv_batch_refusal);
        mBatchAgreement = view.findViewById(R.id.tv_batch_agreement);

        ll_progrss_bar = view.findViewById(R.id.ll_progrss_bar);
        ll_item_edit = view.findViewById(R.id.ll_item_edit);
        ll_search_area = view.findViewById(R.id.ll_search_area);
        mListView = (ListView) view.findViewById(R.id.lv_travel_ctrip_datas);
        mSearch = view.findViewById(R.id.et_editText);

        return view;
    }

    @Override
    public void initData() {
        mAdapter = new SapWaitingCheckListAdapter(getActivity(), adpterDatas);
        mListView.setAdapter(mAdapter);
        mAdapter.setCanEdit(true);
        mPresenter = new SapWaitingCheckPresenter(this);
        refreshData();
        initClickListener();
    }

    private void refreshData() {
        mPresenter.getToDoList("365", "A", AppSetting.getInstance().getUserbean().getUsercode());
    }

    /**
     * 初始化按钮监听
     */
    private void initClickListener() {

        ll_all_item_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the target state, so taps alternate between selecting all
                // eligible items and clearing them.
                isBatch = !isBatch;
                setView(isBatch);
            }
        });

        mBatchRefusal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit = "R";
                commit();
            }
        });

        mBatchAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit = "A";
                commit();
            }
        });

        // The adapter reports a position in the list it currently shows, which after a search is
        // the filtered list; those items are the same objects as in adpterDatas, so the toggle is
        // also seen by commit and changeButtonStatus.
        mAdapter.setCheckBoxClickListener(new SapWaitingCheckListAdapter.CheckBoxClickListener() {
            @Override
            public void checkBoxClickListener(int selectIds) {
                SapListBean.TodolistBean item = (SapListBean.TodolistBean) mAdapter.getItem(selectIds);
                item.setISCHECK(!item.isISCHECK());
                mAdapter.notifyDataSetChanged();
                // Passing false suppresses the "nothing to batch" toast, so this only resyncs the
                // checkbox and buttons.
                changeButtonStatus(false);
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<SapListBean.TodolistBean> searchDatas = new ArrayList<>();
                    searchDatas.clear();
                    // Substring match against each item's fastjson serialization, so text found
                    // anywhere in the serialized item matches; an empty query shows the full list
                    // again.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        for (int i = 0; i < adpterDatas.size(); i++) {
                            String datas = JSONObject.toJSONString(adpterDatas.get(i));
                            if (datas.contains(v.getText())) {
                                searchDatas.add(adpterDatas.get(i));
                            }
                        }
                        mAdapter.setDatas(searchDatas);
                    } else {
                        mAdapter.setDatas(adpterDatas);
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Handled search actions return true; any other editor action falls through
                    // with false.
                    return true;
                }
                return false;
            }
        });

    }
    @Override
    public void showHintMsg(String msg){
        // Any exception thrown while showing the toast is discarded.
        try {
            ToastUtil.showToast(getActivity(), msg);
        }catch (Exception e){

        }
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
        ll_search_area.setVisibility(View.GONE);
        // A failed load hides both the search box and the batch bar.
        ll_item_edit.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getToDoList(SapListBean datas) {
        if (datas != null && datas.getTodolist().size() > 0) {
            ll_search_area.setVisibility(View.VISIBLE);
            // The posted count is the size of the result before leave filtering: with 10 items, 3
            // of them with a leave code and leave mode on, the event carries 10 while the list
            // shows 3.
            EventBus.getDefault().post(new PublicEvent("", PublicEvent.UPDATETODONUM, PublicEvent.SYSCODE_YGZZ, datas.getTodolist().size()));
            adpterDatas = dealWithData(datas.getTodolist(),isLeave);
            mAdapter.setDatas(adpterDatas);
            // Resyncs the checkbox and buttons to the ISCHECK flags of the new items, then copies
            // the checkbox into isBatch so the next select-all tap inverts what is displayed; with
            // nothing checked, that tap selects.
            changeButtonStatus(false);
            isBatch = mCheckBox.isChecked();
        } else {
            adpterDatas = new ArrayList<>();
            mAdapter.setDatas(adpterDatas);
            ll_search_area.setVisibility(View.GONE);
            ll_item_edit.setVisibility(View.GONE);
        }
    }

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
        String commitMsg = tip;
        // commit must be non-null here; a code other than "R" or "A" leaves the tip text itself as
        // the label.
        if (commit.equals("R")) {
            commitMsg = "拒绝";
        } else if (commit.equals("A")) {
            commitMsg = "同意";
        }
        CommonDialog.showCommonConfirmDialog(mContext, "提醒", "好的",
                "您已经" + commitMsg + "了该批量审批单");
        // Same request as refreshData, so the list, checkbox and buttons are refreshed through
        // getToDoList.
        mPresenter.getToDoList("365", "A", AppSetting.getInstance().getUserbean().getUsercode());
    }

    private void setView(boolean isBatch) {
        for (int i = 0; i < adpterDatas.size(); i++) {
            // Select-all never checks an item whose DESCRIPTION contains any of these five
            // phrases, and clears it if it was checked; every other item takes the value of
            // isBatch.
            if (!adpterDatas.get(i).getDESCRIPTION().contains("职位调动") &&
                    !adpterDatas.get(i).getDESCRIPTION().contains("招聘入职") &&
                    !adpterDatas.get(i).getDESCRIPTION().contains("调驻津贴") &&
                    !adpterDatas.get(i).getDESCRIPTION().contains("社保公积金") &&
                    !adpterDatas.get(i).getDESCRIPTION().contains("离职审批")) {
                adpterDatas.get(i).setISCHECK(isBatch);
            } else {
                adpterDatas.get(i).setISCHECK(false);
            }
        }
        mAdapter.setDatas(adpterDatas);
        // Passing true lets changeButtonStatus warn when this tap left nothing selected.
        changeButtonStatus(true);
    }

    /**
     * 改变button状态
     */
    private void changeButtonStatus(boolean isClick) {
        // On null or empty data nothing changes, so the checkbox and buttons keep their last
        // state.
        if (adpterDatas != null && adpterDatas.size() > 0) {
            boolean hasSelect = false;
            for (int i = 0; i < adpterDatas.size(); i++) {
                if (adpterDatas.get(i).isISCHECK()) {
                    hasSelect = true;
                    break;
                }
            }
            if (!hasSelect) {
                // The toast is shown only for a select-all tap and only while the checkbox is
                // still unticked; it runs before setChecked, so it sees the state from before this
                // update. Example: every item has an excluded phrase, the user taps, isBatch
                // becomes true, nothing is checked, and the toast appears.
                if (isClick && !mCheckBox.isChecked()) {
                    ToastUtil.showToast(getActivity(), "当前无可批量审批待办事项！");
                }

            }
            // The checkbox shows "at least one item checked", not "all checked", and both batch
            // buttons are enabled only in that case.
            mCheckBox.setChecked(hasSelect);
            mBatchRefusal.setEnabled(hasSelect);
            mBatchAgreement.setEnabled(hasSelect);
        }
    }

    private void commit() {
        if (adpterDatas != null && adpterDatas.size() > 0) {
            partMap = new JSONObject();
            List<SapCommitBean> sapCommitBeanList = new ArrayList<>();
            // Only checked items are sent, each with its instance id, workflow number, comment and
            // the chosen action; for example, three items with the second and third checked give a
            // two-element list.
            for (int i = 0; i < adpterDatas.size(); i++) {
                if (adpterDatas.get(i).isISCHECK()) {
                    SapCommitBean sapCommitBean = new SapCommitBean();
                    sapCommitBean.setWF_INS_ID(adpterDatas.get(i).getWF_INS_ID());
                    sapCommitBean.setWF_NUM(adpterDatas.get(i).getWF_NUM());
                    sapCommitBean.setCOMMENT(adpterDatas.get(i).getCOMMENT());
                    sapCommitBean.setACTION(commit);
                    sapCommitBeanList.add(sapCommitBean);
                }
            }
            Gson gson = new Gson();
            String results = gson.toJson(sapCommitBeanList);
            partMap.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
            // markSingleNumber takes the first loaded item's WF_INS_ID whether or not that item is
            // checked.
            partMap.put("markSingleNumber", adpterDatas.get(0).getWF_INS_ID());
            partMap.put("systemType", "0");
            partMap.put("opNameCode", "sap001");
            partMap.put("params.IV_PERNR", AppSetting.getInstance().getUserbean().getUsercode());
            partMap.put("params.IV_TYPE", "M");
            // The checked items go in as a JSON array string built by Gson.
            partMap.put("params.IT_APP_RESULT", gson.toJson(sapCommitBeanList));

            // The prompt names the action and the number of checked items; nothing is sent until
            // the user confirms.
            CommonDialog.showTitleDialog(getActivity(), "取消", "确定",
                    "是否确认" + (commit.equals("R") ? "拒绝" : "同意") + "该" + sapCommitBeanList.size() + "项审批?",
                    "提示", true, new CommonDialog.DialogClickListener() {
                        @Override
                        public void setCancel() {

                        }

                        @Override
                        public void setConfirm() {
                            // partMap is read from the field at confirm time, not when the dialog
                            // opened.
                            mPresenter.sendSapApprove(partMap);
                        }
                    });
        } else {
            // With no loaded items only a toast is shown and no dialog opens.
            ToastUtil.showToast(getActivity(), "暂无数据可提交！");
        }
    }
    // 接收事件
    @Subscribe
    public void onEventMainThread(SAPEvent event) {
        // Any other event type keeps the mode but still refetches.
        if (event.getEventType() == SAPEvent.SAP_SATUS_ALL) {
            isLeave = false;
        } else if (event.getEventType() == SAPEvent.SAP_SATUS_LEAVE) {
            isLeave = true;
        }
        refreshData();
    }

}
