/*
 * Lets the user pick one or several people from an alphabetically indexed, searchable list, then
 * either hands the chosen names back to the caller or drives a travel approval submission. Each
 * static launcher packs a different set of extras keyed by an integer mode. getBaseDatas reads
 * those extras per mode, initData creates the adapter and presenter and asks the presenter for the
 * list, and the ISelectPersonView callbacks fill the list or trigger submission. Clicking commit
 * either returns the selection directly or runs a delegation check through the presenter, whose
 * callback leads to commitDatas building the request map. loadSuccess then posts refresh events
 * and closes the screen. initClickListener dereferences mAdapter, which only initData creates, so
 * initData must run before it.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.TravelEndProgressEvent;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.travel.adapter.MyFooterAdapter;
import com.evsavia.mobileoffice.travel.adapter.PersonAdapter;
import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.SelectPersonPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ISelectPersonView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

public class PersonSelectActivity extends BasePhActivity implements ISelectPersonView{


    /**
     * The right-hand title button (labelled for adding people in initViews) is shown only in
     * outside-person mode, which getBaseDatas turns on solely for mode 0 with an empty department
     * code and request code 7.
     */
    @Override
    protected boolean isShowRightTitle() {
        return isOutPerson;
    }

    @Override
    public String getTitleText() {
        // Falls back to a fixed approver-selection title whenever the launcher passed no title;
        // actionStartForResultMore never passes one, so mode 2 always shows this default.
        return TextUtils.isEmpty(mTitleText) ? "选择审批人" : mTitleText;
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_person_select;
    }
    /**
     * Bar above the list that shows the current selection; it is made visible on the first pick
     * and hidden again by hideLlHasSelected.
     */
    private LinearLayout mLlHasSelected;
    private TextView mNameSelectedPerson,mCommit;
    private IndexableLayout indexableLayout;
    /**
     * Mode that decides which extras are read, what is loaded and what commit does; getBaseDatas
     * handles 0 to 6, while the commit click also has a case 23 that getBaseDatas leaves at its
     * defaults.
     */
    private int mType = -1;
    /**
     * Name picked in single-select mode, or "" when nothing is picked; the item click compares it
     * against bean names to clear the previous pick.
     */
    private String mSelectedValue = "";
    /**
     * Raw names picked in multi-select mode, in click order; the label text and getSelectMoreValue
     * are both built from this list.
     */
    private List<String> mListSelectedValue;
    /**
     * Receives the converted form of every name each time getSelectMoreValue runs, so it grows on
     * each call.
     */
    private List<String> mListSelectedValueHasAdd;
    /**
     * Comma-joined converted names without the leading comma; getCheckPersonStateResult may
     * rewrite it by swapping delegators for their delegates before it is sent as nextApprovers.
     */
    private String mSelectedValueMore = "";
    /**
     * All of these come from intent extras in getBaseDatas and stay null when a mode does not read
     * them.
     */
    private String mDepartmentCode,mStrUnid,mNextPartId,isCreateId,mUnid,mStartDptmtId,mCurrentStatus,mTitleText,mFldchuxingfanweizong;
    private boolean isSingle,isCreate,isNewDetailCommit;
    private PersonAdapter mAdapter;
    /**
     * mDatas is the list being shown, and mDatasTemp keeps the full unfiltered list so that
     * clearing a search can restore it.
     */
    private List<DptmtPersonBean> mDatas,mDatasTemp;
    private SearchView mSearchView;
    /**
     * Form fields handed over by the caller; setCommitMapDatas adds the approval fields to this
     * same map before it is submitted.
     */
    private Map<String,String> mMapTemporarySave;
    private SimpleHeaderAdapter mHotCityAdapter;
    /**
     * Result of the workflow check; commitDatas and setCommitMapDatas read the first element of
     * its template lists, so those lists must be non-empty when a commit path needs them.
     */
    private BudgetPersonBean mBudgetPersonBean;
    private SelectPersonPresenter mPresenter;
    /**
     * isHasSeached marks that a search replaced the list, and isOutPerson switches loading and
     * searching to outside people.
     */
    private boolean isHasSeached,isSetDatas,isOutPerson,isHasMore;
    private int mRequestCode;
    private String mSelectedUserCode;
    private List<UpLoadImageBean> mListImg;//上次带回来的图片
    private int mIndex = 0,mPagerNum = 20;//翻页
    private List<String> mListFooter;
    private MyFooterAdapter myFooterAdapter;
    /**
     * Derived from mCurrentStatus at the end of getBaseDatas and used in loadSuccess to choose
     * which refresh event to post; it stays -1 when no status was passed, and then no event is
     * posted.
     */
    private int mTypeOfMyPending = -1;//1待办，2发起，3办结已阅
    /**
     * -1 means the travel detail has not been saved yet; any other value is sent as isCreat and
     * changes nextPartId.
     */
    private int mTypeTravelDetail = -1;

    /**
     * 转授权传的是String---departmentCode
     * @param mActivity
     * @param mType
     * @param mDepartmentCode
     * @param mRequestCode
     */
    public static void actionStartForResult(Activity mActivity, int mType, String mDepartmentCode,int mRequestCode, String mTitle) {
        // Used for mode 0 (single select within a department) and mode 3 (multi select within a
        // department); getBaseDatas reads mDepartmentCode only for those modes.
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);//title
        intent.putExtra("mDepartmentCode", mDepartmentCode);
        intent.putExtra("mRequestCode", mRequestCode);
        mActivity.startActivityForResult(intent,mRequestCode);
    }

    /**
     * 转授权传的是String---departmentCode
     * @param mActivity
     * @param mType
     * @param mDepartmentCode
     * @param mRequestCode
     */
    public static void actionStartForResult(Activity mActivity, int mType, String mDepartmentCode,int mRequestCode, String mStrUnid, String mTitle) {
        // Same as the previous launcher but also carries strUnid, which getBaseDatas reads only in
        // modes 1, 4, 5 and 6.
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);
        intent.putExtra("mDepartmentCode", mDepartmentCode);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putExtra("strUnid", mStrUnid);
        mActivity.startActivityForResult(intent,mRequestCode);
    }

    /**
     * 提交人员
     * @param mActivity
     * @param mType
     * @param mRequestCode
     */
    public static void actionStartForResultCommit(Activity mActivity, int mType,
                                                  String strUnid, String nextPartId,
                                                  int mRequestCode, Map<String, String> mapTemporarySave, String unid, String isCreateId, String mStartDptmtId, String mCurrentStatus, String mTitle) {
        // The same result code comes back to the caller, because setResult is called with
        // mRequestCode instead of a standard result constant.
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);
        // A null map means the screen was opened from a submit action, so isCreateId travels
        // instead; otherwise the map is passed whole, and the cast only succeeds if the runtime
        // map implements Serializable.
        if(mapTemporarySave == null){
            intent.putExtra("isCreate",false);//点提交进来的
            intent.putExtra("isCreateId",isCreateId);//点提交进来的
        }else {
            intent.putExtra("isCreate",true);//点确定进来的
            intent.putExtra("mapTemporarySave", (Serializable)mapTemporarySave);
        }

        intent.putExtra("unid", unid);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("nextPartId", nextPartId);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putExtra("mStartDptmtId", mStartDptmtId);
        intent.putExtra("mCurrentStatus", mCurrentStatus);

        mActivity.startActivityForResult(intent,mRequestCode);
    }

    /**
     * Adds the image list, which onDestroy uses to clear cached photos, and the trip attribute
     * that setCommitMapDatas writes into the submission.
     */
    public static void actionStartForResultCommit(Activity mActivity, int mType,
                                                  String strUnid, String nextPartId,
                                                  int mRequestCode, Map<String, String> mapTemporarySave, String unid, String isCreateId,
                                                  List<UpLoadImageBean> mListImg, String mStartDptmtId, String mTitle, String mCurrentStatus, String fldchuxingfanweizong) {
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);
        if(mapTemporarySave == null){
            intent.putExtra("isCreate",false);//点提交进来的
            intent.putExtra("isCreateId",isCreateId);//点提交进来的
        }else {
            intent.putExtra("isCreate",true);//点确定进来的
            intent.putExtra("mapTemporarySave", (Serializable)mapTemporarySave);
        }
        intent.putExtra("mListImg", (Serializable) mListImg);//带回来的图片地址


        intent.putExtra("unid", unid);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("nextPartId", nextPartId);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putExtra("mStartDptmtId", mStartDptmtId);
        intent.putExtra("mCurrentStatus", mCurrentStatus);
        intent.putExtra("mFldchuxingfanweizong", fldchuxingfanweizong);//行程属性
        mActivity.startActivityForResult(intent,mRequestCode);
    }

    /**
     * Adds mTypeTravelDetail, which selects between first-time and saved-detail submission in the
     * commit paths.
     */
    public static void actionStartForResultCommit(Activity mActivity, int mType,
                                                  String strUnid, String nextPartId,
                                                  int mRequestCode, Map<String, String> mapTemporarySave, String unid, String isCreateId,
                                                  List<UpLoadImageBean> mListImg, String mStartDptmtId, String mTitle, String mCurrentStatus, int mTypeTravelDetail, String mFldchuxingfanweizong) {
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);
        // Request code 25 sets isNewDetail, which makes getBudgetPersonDatas commit immediately
        // without showing any list.
        if(25 == mRequestCode){
            intent.putExtra("isNewDetail",true);//是update过来的
        }

        if(mapTemporarySave == null){
            intent.putExtra("isCreate",false);//点提交进来的
            intent.putExtra("isCreateId",isCreateId);//点提交进来的
        }else {
            intent.putExtra("isCreate",true);//点确定进来的
            intent.putExtra("mapTemporarySave", (Serializable)mapTemporarySave);
        }
        intent.putExtra("mListImg", (Serializable) mListImg);//带回来的图片地址


        intent.putExtra("unid", unid);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("nextPartId", nextPartId);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putExtra("mStartDptmtId", mStartDptmtId);
        intent.putExtra("mCurrentStatus", mCurrentStatus);
        intent.putExtra("mTypeTravelDetail", mTypeTravelDetail);//已经保存过一次明细
        intent.putExtra("mFldchuxingfanweizong", mFldchuxingfanweizong);//行程属性
        mActivity.startActivityForResult(intent,mRequestCode);
    }
    /**
     * 保存的人员
     * @param mActivity
     * @param isSingle
     * @param mDatas
     * @param mRequestCode
     */
    public static void actionStartForResultMore(Activity mActivity, boolean isSingle, List<DptmtPersonBean> mDatas,int mRequestCode,int type) {
        // Mode 2 shows a caller-supplied list with the search hidden; the isSingle argument is not
        // put into the intent, so the adapter is built with the field's default of false.
        Intent intent = new Intent(mActivity, PersonSelectActivity.class);
        intent.putExtra("mDatas", (Serializable) mDatas);
        intent.putExtra("mType", type);
        intent.putExtra("mRequestCode", mRequestCode);
        mActivity.startActivityForResult(intent,mRequestCode);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        mTitleText = intent.getStringExtra("mTitle");
        mType = intent.getIntExtra("mType", -1);
        // Defaults to 0 when absent; the value is reused both as the result code and to detect
        // outside-person mode.
        mRequestCode = intent.getIntExtra("mRequestCode", 0);//返回到指定Activity的requestCode

        mStartDptmtId = intent.getStringExtra("mStartDptmtId");//起草部门
        mCurrentStatus = intent.getStringExtra("mCurrentStatus");//当前列表状态

        mFldchuxingfanweizong = intent.getStringExtra("mFldchuxingfanweizong");//行程属性，只用于提交接口
        mTypeTravelDetail = intent.getIntExtra("mTypeTravelDetail", -1);//默认-1
        isNewDetailCommit = intent.getBooleanExtra("isNewDetail",false);

        // Modes that take a department load people through getPersonDatas, while modes 1, 4 and 6
        // load candidates through the workflow check.
        switch (mType){
            case 0:
                isSingle = true;
                mDepartmentCode = intent.getStringExtra("mDepartmentCode");//departmentCode
                // Outside-person mode needs both conditions, so a mode 0 launch with request code
                // 7 and a department code still loads that department.
                if(TextUtils.isEmpty(mDepartmentCode) && 7 == mRequestCode){
                    isOutPerson = true;
                }
                break;
            case 1:
                isSingle = false;
                mStrUnid = intent.getStringExtra("strUnid");//页面unid，流程更新也用这个字段
                mNextPartId = intent.getStringExtra("nextPartId");
                // isCreate decides whether commitDatas posts the caller's map with images or
                // builds a fresh request from the check result.
                isCreate = intent.getBooleanExtra("isCreate",false);//true是确定进来的，false是提交进来的
                mUnid = intent.getStringExtra("unid");
                if(isCreate){
                    mMapTemporarySave = (Map<String, String>) intent.getSerializableExtra("mapTemporarySave");
                }else {
                    isCreateId = intent.getStringExtra("isCreateId");
                }
                // Only mode 1 reads images, and an empty list replaces null so that onDestroy and
                // the image submission can use it directly.
                mListImg = (List<UpLoadImageBean>) intent.getSerializableExtra("mListImg");//带回来的图片地址
                if(mListImg == null){
                    mListImg = new ArrayList<>();//避免空指针
                }
                break;
            case 2:
                // Mode 2 keeps this list, but initData replaces mDatas with a new empty list
                // before its mode 2 branch runs, so the list passed to the adapter is that new
                // one.
                mDatas = (List<DptmtPersonBean>) intent.getSerializableExtra("mDatas");
                break;
            case 3://传的是部门，多人选择
                isSingle = false;
                mDepartmentCode = intent.getStringExtra("mDepartmentCode");//departmentCode
                break;
            case 4:
                isSingle = false;
                mStrUnid = intent.getStringExtra("strUnid");//页面unid，流程更新也用这个字段
                mNextPartId = intent.getStringExtra("nextPartId");
                mUnid = intent.getStringExtra("unid");
                break;
            case 5://旅游团队，点结束/通知    -----人员多选
                isSingle = false;
                mStrUnid = intent.getStringExtra("strUnid");//页面unid
                mDepartmentCode = intent.getStringExtra("mDepartmentCode");//申请部门
                break;
            case 6://旅游团队，提交---人员多选
                isSingle = false;
                mStrUnid = intent.getStringExtra("strUnid");//页面unid，流程更新也用这个字段
                mNextPartId = intent.getStringExtra("nextPartId");
                // Mode 6 always sends the map, and commitDatas(1) writes into it, so the caller
                // must supply one.
                isCreate = false;//提交进来的
                mUnid = intent.getStringExtra("unid");
                mMapTemporarySave = (Map<String, String>) intent.getSerializableExtra("mapTemporarySave");
                break;
            default:
                break;
        }
        // Maps the list status to an event type: for example "yiban" or "yiyue" gives 1, "create"
        // gives 2, any status ending in "endProgress" gives 3, and anything else gives 0.
        if(!TextUtils.isEmpty(mCurrentStatus)){
            if ("daiban".equals(mCurrentStatus) || "yiban".equals(mCurrentStatus)) {//待办已办
                mTypeOfMyPending = 1;
            }else if ("daiyue".equals(mCurrentStatus) || "yiyue".equals(mCurrentStatus)) {//待阅已阅
                mTypeOfMyPending = 1;
            }else if ("create".equals(mCurrentStatus)) {//发起
                mTypeOfMyPending = 2;
            }else if (mCurrentStatus.endsWith("endProgress")) {//办结已阅
                mTypeOfMyPending = 3;
            }else {
                mTypeOfMyPending = 0;
            }
        }
    }


    @Override
    protected void initViews() {

        mLlHasSelected = findViewById(R.id.ll_has_selected);
        mNameSelectedPerson = findViewById(R.id.tv_name_selected);
        mCommit = findViewById(R.id.tv_commit);
        indexableLayout = findViewById(R.id.indexableLayout);

        mSearchView = findViewById(R.id.searchview);

        //Init IndexableLayout
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));//RecyclerView.LayoutManager
        // All index letters are shown and sticky headers are off, so section headers scroll away
        // with the list.
        indexableLayout.showAllLetter(true);
        indexableLayout.setStickyEnable(false);
        indexableLayout.setCompareMode(0);

        //Set up the style of the IndexBar.
        indexableLayout.setOverlayStyle_Center();
        // mTitleRight is inherited; it gets an add label only in outside-person mode, which is
        // also the only case where isShowRightTitle shows it.
        if(isOutPerson){
            mTitleRight.setText("添加");
        }
        initSearch();
    }

    /**
     * 点击事件
     */
    @Override
    protected void initClickListener(){
        // Opens the add-outside-person screen with request code 1; onActivityResult reloads the
        // outside list when it comes back with result code 10.
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOutPersonActivity.actionStartForResult(PersonSelectActivity.this,1);
            }
        });

        // The adapter reports each toggle with the person's name and code; this handler keeps the
        // selection fields and the label in step, then refreshes the list.
        mAdapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(boolean isAdd, String userName,String userCode) {
                // In single-select mode only one bean should stay selected, so the previously
                // picked name is looked up in mDatas and cleared before the new pick is stored.
                if(isSingle){//单选
                    if(isAdd){
                        if(mLlHasSelected.getVisibility() != View.VISIBLE){
                            mLlHasSelected.setVisibility(View.VISIBLE);
                        }
                        if(!TextUtils.isEmpty(mSelectedValue)){
                            int size = mDatas.size();
                            // Matching is by display name and stops at the first hit, so when two
                            // people share a name only the first one found is cleared.
                            for (int i = 0; i < size; i++) {
                                DptmtPersonBean mBean = mDatas.get(i);
                                if(mSelectedValue.equals(mBean.getName())){
                                    mBean.setSelected(false);
                                    break;
                                }
                            }
                        }else {
                            mSelectedValue = userName;
                        }
                        mSelectedValue = userName;
                        // Only single-select mode keeps a user code; mode 0 returns it as
                        // personCode.
                        mSelectedUserCode = userCode;
                        mNameSelectedPerson.setText(mSelectedValue);
                    }else {
                        hideLlHasSelected();
                    }

                }else {//多选
                    if(isAdd){
                        if(mLlHasSelected.getVisibility() != View.VISIBLE){
                            mLlHasSelected.setVisibility(View.VISIBLE);
                        }
                        // Names are added as they are ticked, so the label lists them in click
                        // order.
                        mListSelectedValue.add(userName);
                    }else {
                        mListSelectedValue.remove(userName);
                        // Removing the last name hides the bar and refreshes right away, returning
                        // early so that no empty label is built.
                        if(mListSelectedValue.size() == 0){
                            hideLlHasSelected();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    String value = mListSelectedValue.toString();
                    // List.toString gives for example "[Li, Wang]", and trimming the brackets
                    // shows "Li, Wang".
                    mNameSelectedPerson.setText(value.substring(1,value.length()-1));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty label text means nothing is picked, so commit does nothing except show a
                // warning.
                if(TextUtils.isEmpty(mNameSelectedPerson.getText().toString())){
                    ToastUtil.showToast(PersonSelectActivity.this,"数据处理异常");
                    return;
                }
                switch (mType){
                    // Returns the single pick straight to the caller, using the request code as
                    // the result code.
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("personName",mSelectedValue);
                        intent.putExtra("personCode",mSelectedUserCode);
                        setResult(mRequestCode,intent);
                        finish();
                        break;
                    case 1:
                        if(TextUtils.isEmpty(getSelectMoreValue())){
                            ToastUtil.showToast(PersonSelectActivity.this,"人员信息处理错误");
                            return;
                        }
                        // substring(1) drops the comma that getSelectMoreValue puts in front of
                        // every name, for example ",a,b" becomes "a,b".
                        mSelectedValueMore = getSelectMoreValue().substring(1);

                        Map<String,String> mapCheckPerson = new HashMap<>();
                        mapCheckPerson.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
                        mapCheckPerson.put("strUnid",mStrUnid);
                        // Before a detail has been saved, the check always asks about step "1"
                        // instead of the passed nextPartId.
                        if(-1 == mTypeTravelDetail){//第一次提交明细
                            mapCheckPerson.put("nextPartId","1");
                        }else {
                            mapCheckPerson.put("nextPartId",mNextPartId);
                        }
                        mapCheckPerson.put("unid",mUnid);

                        mapCheckPerson.put("actionType","0");//新增和流程提交传0
                        mapCheckPerson.put("personName",mSelectedValueMore);
                        mapCheckPerson.put("draftDepCode",mStartDptmtId);//起草部门
                        // The department is checked only after the map is built but before any
                        // request, so a missing department stops the submission with a message.
                        if(TextUtils.isEmpty(mStartDptmtId)){
                            ToastUtil.showToast(PersonSelectActivity.this,"起草部门错误");
                            return;
                        }

                        // The answer arrives in getCheckPersonStateResult, which may swap
                        // delegated approvers before committing.
                        mPresenter.getCheckPersonStateResult(mapCheckPerson);//转授权检测
                        break;
                    // Plain multi-select modes just return the joined names without calling the
                    // server.
                    case 3:// 多选时
                        backResultDatas();
                        break;
                    case 4:
                        backResultDatas();
                        break;
                    case 23:
                        backResultDatas();
                        break;
                    // Mode 5 sends a notification straight away with no delegation check;
                    // mUserCode is inherited from the base activity.
                    case 5:
                        mSelectedValueMore = getSelectMoreValue().substring(1);
                        mPresenter.getMTInformResult(mUserCode, mStrUnid, mSelectedValueMore);//旅游团队，通知
                        break;
                    // Works like mode 1, but sends strBgUnid and the passed nextPartId, and uses
                    // the presenter's calls for travel teams.
                    case 6:
                        if(TextUtils.isEmpty(getSelectMoreValue())){
                            ToastUtil.showToast(PersonSelectActivity.this,"人员信息处理错误");
                            return;
                        }
                        mSelectedValueMore = getSelectMoreValue().substring(1);


                        Map<String,String> mapCheckPersonMT = new HashMap<>();
                        mapCheckPersonMT.put("userCode", mUserCode);
                        mapCheckPersonMT.put("strBgUnid",mStrUnid);
                        mapCheckPersonMT.put("nextPartId",mNextPartId);
                        mapCheckPersonMT.put("unid",mUnid);

                        mapCheckPersonMT.put("actionType","0");//新增和流程提交传0
                        mapCheckPersonMT.put("personName",mSelectedValueMore);
                        mapCheckPersonMT.put("draftDepCode",mStartDptmtId);//起草部门
                        if(TextUtils.isEmpty(mStartDptmtId)){
                            ToastUtil.showToast(PersonSelectActivity.this,"起草部门错误");
                            return;
                        }

                        mPresenter.getMTCheckPersonStateResult(mapCheckPersonMT);
                        break;
                }
            }
        });
    }

    /**
     * Shared return path for the multi-select modes: returns the converted, comma-joined names as
     * personName and closes the screen.
     */
    private void backResultDatas(){
        if(TextUtils.isEmpty(getSelectMoreValue())){
            ToastUtil.showToast(PersonSelectActivity.this,"人员信息处理错误");
            return;
        }
        mSelectedValueMore = getSelectMoreValue().substring(1);
        Intent intent = new Intent();
        intent.putExtra("personName",mSelectedValueMore);
        setResult(mRequestCode,intent);
        finish();
    }
    /**
     * Converts each picked name with StringUtils.getNameAdd and joins the results as ",x,y", each
     * prefixed with a comma; with nothing picked it returns "", which the callers treat as an
     * error.
     */
    private String getSelectMoreValue(){
        StringBuilder mValueName = new StringBuilder();
        int size = mListSelectedValue.size();
        for (int i = 0; i < size; i++) {//逐个转换后以逗号拼接
            String nameAdd = StringUtils.getNameAdd(mListSelectedValue.get(i));
            mListSelectedValueHasAdd.add(nameAdd);//保存转换后的名字
            mValueName.append(",").append(nameAdd);
        }
        return mValueName.toString();
    }
    @Override
    protected void initData() {

        // mDatas and mDatasTemp start as the same-content empty lists, and getBudgetPersonDatas
        // appends to mDatas, relying on it being empty here.
        mDatas = new ArrayList<>();
        mDatasTemp = new ArrayList<>();//备份全部人员
        mListSelectedValue = new ArrayList<>();
        mListSelectedValueHasAdd = new ArrayList<>();
        // The adapter reads isSingle when it is built, so getBaseDatas must already have set it.
        mAdapter = new PersonAdapter(this,isSingle);
        indexableLayout.setAdapter(mAdapter);
        mPresenter = new SelectPersonPresenter(this);
        switch (mType){
            case 0://单选
                if(isOutPerson){//外部人员添加
                    mPresenter.getOutPersonDatas("0", true);//全部
                }else {//内部部门
                    // When no department code was passed, nothing is requested and the list stays
                    // empty.
                    if(!TextUtils.isEmpty(mDepartmentCode)){
                        mPresenter.getPersonDatas("0",AppSetting.getInstance().getUserbean().getUsercode(), mDepartmentCode,true);//全部
                    }
                }
                break;
            case 1://流程更新
                // Workflow modes hide the search bar because their candidates come from the check
                // result, not from the department list.
                mSearchView.setVisibility(View.GONE);
                mPresenter.getPersonMoreCheckDatas(AppSetting.getInstance().getUserbean().getUsercode(),
                        mStrUnid,mNextPartId);
                break;
            case 2:
                mSearchView.setVisibility(View.GONE);
                // Shows the list without a request; because mDatas was just reassigned to a new
                // empty list, this list is empty.
                mAdapter.setDatas(mDatas);
                break;
            case 3://传的是部门，多人选择
                if(!TextUtils.isEmpty(mDepartmentCode)){
                    mPresenter.getPersonDatas("0",AppSetting.getInstance().getUserbean().getUsercode(), mDepartmentCode,true);//全部
                }
                break;
            case 4://流程更新
                mSearchView.setVisibility(View.GONE);
                mPresenter.getPersonMoreCheckDatas(AppSetting.getInstance().getUserbean().getUsercode(),
                        mStrUnid,mNextPartId);
                break;
            case 5:
                // Mode 5 requests the list even with an empty department code, unlike modes 0 and
                // 3.
                mPresenter.getPersonDatas("0", AppSetting.getInstance().getUserbean().getUsercode(),mDepartmentCode, true);//旅游团队通知
                break;
            case 6:
                mSearchView.setVisibility(View.GONE);

                // Same role as getPersonMoreCheckDatas, but through the travel-team call with the
                // inherited user code.
                mPresenter.getMTPersonMoreCheckDatas(mUserCode,mStrUnid,mNextPartId);
                break;
        }

    }

    /**
     * Submitting a query asks the presenter for outside-person matches in outside-person mode and
     * for internal staff otherwise.
     */
    private void initSearch() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String content) {
                if(isOutPerson){//外部人员添加
                    mPresenter.getSearchOutPersonDatas("1", content);//查询
                }else {//内部部门
                    mPresenter.getSearchPersonDatas("2", AppSetting.getInstance().getUserbean().getUsercode(),content);//查询
                }
                // Records that the list may now be a search result, so that clearing the query can
                // restore it.
                isHasSeached = true;
                // Returning false lets the SearchView go on with its default handling after the
                // request is made.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //搜索内容清空后恢复全部数据
                if("".equals(newText) && isHasSeached){
                    isHasSeached = false;
                    hideLlHasSelected();
                    // This assigns the same list object as the backup, so later changes to the
                    // shown list also change the backup.
                    mDatas = mDatasTemp;
                    mAdapter.setDatas(mDatas);
                }
                return false;
            }
        });
    }


    @Override
    protected void dealProgressDissResult() {
        // When the progress dialog is dismissed, the presenter's pending request is cancelled as
        // well.
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the full outside-person list after a person was added, for example a result code
        // of 10 with request code 1.
        if(resultCode == 10 && requestCode == 1){//添加人员
            mPresenter.getOutPersonDatas("0", true);//全部
        }
    }

    @Override
    public void onDestroy() {
        // Clears cached photos only when images were passed in, which only mode 1 reads.
        if(mListImg != null && mListImg.size() > 0){
            clearCachePhoto();
        }
        super.onDestroy();
    }
    /***********************************************接口************************************************/

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(PersonSelectActivity.this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(PersonSelectActivity.this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {//提交返回
        ToastUtil.showToast(PersonSelectActivity.this, (String)data);
        // Tells the matching list to refresh: 0 refreshes the travel list, 1 the pending items, 3
        // the finished items, and 2 or -1 post nothing.
        switch (mTypeOfMyPending){
            case 0:
                EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
                break;
            case 1:
                EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
                break;
            case 2:

                break;
            case 3:
                EventBus.getDefault().post(new TravelEndProgressEvent(mCurrentStatus));
                break;
        }
        // Mode 1 closes the document on the server and finishes in both callbacks; mode 6 waits
        // for the user to confirm a dialog; every other mode finishes at once.
        switch (mType){
            case 1:
                //关闭文档
                ApiTravelReimbursementLoadDatas.closeDocument(AppSetting.getInstance().getUserbean().getUsercode(),
                        mStrUnid, new ICallBackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                finish();
                            }

                            @Override
                            public void onFaild(int errType, String errMsg) {
                                ToastUtil.showToast(PersonSelectActivity.this, errMsg);
                                finish();
                            }
                        });
                break;
            case 6:
                ToastUtil.showLongToast(PersonSelectActivity.this,"行程已变更，请到员工自助中变更公出日期!");
                // Mode 6 shows both a long toast and a dialog with the same reminder, and finishes
                // only when its button is pressed.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提醒")
                        .setMessage("行程已变更，请到员工自助中变更公出日期")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeDoc();
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create();
                dialog.show();
                break;
            default:
                finish();
        }
        // Posted on every success to close the detail screen, even before the asynchronous
        // document close has finished.
        EventBus.getDefault().post(new TravelsMessageEvent("", TravelsMessageEvent.CLOSE_TRAVELS_DETAIL));//审批页面刷新

    }
    /**
     * Sends the exchange-document close and does not wait for it; both callbacks ignore the
     * outcome.
     */
    private void closeDoc() {
        //关闭文档
        ApiTravelReimbursementLoadDatas.closeExchageDocument(AppSetting.getInstance().getUserbean().getUsercode(),
                mStrUnid, new ICallBackListener() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                    @Override
                    public void onFaild(int errType, String errMsg) {
                    }
                });
    }
    @Override
    public void getPersonDatas(List<DptmtPersonBean> mListDptmt, boolean isAll) {//人员列表
        if(isAll){
            if(mListDptmt == null ||  mListDptmt.size() == 0){
                ToastUtil.showToast(this, "抱歉,暂无人员");
                return;
            }
            mDatas = mListDptmt;
            mDatasTemp = mListDptmt;//备份
            mAdapter.setDatas(mDatas);
        }else {
            if(mListDptmt == null ||  mListDptmt.size() == 0){
                ToastUtil.showToast(this, "抱歉,没搜索到相关人员");
                return;
            }
            hideLlHasSelected();
            mDatas = mListDptmt;
            mAdapter.setDatas(mDatas);
        }
    }

    @Override
    public void getBudgetPersonDatas(BudgetPersonBean bean) {//流程更新检测
        mBudgetPersonBean = bean;
        if(isNewDetailCommit){
            commitDatas(0);
            return;
        }

        if(mBudgetPersonBean == null){
            ToastUtil.showToast(this, "返回信息错误");
            return;
        }
        List<String> defaultuser = mBudgetPersonBean.getDefaultuser();
        List<String> scopeuser = mBudgetPersonBean.getScopeuser();
        if(null != scopeuser && scopeuser.size() > 0){
            // A single empty entry means the step has no candidates, so the modes that allow it
            // commit at once. Any other mode goes on and adds a row for that empty entry.
            if(1 == scopeuser.size() && "".equals(scopeuser.get(0))){//无数据，无人流程为空
                // Mode 1 reached from submit, mode 6, and mode 1 with a saved detail all commit
                // right away instead of asking the user to choose.
                if(1 == mType && !isCreate) {
                    //检测结果为空，就自动另一种方式保存
                    commitDatas(0);
                    return;
                }else if(6 == mType){//旅游团队，点提交
                    commitDatas(1);
                    return;
                }else if(1 == mType && -1 != mTypeTravelDetail){//已经保存过一次明细，直接提交审批
                    commitDatas(0);
                    return;
                }
            }
            // Scope names are stripped with getNameRemove before display, so the indices 0 to
            // size-1 in mDatas match the scope list only because mDatas starts empty.
            int size = scopeuser.size();
            int sizeDefault = defaultuser == null ? 0 : defaultuser.size();
            for (int j = 0; j < size; j++) {
                DptmtPersonBean mBean = new DptmtPersonBean();
                mBean.setName(StringUtils.getNameRemove(scopeuser.get(j)));
                mDatas.add(mBean);
            }
            // Default approvers are compared with the stripped display names and preselected in
            // the adapter; they are not added to mListSelectedValue.
            if(null != defaultuser && defaultuser.size() > 0){//有默认审批人
                for (int i = 0; i < sizeDefault; i++) {
                    for (int j = 0; j < size; j++) {
                        DptmtPersonBean mBean = mDatas.get(j);
                        if(mBean.getName().equals(defaultuser.get(i))){
                            mBean.setSelected(true);
                        }
                    }
                }
            }
            mAdapter.setDatas(mDatas);
        }else {
            // With no scope list at all, the same three mode cases commit automatically; any other
            // mode shows an empty list.
            if(1 == mType && !isCreate) {
                //检测结果为空，就自动另一种方式保存
                commitDatas(0);
            }else if(6 == mType){//旅游团队，点提交
                commitDatas(1);
            }else if(1 == mType && -1 != mTypeTravelDetail){//已经保存过一次明细，直接提交审批
                commitDatas(0);
            }
        }

    }

    @Override
    public void getCheckPersonStateResult(List<CheckPersonStateBean> mListCheck) {
        // 转授权
        if(mListCheck == null || mListCheck.size() == 0){
            commitDatas(mType == 6 ? 1 : 0);
            return;
        }
        StringBuilder mMsg = new StringBuilder();
        String entruster;
        String mandatary;

        for (int i = 0; i < mListCheck.size(); i++) {
            entruster = mListCheck.get(i).getEntruster();
            mandatary = mListCheck.get(i).getMandatary();

            entruster = StringUtils.getNameRemove(entruster);
            mandatary = StringUtils.getNameRemove(mandatary);

            //替换
            mSelectedValueMore = PersonSelectConfirmActivity.replaceApprover(mSelectedValueMore, entruster, mandatary);
            mMsg.append("\n").append(entruster).append(" 转 ").append(mandatary);
        }
        // The submission goes ahead only after the user confirms the dialog; cancelling leaves the
        // screen open with the names already replaced.
        CommonDialog.showUpdateDialog(PersonSelectActivity.this, "", "好的",
                mMsg.toString().substring(1), "转授权", false, new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        commitDatas(mType == 6 ? 1 : 0);
                    }
                    @Override
                    public void setCancel() {
                    }
                });


    }

    /**
     * 提交，返回结果一样的
     * @param type 0申请，1旅游团队
     */
    private void commitDatas(int type) {
        switch (type){
            case 0:
                // Reached from the confirm action: the caller's form map is completed and posted
                // together with the images.
                if(isCreate){//确定点过来的
                    setCommitMapDatas(0);
                    //提交数据
                    mPresenter.getCommitResult(dealCommitImgDatas(mListImg),dealCommitMapDatas(mMapTemporarySave));
                }else {//提交点进来的
                    // Reached from submit: a new request is built using the first element of each
                    // template list from the check result.
                    Map<String,String> mCommitsRequest = new HashMap<>();
                    mCommitsRequest.put("nextPartId", mNextPartId);
                    //签呈
                    mCommitsRequest.put("nextApprovers", mSelectedValueMore);//下一级处理人信息

                    mCommitsRequest.put("tmpRule", mBudgetPersonBean.getTmpRule().get(0));

                    mCommitsRequest.put("strBj", mBudgetPersonBean.getTmpEditable().get(0));
                    mCommitsRequest.put("strNotifyWay", "mail");
                    mCommitsRequest.put("strNexIdx", mBudgetPersonBean.getTmpIDXNew().get(0));
                    mCommitsRequest.put("strBjIdx", mBudgetPersonBean.getTmpIDXEditable().get(0));

                    List<String> defaultzhihuiren = mBudgetPersonBean.getDefaultzhihuiren();
                    // Default copy recipients are joined with commas, for example ["x","y"] gives
                    // "x,y", and an empty or missing list sends "".
                    if(null == defaultzhihuiren || defaultzhihuiren.size() == 0){
                        mCommitsRequest.put("strZhiHui","");
                    }else {
                        StringBuilder sbDefault = new StringBuilder();
                        for (int i = 0; i < defaultzhihuiren.size(); i++) {
                            sbDefault.append(",").append(defaultzhihuiren.get(i));
                        }
                        mCommitsRequest.put("strZhiHui",sbDefault.toString().substring(1));
                    }

                    mCommitsRequest.put("clientType","Android");
                    mCommitsRequest.put("strAttitude", "无");

                    mCommitsRequest.put("strUnid", mStrUnid);
                    mCommitsRequest.put("isCreat", isCreateId);


                    mCommitsRequest.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
                    mCommitsRequest.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
                    mPresenter.getCommitTravelInfoResult(mCommitsRequest);
                }
                break;
            // Travel-team submission adds nextPartId and the approval fields to the caller's map,
            // then sends a usage count separately.
            case 1://旅游团队
                setCommitMapDatas(1);
                mPresenter.getMTCommitResult(mMapTemporarySave);
                //发送计数
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl035", AppSetting.getInstance().getUserbean().getUsercode(), "0", mStrUnid);
                break;
        }

    }

    /**
     * 隐藏顶部，清空多选
     */
    private void hideLlHasSelected() {
        mListSelectedValue.clear();
        mNameSelectedPerson.setText("");
        mSelectedValue = "";
        mSelectedUserCode = "";
        mLlHasSelected.setVisibility(View.GONE);
    }

    /**
     * 设置数据,type==0申请，否则是旅游
     * @param type
     */
    public void setCommitMapDatas(int type) {
        if(type == 0){
            // A first detail submission always sends nextPartId "1" and isCreat "0"; a saved
            // detail sends the passed nextPartId and its mTypeTravelDetail value as text.
            if(-1 == mTypeTravelDetail){//第一次提交明细
                mMapTemporarySave.put("nextPartId","1");
                mMapTemporarySave.put("isCreat","0");
                mMapTemporarySave.put("fldchuxingfanweizong",mFldchuxingfanweizong);//行程属性

                //发送计数
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl015", AppSetting.getInstance().getUserbean().getUsercode(), "0", mStrUnid);

            }else {//从保存后的明细进入的提交
                mMapTemporarySave.put("nextPartId",mNextPartId);
                mMapTemporarySave.put("isCreat","" + mTypeTravelDetail);
                mMapTemporarySave.put("fldchuxingfanweizong",mFldchuxingfanweizong);//行程属性

                //发送计数
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl016", AppSetting.getInstance().getUserbean().getUsercode(), "0", mStrUnid);
            }
        }else if(1 == type){//旅游团队提交
            mMapTemporarySave.put("nextPartId",mNextPartId);
        }

        // A detail coming from update has no chosen approver, so the approver and template fields
        // are sent empty instead of reading mBudgetPersonBean.
        if(isNewDetailCommit){//update的保存明细提交接口数据处理
            mMapTemporarySave.put("nextApprovers","");
            mMapTemporarySave.put("tmpRule","");
            mMapTemporarySave.put("strBj","");
            mMapTemporarySave.put("strNotifyWay","mail");
            mMapTemporarySave.put("strNexIdx","");
            mMapTemporarySave.put("strBjIdx","");

            mMapTemporarySave.put("strZhiHui","");

            mMapTemporarySave.put("fldchuxingfanweizong",mFldchuxingfanweizong);//行程属性
        }else {
            mMapTemporarySave.put("nextApprovers",mSelectedValueMore);//下一级处理人信息

            mMapTemporarySave.put("tmpRule", mBudgetPersonBean.getTmpRule().get(0));

            mMapTemporarySave.put("strBj", mBudgetPersonBean.getTmpEditable().get(0));
            mMapTemporarySave.put("strNotifyWay", "mail");//邮件
            mMapTemporarySave.put("strNexIdx", mBudgetPersonBean.getTmpIDXNew().get(0));//下一级处理人IDX
            mMapTemporarySave.put("strBjIdx", mBudgetPersonBean.getTmpIDXEditable().get(0));//部门可编辑IDX

            //"默认抄送信息"
            List<String> defaultzhihuiren = mBudgetPersonBean.getDefaultzhihuiren();
            if(null != defaultzhihuiren && defaultzhihuiren.size() != 0){
                StringBuilder sbDefault = new StringBuilder();
                for (int i = 0; i < defaultzhihuiren.size(); i++) {
                    sbDefault.append(",").append(defaultzhihuiren.get(i));
                }
                mMapTemporarySave.put("strZhiHui",sbDefault.toString().substring(1));
            }else {
                mMapTemporarySave.put("strZhiHui","");
            }
        }

        // Both branches end with the client type and a fixed approval remark, so every submitted
        // map carries them.
        mMapTemporarySave.put("clientType","Android");
        mMapTemporarySave.put("strAttitude","无");//签呈意见
    }

    @Override
    protected void onResume() {
        // Page start and end are paired with onPause so the analytics agent records time spent on
        // this screen.
        super.onResume();
        MobclickAgent.onPageStart("人员列表选择");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("人员列表选择");
        MobclickAgent.onPause(this);
    }

}
