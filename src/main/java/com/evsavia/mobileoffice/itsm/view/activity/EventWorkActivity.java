/*
 * Builds and submits a new incident work order. The user picks a three-level system from a picker,
 * then a handling group for that system, and enters a title and a description. The system and
 * group lists are fetched through EventWorkPresenter on the first tap and cached in fields. The
 * isHasSystemInfo and isHasTypeDatas flags decide whether a tap reopens the cached picker or
 * fetches the list again. judgeCommitWorkDatas checks the inputs and hands off to the base class,
 * and commitWorkDatas turns the chosen ids and requester data into a form map for the presenter.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.WorkSheetMessageEvent;
import com.evsavia.mobileoffice.itsm.beans.EventSystemInfoBean;
import com.evsavia.mobileoffice.itsm.beans.TypeBean;
import com.evsavia.mobileoffice.itsm.presenter.EventWorkPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IEventWorkView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventWorkActivity extends WorkBaseActivity implements IEventWorkView {
    private EventWorkPresenter mPresenter;
    /**
     * These are parallel lists for the picker. Index i of mListChild holds the second-level
     * children of mListSystem[i], and mListChildChild[i][j] holds the third-level children of
     * mListChild[i][j].
     */
    private List<EventSystemInfoBean> mListSystem;
    private ArrayList<ArrayList<EventSystemInfoBean.ChildrenBeanX>> mListChild;
    private ArrayList<ArrayList<ArrayList<EventSystemInfoBean.ChildrenBeanX.ChildrenBean>>> mListChildChild;
    /**
     * Set once system data has arrived, so later taps reopen the picker from the cached lists
     * instead of calling the presenter.
     */
    private boolean isHasSystemInfo;
    /**
     * Cleared whenever a new system is picked, because groups are fetched for one third-level
     * system id (mThreeId).
     */
    private boolean isHasTypeDatas;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, EventWorkActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_eventwork;
    }

    @Override
    public String getTitleText() {
        return "新建事件工单";
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached data, the presenter is asked for the INCIDENT system tree for the
                // current user. getSystemInfoSuccess then fills the lists and opens the picker.
                if (isHasSystemInfo){
                    setSelectResult(0, mListSystem, mListChild, mListChildChild);
                }else {
                    mPresenter.getSystemInfo("INCIDENT","INCIDENT", AppSetting.getInstance().getUsername());
                }

            }
        });
        mTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasTypeDatas){
                    setSelectResult(1, mListType, null,null);
                }else {
                    // Groups are requested for the third-level system id, so with no system chosen
                    // the user gets a toast and nothing is fetched.
                    if (mThreeId==null){
                        ToastUtil.showToast(EventWorkActivity.this,"请先选择所属系统");
                        return;
                    }
                    mPresenter.getTypeInfo(false,"INCIDENT_GROUP","INCIDENT_GROUP",AppSetting.getInstance().getUsername(),mThreeId);
                }

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new EventWorkPresenter(this);
        super.initData();
        // Fixed objType 50 and objId 0 parts are added to the inherited partmap after the base
        // initialisation has run.
        partmap.put("objType", MultipartBodyCreat.convertToRequestBody("50"));
        partmap.put("objId", MultipartBodyCreat.convertToRequestBody("0"));
        mListSystem = new ArrayList<>();
        mListChild = new ArrayList<>();
        mListChildChild = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("事件工单");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("事件工单");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cached photos are cleared only when images were attached, and before super.onDestroy().
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();
    }

    @Override
    protected void judgeCommitWorkDatas() {
        if (TextUtils.isEmpty(mTitle.getText().toString())) {
            ToastUtil.showToast(this, "请输入标题");
            return;
        }
        // The system counts as unset whenever its text is a suffix of the placeholder "请选择". That
        // covers the placeholder itself and also empty text.
        if ("请选择".endsWith(mSystem.getText().toString())) {
            ToastUtil.showToast(this, "请选择所属系统");
            return;
        }
        if (TextUtils.isEmpty(mDes.getText().toString())) {
            ToastUtil.showToast(this, "请填写详述信息");
            return;
        }
        if (mUserInfo == null) {
            mPresenter.getWorkUserInfo(AppSetting.getInstance().getUsername(), 2);
            return;
        }
        super.judgeCommitWorkDatas();
    }

    @Override
    protected void commitWorkDatas(String imgId) {
        super.commitWorkDatas(imgId);
        Map<String, String> map = getRequestMap(imgId.toString());
        // The boolean tells the presenter whether the order carries no attachment id.
        mPresenter.getCommitResult(map, TextUtils.isEmpty(imgId));

    }

    /**
     * Maps the third, first and second system levels to incClass, sort and subSort. dealGroupId
     * and reqAttachments are added only when non-empty. Requester fields are copied from
     * mUserInfo, which judgeCommitWorkDatas has ensured is non-null, and a null mobile is sent as
     * an empty string.
     */
    private Map<String, String> getRequestMap(String imgId) {
        Map<String, String> map = new HashMap<>();
        map.put("params.incClass", mThreeId);
        map.put("params.sort", mOneId);
        map.put("params.subSort", mTwoId);
        if (!TextUtils.isEmpty(mAcceptId)) {
            map.put("params.dealGroupId", mAcceptId);
        }
        map.put("params.incTopic", mTitle.getText().toString());
        map.put("params.incContent", mDes.getText().toString());
        map.put("params.userName", AppSetting.getInstance().getUsername());
        if (!TextUtils.isEmpty(imgId)) {
            map.put("params.reqAttachments", imgId);
        }
        map.put("params.reqDept", mUserInfo.getReqDept());
        map.put("params.reqDeptCode", mUserInfo.getReqDeptCode());
        map.put("params.reqEmail", mUserInfo.getReqEmail());
        map.put("params.reqId", mUserInfo.getReqId());
        map.put("params.reqMobile", mUserInfo.getReqMobile() == null ? "" : mUserInfo.getReqMobile());
        map.put("params.reqName", mUserInfo.getReqName());
        map.put("params.reqNo", mUserInfo.getUserNo());
        map.put("params.reqPhone", mUserInfo.getReqPhone());
        map.put("params.reqUsername", mUserInfo.getReqUsername());
        return map;
    }

    @Override
    protected void commitDatasSuccess() {
        super.commitDatasSuccess();
        ToastUtil.showToast(this, "新建事件工单成功");
        // Posts a WorkSheetMessageEvent with a list-refresh text and code 1000 on the default
        // EventBus before closing.
        EventBus.getDefault().post(new WorkSheetMessageEvent("工单列表刷新", 1000));
        finish();

    }

    /**
     * Caches the fetched groups, inserts a placeholder with an empty value at index 0 of the
     * passed list, and opens the picker. Choosing the placeholder sets mAcceptId to "", which
     * getRequestMap treats as empty, so dealGroupId is left out.
     */
    protected void setTypeDatas(List<TypeBean> mDatas) {
        super.setTypeDatas(mDatas);
        isHasTypeDatas = true;
        mListType = mDatas;
        TypeBean typeBean = new TypeBean();
        typeBean.setText("请选择");
        typeBean.setValue("");
        mListType.add(0, typeBean);
        setSelectResult(1,mListType,null,null);
    }

    /**
     * For each top-level system, its children are cast to ArrayList and appended to mListChild,
     * and each child's children go into mListChildChild at the same index. For example, a system
     * with two children yields mListChild[k] of size 2 and mListChildChild[k] holding two lists.
     * The casts need the beans to return ArrayList instances.
     */
    public void getSystemInfoSuccess(List<EventSystemInfoBean> mDatas) {
        if (mDatas == null || mDatas.isEmpty()) {
            ToastUtil.showToast(this, "请在PC端配置个人常用系统");
            return;
        }
        mListSystem = mDatas;
        for (int i = 0; i < mDatas.size(); i++) {
            EventSystemInfoBean systemInfoBean = mDatas.get(i);
            ArrayList<EventSystemInfoBean.ChildrenBeanX> list = (ArrayList<EventSystemInfoBean.ChildrenBeanX>) systemInfoBean.getChildren();
            ArrayList<ArrayList<EventSystemInfoBean.ChildrenBeanX.ChildrenBean>> grandchildren = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                EventSystemInfoBean.ChildrenBeanX childBean = list.get(j);
                ArrayList<EventSystemInfoBean.ChildrenBeanX.ChildrenBean> children = (ArrayList<EventSystemInfoBean.ChildrenBeanX.ChildrenBean>) childBean.getChildren();
                grandchildren.add(children);
            }
            mListChild.add(list);
            mListChildChild.add(grandchildren);
            isHasSystemInfo = true;
        }
        setSelectResult(0, mListSystem, mListChild, mListChildChild);
    }

    // type 0: three-level system picker; type 1: handling group picker
    public <T, V, O> void setSelectResult(int type, List<T> ts, ArrayList<ArrayList<V>> listChild, ArrayList<ArrayList<ArrayList<O>>> listChildChild) {
        // Opens the shared picker with all three columns starting at position 0; the dialog title
        // is the same for both types.
        DateTimePickerDialog.showSelect(this, "选择系统", ts, listChild, listChildChild, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String text, int position, int position2, int position3) {
                // For a system pick, the three ids are read by position from the cached lists. Any
                // earlier group choice is dropped and the group field is reset, so the next tap
                // fetches groups for the new system.
                if (type == 0) {
                    mOneId = mListSystem.get(position).getId();
                    mTwoId = mListChild.get(position).get(position2).getId();
                    // listChildChild has a generic element type, so the chosen entry is cast to
                    // reach getId.
                    EventSystemInfoBean.ChildrenBeanX.ChildrenBean bean = (EventSystemInfoBean.ChildrenBeanX.ChildrenBean) listChildChild.get(position).get(position2).get(position3);
                    mThreeId = bean.getId();
                    mAcceptId = null;
                    mSystem.setText(mListSystem.get(position).getText() + mListChild.get(position).get(position2).getText() + mListChildChild.get(position).get(position2).get(position3).getText());
                    mTest.setText("");
                    isHasTypeDatas = false;
                    // When the top-level picker text equals "桌面软件", a fixed group name and id are
                    // filled in and the group field is disabled. Any other system enables the
                    // field again.
                    if ("桌面软件".equals(mListSystem.get(position).getPickerViewText())) {
                        mTest.setText("总部IT支持处处理组");
                        mAcceptId = "138865560";
                        mTest.setEnabled(false);
                    }else {
                        if (!mTest.isEnabled()){
                            mTest.setEnabled(true);
                        }
                    }
                } else if (1 == type) {
                    // For a group pick, position indexes ts, which here is mListType with the
                    // placeholder at index 0.
                    TypeBean bean = (TypeBean) ts.get(position);
                    mAcceptId = bean.getValue();
                    mTest.setText(mListType.get(position).getText());

                }
                Log.i("hh", "位置=" + position + "位置2=" + position2+ "位置3=" + position3);
            }
        });
    }


}
