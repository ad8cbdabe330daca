/*
 * Screen for creating a service work order: the user picks a request type, a two-level system and,
 * only for type value "8", a test group, then enters a title and a description. Photos are handled
 * by the base activity. Each picker loads its option list from the presenter on first click,
 * caches it, and opens a shared wheel dialog whose callback stores the chosen ids. On submit the
 * fields are validated and requester info is fetched if still missing. Images are uploaded and a
 * flat parameter map is sent; success broadcasts a list-refresh event and closes the screen.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.WorkSheetMessageEvent;
import com.evsavia.mobileoffice.itsm.beans.ServiceSystemInfoBean;
import com.evsavia.mobileoffice.itsm.beans.TypeBean;
import com.evsavia.mobileoffice.itsm.presenter.ServiceWorkPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IServiceWorkView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceWorkActivity extends WorkBaseActivity implements IServiceWorkView {

    /**
     * Separate from the base-class field of the same name. Calls written in this class go to this
     * presenter, while base-class code uses the WorkBasePresenter.
     */
    private ServiceWorkPresenter mPresenter;
    private TextView mType;
    private TextView mTestName;
    private View mTestLine;
    private List<TypeBean> mListTest;
    /**
     * Value of the chosen request type. It filters the test-group request and decides whether the
     * test-group row is shown.
     */
    private String mTypeId;
    /**
     * Chosen test-group value. It is null unless the type is "8" and a group was picked; when set,
     * it is sent as dealGroupId.
     */
    private String mTestId;

    /**
     * Set once the matching list has arrived. Later clicks then open the picker from the cached
     * list without requesting it again.
     */
    private boolean isHasSystemDatas;
    private boolean isHasTypeDatas;
    private boolean isHasTestDatas;
    private List<ServiceSystemInfoBean> mListSystem;
    /**
     * Second-level options, indexed in step with mListSystem: entry i holds the children of system
     * i, so a pick (i, j) reads mListChild.get(i).get(j).
     */
    private ArrayList<ArrayList<ServiceSystemInfoBean.ChildrenBean>> mListChild;

    @Override
    public int getContentLayout() {
        return R.layout.activity_servicework;
    }

    @Override
    public String getTitleText() {
        return "新建服务工单";
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTestName = (TextView) findViewById(R.id.tv_test);
        mTestLine = findViewById(R.id.view_test);
        mType = (TextView) findViewById(R.id.tv_type_value);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list is fetched on first click. It arrives through getTypeInfoSuccess
                // and then setTypeDatas, which caches it and opens the picker.
                if (isHasTypeDatas) {
                    setSelectResult(1, mListType, null, null);
                } else {
                    mPresenter.getTypeInfo(false,"SERVICE_TYPE","SERVICE_TYPE", AppSetting.getInstance().getUsername(),"");
                }
            }
        });
        mSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasSystemDatas) {
                    setSelectResult(0,mListSystem,mListChild,null);
                } else {
                    mPresenter.getSystemInfo("SERVICE_INFO","SERVICE_INFO", AppSetting.getInstance().getUsername());
                }
            }
        });
        mTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasTestDatas) {
                    setSelectResult(2,mListTest,null,null);
                } else {
                    // Passing true and the current mTypeId requests the test groups for the chosen
                    // type. The result comes back through setTestDatas.
                    mPresenter.getTypeInfo(true,"SERVICE_GROUP","SERVICE_GROUP",AppSetting.getInstance().getUsername(),mTypeId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ServiceWorkPresenter(this);
        super.initData();
        // partmap is created in the base initData, so these parts can only be added after the
        // super call.
        partmap.put("objType",MultipartBodyCreat.convertToRequestBody("2003"));
        partmap.put("objId",MultipartBodyCreat.convertToRequestBody("0"));
        mListSystem = new ArrayList<>();
        mListChild = new ArrayList<>();
        mListTest = new ArrayList<>();
    }

    public static void actionStart(Context mContext){
        mContext.startActivity(new Intent(mContext, ServiceWorkActivity.class));
    }

    @Override
    protected void judgeCommitWorkDatas() {
        // A picker still showing its placeholder counts as unselected. An empty label also passes
        // this test, since every string ends with the empty string.
        if ("请选择".endsWith(mType.getText().toString())){
            ToastUtil.showToast(this,"请选择请求类型");
            return;
        }
        if (TextUtils.isEmpty(mTitle.getText().toString())) {
            ToastUtil.showToast(this,"请输入标题");
            return;
        }
        if ("请选择".endsWith(mSystem.getText().toString())){
            ToastUtil.showToast(this,"请选择所属系统");
            return;
        }
        // The test group is required only while its row is visible, that is, when the chosen type
        // is "8".
        if (mTest.getVisibility() == View.VISIBLE&&"请选择".endsWith(mTest.getText().toString())){
            ToastUtil.showToast(this,"请选择复核测试组");
            return;
        }
        if (TextUtils.isEmpty(mDes.getText().toString())) {
            ToastUtil.showToast(this,"请填写详述信息");
            return;
        }
        // Without requester info, the presenter is asked for it with request type 2.
        // getUserInfoSuccess then resumes the commit, so the user does not have to tap again.
        if (mUserInfo == null) {
            mPresenter.getWorkUserInfo(AppSetting.getInstance().getUsername(),2);
            return;
        }
        super.judgeCommitWorkDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务工单");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务工单");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cached photo files are cleared only when images were picked, and before the base
        // teardown runs.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();
    }

    @Override
    protected void commitWorkDatas(String imgId) {
        super.commitWorkDatas(imgId);
        // imgId is the upload result id, or empty when there were no images. The boolean tells the
        // presenter which case applies.
        Map<String, String> map = getRequestMap(imgId.toString());
        mPresenter.getCommitResult(map,TextUtils.isEmpty(imgId));
    }

    /**
     * Builds the form fields for the commit. mUserInfo is non-null here because the commit only
     * proceeds once it has been loaded.
     */
    private Map<String, String> getRequestMap(String imgId) {
        Map<String, String> map = new HashMap<>();
        map.put("params.srmServiceId",mTypeId);
        map.put("params.subSort",mOneId);
        map.put("params.srmOrigin",mTwoId);
        // dealGroupId is left out when no test group applies.
        if (!TextUtils.isEmpty(mTestId)) {
            map.put("params.dealGroupId", mTestId);
        }
        map.put("params.srmTopic",mTitle.getText().toString());
        map.put("params.srmContent",mDes.getText().toString());
        map.put("params.userName",AppSetting.getInstance().getUsername());
        if (!TextUtils.isEmpty(imgId)) {
            // The same upload id is sent under both attachment keys.
            map.put("params.reqAttachments",imgId);
            map.put("params.attachments",imgId);
        }
        map.put("params.reqDept",mUserInfo.getReqDept());
        map.put("params.reqDeptCode",mUserInfo.getReqDeptCode());
        map.put("params.reqEmail",mUserInfo.getReqEmail());
        map.put("params.reqId",mUserInfo.getReqId());
        // A missing mobile number is sent as an empty string; the other requester fields are
        // passed as returned.
        map.put("params.reqMobile",mUserInfo.getReqMobile() == null ? "" : mUserInfo.getReqMobile());
        map.put("params.reqName",mUserInfo.getReqName());
        map.put("params.reqNo",mUserInfo.getUserNo());
        map.put("params.reqPhone",mUserInfo.getReqPhone());
        map.put("params.reqUsername",mUserInfo.getReqUsername());
        return map;
    }

    @Override
    protected void commitDatasSuccess() {
        super.commitDatasSuccess();
        ToastUtil.showToast(this, "新建服务工单成功");
        // Tells listening screens to reload the work order list before this one closes.
        EventBus.getDefault().post(new WorkSheetMessageEvent("工单列表刷新", 1000));
        finish();
    }

    @Override
    protected void setTypeDatas(List<TypeBean> mDatas) {
        super.setTypeDatas(mDatas);
        isHasTypeDatas = true;
        mListType = mDatas;
        setSelectResult(1,mListType,null,null);
    }

    @Override
    protected void setTestDatas(List<TypeBean> mDatas) {
        super.setTestDatas(mDatas);
        isHasTestDatas = true;
        mListTest = mDatas;
        setSelectResult(2,mListTest,null,null);
    }

    @Override
    public void getSystemInfoSuccess(List<ServiceSystemInfoBean> mDatas) {
        if (mDatas == null || mDatas.isEmpty()) {
            ToastUtil.showToast(this,"请在PC端配置个人常用系统");
            return;
        }
        mListSystem = mDatas;
        for (int i= 0;i<mDatas.size();i++) {
            ServiceSystemInfoBean bean = mDatas.get(i);
            // The children list is cast to ArrayList for the dialog's nested list type. Appending
            // one entry per system keeps the indices aligned with mListSystem.
            ArrayList<ServiceSystemInfoBean.ChildrenBean> list = (ArrayList<ServiceSystemInfoBean.ChildrenBean>) bean.getChildren();
            mListChild.add(list);
            isHasSystemDatas = true;
        }
        setSelectResult(0,mListSystem,mListChild,null);
    }

    @Override
    public <T, V, O> void setSelectResult(final int selectType, List<T> listOne, ArrayList<ArrayList<V>> listTwo, ArrayList<ArrayList<ArrayList<O>>> listThree) {
        DateTimePickerDialog.showSelect(this, "选择系统", listOne, listTwo, listThree, new String[]{"", "", ""}, new int[]{0, 0, 0},
                new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                        if (0==selectType) {
                            mOneId = mListSystem.get(onePosition).getId();
                            // The label joins both levels; for example, system text "A" and child
                            // text "B" show as "AB".
                            mTwoId = mListChild.get(onePosition).get(twoPosition).getId();
                            mSystem.setText(mListSystem.get(onePosition).getText()+ mListChild.get(onePosition).get(twoPosition).getText());
                        }else if (1 == selectType) {
                            mTypeId = mListType.get(onePosition).getValue();
                            // Type "8" reveals the test-group row. Any other type hides it and
                            // clears an earlier group choice, so that choice is not sent.
                            if ("8".equals(mTypeId)) {
                                setTestViewVisibility(true);
                            } else {
                                setTestViewVisibility(false);
                                mTestId = null;
                                mTest.setText("");
                            }
                            mType.setText(mListType.get(onePosition).getText());
                        }else if (2== selectType) {
                            mTestId = mListTest.get(onePosition).getValue();
                            mTest.setText(mListTest.get(onePosition).getText());
                        }
                        Log.i("hh","位置="+onePosition+"位置2="+twoPosition+"位置3="+threePosition);
                    }
                });
    }

    /**
     * 根据请求类型设置测试组的显示与否
     * @param isShow
     */
    private void setTestViewVisibility(boolean isShow) {
        // The value, its label and the divider line are toggled together.
        if (isShow) {
            mTest.setVisibility(View.VISIBLE);
            mTestName.setVisibility(View.VISIBLE);
            mTestLine.setVisibility(View.VISIBLE);
        } else {
            mTest.setVisibility(View.GONE);
            mTestName.setVisibility(View.GONE);
            mTestLine.setVisibility(View.GONE);
        }
    }
}
