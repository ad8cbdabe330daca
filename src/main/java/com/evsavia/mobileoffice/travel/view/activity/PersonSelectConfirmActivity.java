/*
 * Lets the user pick next-step approvers for a travel expense form and then submits the form. A
 * caller starts it with actionStartForResultCommit, getBaseDatas reads the extras, and initData
 * asks the presenter for candidates. getBudgetPersonDatas either shows the candidates with the
 * defaults ticked or submits at once when there is no one to choose. The commit button builds a
 * comma-separated approver string and sends a delegation check; getCheckPersonStateResult may swap
 * names and ask for confirmation before commitDatas fills mMapTemporarySave and submits.
 * loadSuccess broadcasts refresh events and closes the screen.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.travel.adapter.PersonAdapter;
import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.SelectPersonConfirmPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ISelectPersonConfirmView;
import com.evsavia.mobileoffice.travel.view.iview.ITravelDetailView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 差旅 确认提交按钮-选择人员界面
 */

public class PersonSelectConfirmActivity extends BasePhActivity implements ISelectPersonConfirmView {
    /**
     * Bar that shows the chosen names; hidden whenever the selection becomes empty.
     */
    private LinearLayout mLlHasSelected;
    private TextView mNameSelectedPerson;
    private TextView mCommit;

    /**
     * Only read from the intent; the launcher itself uses its own parameter as the request code.
     */
    private int mRequestCode;//从上个页面穿过来的requestCode
    private String mTitleText;
    private String mStartDptmtId;//从上一页面 传过来的 发起部门
    private IndexableLayout indexableLayout;
    private PersonAdapter mAdapter;
    private SearchView mSearchView;
    private SelectPersonConfirmPresenter mPresenter;
    private ITravelDetailView mView;
    /**
     * Stays -1 when the intent carries no "mType" extra.
     */
    private int mType = -1;
    private String mCurrentStatus;//当前节点名称


    /**
     * List currently handed to the adapter; getBudgetPersonDatas appends candidates to it, so it
     * must already exist.
     */
    private List<DptmtPersonBean> mDatas;
    /**
     * Full list kept aside so the list can be restored after a search; it shares the same
     * reference as mDatas after a full load.
     */
    private List<DptmtPersonBean> mDatasTemp;
    /**
     * Names in the order they were tapped; getSelectMoreValue converts them for submission.
     */
    private List<String> mListSelectedValue;

    /**
     * getSelectMoreValue adds each converted name here on every call.
     */
    private List<String> mListSelectedValueHasAdd;// 处理后——已经加上后缀 以","分割的人员列表字符串
    /**
     * Filled when commit is pressed, rewritten by delegations, and finally stored as
     * "nextApprovers".
     */
    private String mSelectedValueMore = "";// 转换后 需要提交的最终后台用的人员列表字符串

    /**
     * Set by a search submit so that clearing the query restores the full list only once.
     */
    private boolean isHasSeached;//是否被搜索过

    private String mStrUnid;
    private String mNextPartId;//有的提交 需要传过来
    private String mUnid;//有的提交 需要传过来
    /**
     * Form fields from the caller; setCommitMapDatas puts into it with no null check, so the
     * caller must pass a map.
     */
    private Map<String, String> mMapTemporarySave;
    private List<UpLoadImageBean> mListImg;//附件的图片地址列表

    //提交需要的数据
    private BudgetPersonBean mBudgetPersonBean;

    //从指定界面进入到本界面 需要的一些基础数据
    public static void actionStartForResultCommit(Activity mActivity, int mType, String strUnid, String nextPartId, int mRequestCode,
                                                  Map<String, String> mapTemporarySave, String unid, List<UpLoadImageBean> mListImg,
                                                  String mStartDptmtId, String mTitle, String mCurrentStatus) {
        // Map and list are cast to Serializable, so the objects passed in must really implement it
        // or the cast throws.
        Intent intent = new Intent(mActivity, PersonSelectConfirmActivity.class);
        intent.putExtra("mType", mType);
        intent.putExtra("mTitle", mTitle);//头部标题
        intent.putExtra("mapTemporarySave", (Serializable) mapTemporarySave);//集合数据
        intent.putExtra("mListImg", (Serializable) mListImg);
        intent.putExtra("unid", unid);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("nextPartId", nextPartId);//下一node的ID
        intent.putExtra("mRequestCode", mRequestCode);//requestCode
        intent.putExtra("mStartDptmtId", mStartDptmtId);//流程发起部门
        intent.putExtra("mCurrentStatus", mCurrentStatus);//当前节点名称
        // The result goes to the caller's onActivityResult under the same request code.
        mActivity.startActivityForResult(intent, mRequestCode);

    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        // Missing extras fall back to null strings, -1 for the type and 0 for the request code.
        Intent intent = getIntent();
        mTitleText = intent.getStringExtra("mTitle");
        mType = intent.getIntExtra("mType", -1);
        mRequestCode = intent.getIntExtra("mRequestCode", 0);
        mStartDptmtId = intent.getStringExtra("mStartDptmtId");
        mCurrentStatus = intent.getStringExtra("mCurrentStatus");

        mStrUnid = intent.getStringExtra("strUnid");
        mNextPartId = intent.getStringExtra("nextPartId");
        mUnid = intent.getStringExtra("unid");
        // Unchecked cast; the map stays null if the caller passed none.
        mMapTemporarySave = (Map<String, String>) intent.getSerializableExtra("mapTemporarySave");
        mListImg = (List<UpLoadImageBean>) intent.getSerializableExtra("mListImg");
        // A missing image list becomes an empty one, so onDestroy and dealCommitImgDatas always
        // get a list.
        if (mListImg == null) {
            mListImg = new ArrayList<>();//为空处理
        }
    }


    @Override
    public String getTitleText() {
        // Falls back to "select approver" when no title was passed.
        return TextUtils.isEmpty(mTitleText) ? "选择审批人" : mTitleText;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_person_select;
    }

    @Override
    protected void initViews() {
        mLlHasSelected = (LinearLayout) findViewById(R.id.ll_has_selected);
        mNameSelectedPerson = (TextView) findViewById(R.id.tv_name_selected);
        mCommit = (TextView) findViewById(R.id.tv_commit);

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        mSearchView = (SearchView) findViewById(R.id.searchview);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.showAllLetter(true);
        indexableLayout.setStickyEnable(false);
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        // The search listener is wired even though initData hides the search box.
        initSearch();
    }

    @Override
    protected void initClickListener() {
        //设置点击事件
        mAdapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(boolean isAdd, String userName, String userCode) {
                // On a tap the adapter reports whether the person was added or removed; remove
                // drops only the first equal name.
                if (isAdd) {//增加
                    if (mLlHasSelected.getVisibility() != View.VISIBLE) {
                        mLlHasSelected.setVisibility(View.VISIBLE);
                    }
                    mListSelectedValue.add(userName);

                } else {//移除
                    mListSelectedValue.remove(userName);
                    // When the last name goes, hideLlHasSelected clears the text and hides the
                    // bar, so the text rebuild below is skipped.
                    if (mListSelectedValue.size() == 0) {//若列表已为空 隐藏掉选择的人的栏目
                        hideLlHasSelected();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                String value = mListSelectedValue.toString();
                // List.toString gives e.g. "[A, B]"; cutting the brackets shows "A, B".
                mNameSelectedPerson.setText(value.substring(1, value.length() - 1));
                mAdapter.notifyDataSetChanged();
            }
        });


        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text means nothing is selected.
                if (TextUtils.isEmpty(mNameSelectedPerson.getText().toString())) {
                    ToastUtil.showToast(PersonSelectConfirmActivity.this, "数据处理异常");
                    return;
                }

                // 最终确定的需要传给后台的 人员列表 列表内名称处理成 无后缀名称 并且以","分割
                if (TextUtils.isEmpty(getSelectMoreValue())) {
                    ToastUtil.showToast(PersonSelectConfirmActivity.this, "人员信息处理错误");
                    return;
                }
                // The string is rebuilt from the current selection on every press, e.g. ",A',B'"
                // becomes "A',B'" once the leading comma is dropped.
                mSelectedValueMore = getSelectMoreValue().substring(1);

                //请求转授权状态
                Map<String, String> mapCheckPerson = new HashMap<>();
                // Parameters of the delegation check; mUserCode comes from the base activity.
                mapCheckPerson.put("userCode", mUserCode);
                mapCheckPerson.put("strUnid", mStrUnid);
                mapCheckPerson.put("nextPartId", mNextPartId);
                mapCheckPerson.put("unid", mUnid);
                mapCheckPerson.put("actionType", "0");
                mapCheckPerson.put("personName", mSelectedValueMore);
                mapCheckPerson.put("draftDepCode", mStartDptmtId);
                // 返回转授权 并且列表不为空时 弹窗提示确认转授权
                mPresenter.getCheckPersonStateResult(mapCheckPerson);
            }
        });

    }

    //由于以“，”来分割 所以需要开头加一个逗号 方便处理
    private String getSelectMoreValue() {
        // Each name is converted by StringUtils.getNameAdd and prefixed with a comma; an empty
        // selection returns "".
        StringBuilder mValueName = new StringBuilder();
        int size = mListSelectedValue.size();
        String nameAdd;
        for (int i = 0; i < size; i++) {
            nameAdd = StringUtils.getNameAdd(mListSelectedValue.get(i));
            mListSelectedValueHasAdd.add(nameAdd);
            mValueName.append(",");
            mValueName.append(nameAdd);
        }
        return mValueName.toString();
    }


    @Override
    protected void initData() {
        // The lists are created before the adapter and before the fetch, since the callbacks add
        // to them.
        mDatas = new ArrayList<>();
        mDatasTemp = new ArrayList<>();
        mListSelectedValue = new ArrayList<>();
        mListSelectedValueHasAdd = new ArrayList<>();

        mAdapter = new PersonAdapter(this, false);
        indexableLayout.setAdapter(mAdapter);
        mPresenter = new SelectPersonConfirmPresenter(this);
        // Search is unused, so the box is hidden and the listener from initSearch never fires.
        mSearchView.setVisibility(View.GONE);//隐藏搜索框

        //获取选择审批人数据
        mPresenter.getPersonMoreCheckDatas(mUserCode, mStrUnid, mNextPartId);
    }


    private void initSearch() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                //搜索 暂时不用
                mPresenter.getSearchPersonDatas("2", AppSetting.getInstance().getUserbean().getUsercode(), query);
                // Marks that a search ran, so the next empty query restores the list.
                isHasSeached = true;

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an empty query after a search restores the list; it also clears the
                // selection because the shown rows change.
                if ("".equals(newText) && isHasSeached) { //搜索为空，还原  只触发一次
                    isHasSeached = false;
                    hideLlHasSelected();
                    mDatas = mDatasTemp;
                    mAdapter.setDatas(mDatas);
                }
                return false;
            }
        });


    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // When the progress dialog is dismissed, the pending request is cancelled as well.
        mPresenter.disposeRequest();//取消请求
    }

    @Override
    public void onDestroy() {
        // Cached photos are cleared only when there are images.
        if (mListImg != null && mListImg.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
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
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Closes the document on the server; neither success nor failure is acted on.
        ApiTravelReimbursementLoadDatas.closeDocumentConfirm(AppSetting.getInstance().getUserbean().getUsercode(), mStrUnid, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {

            }
        });

        // The success data is cast to String and shown as the message, so the presenter must pass
        // a String.
        ToastUtil.showToast(this, (String) data);

        // Refreshes the travel list, the detail screen and the pending list, then asks the detail
        // screen to close before this screen finishes.
        EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
        EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_DETAIL_REFRESH));

        EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));

        EventBus.getDefault().post(new TravelsMessageEvent("", TravelsMessageEvent.CLOSE_TRAVELS_DETAIL));

        finish();
    }

    @Override
    public void getPersonDatas(List<DptmtPersonBean> listDptmt, boolean isAll) {
        // isAll marks a full load: the list becomes both the shown and the restore copy. An empty
        // result only shows a toast and keeps what is shown.
        if (isAll) {
            if (listDptmt == null || listDptmt.size() == 0) {
                ToastUtil.showToast(this, "抱歉,暂无人员");
                return;
            }

            mDatas = listDptmt;
            mDatasTemp = listDptmt;
            mAdapter.setDatas(mDatas);
        } else {
            //搜索 暂时不用
            if (listDptmt == null || listDptmt.size() == 0) {
                ToastUtil.showToast(this, "抱歉,没搜索到相关人员");
                return;
            }
            // A search result replaces the shown rows, so the current selection is cleared first.
            hideLlHasSelected();

            mDatas = listDptmt;
            mAdapter.setDatas(mDatas);
        }
    }

    @Override
    public void getBudgetPersonDatas(BudgetPersonBean budgetPersonBean) {
        //处理 提交流程需要的参数
        mBudgetPersonBean = budgetPersonBean;
        // The bean is stored before the check; on null nothing is shown and nothing is submitted.
        if (mBudgetPersonBean == null) {
            ToastUtil.showToast(this, "返回信息错误");
            return;
        }
        //获取可选人员以及默认值
        List<String> defaultuser = mBudgetPersonBean.getDefaultuser();
        List<String> scopeuser = mBudgetPersonBean.getScopeuser();
        if (scopeuser != null && scopeuser.size() > 0) {
            // A scope of exactly one empty string means there is no one to choose, so the form is
            // submitted at once.
            if (1 == scopeuser.size() && "".equals(scopeuser.get(0))) {
                commitDatas();
                return;
            }
            // Codes are stripped so rows show names only, e.g. two scope entries produce two beans
            // appended to mDatas.
            int size = scopeuser.size();
            int sizeDefault = defaultuser == null ? 0 : defaultuser.size();
            for (int j = 0; j < size; j++) {//只显示姓名，不显示代码
                DptmtPersonBean bean = new DptmtPersonBean();
                bean.setName(StringUtils.getNameRemove(scopeuser.get(j)));
                mDatas.add(bean);
            }

            //默认人员设为选中
            String name;
            // Each default name is compared exactly with every stripped row name, so defaults must
            // be in stripped form to match; every equal row is ticked.
            if (defaultuser != null && defaultuser.size() > 0) {
                for (int i = 0; i < sizeDefault; i++) {
                    for (int j = 0; j < size; j++) {
                        DptmtPersonBean bean = mDatas.get(j);
                        name = bean.getName();
                        if (name.equals(defaultuser.get(i))) {//名称相等
                            bean.setSelected(true);
                        }
                    }
                }
            }
            mAdapter.setDatas(mDatas);
        } else {
            // A null or empty scope also submits directly, with no selection.
            commitDatas();
        }
    }

    @Override
    public void getCheckPersonStateResult(List<CheckPersonStateBean> mListCheck) {
        //转授权状态
        if (mListCheck == null || mListCheck.size() == 0) {//无转授权 直接提交信息即可
            // No delegations: submit straight away with the approver string as built.
            commitDatas();
        } else {//有人员转授权 弹窗提示信息
            StringBuilder sb = new StringBuilder();
            String oldName;
            String newName;
            for (int i = 0; i < mListCheck.size(); i++) {
                // Both names are stripped of codes before the approver string is rewritten and the
                // message is built.
                oldName = StringUtils.getNameRemove(mListCheck.get(i).getEntruster());//去除编码，只显示姓名 委托人
                newName = StringUtils.getNameRemove(mListCheck.get(i).getMandatary());//去除编码，只显示姓名 被委托人

                // Each entry whose name is the delegator's is swapped for the delegate's, so the
                // list that gets submitted names whoever the approval was handed to.
                mSelectedValueMore = replaceApprover(mSelectedValueMore, oldName, newName);

                sb.append("\n");
                sb.append(oldName);
                sb.append(" 转 ");
                sb.append(newName);
            }

            // substring(1) drops the leading newline. Only confirm submits; on cancel the
            // rewritten string is discarded, because the next commit press rebuilds it from the
            // selection.
            CommonDialog.showUpdateDialog(this, "", "好的",
                    sb.toString().substring(1), "转授权", false, new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    commitDatas();
                }

                @Override
                public void setCancel() {

                }
            });
        }
    }

    /**
     * 提交信息
     */
    private void commitDatas() {
        //提交数据 处理相关下一步的人员的处理
        setCommitMapDatas();
        // The map must be filled before dealCommitMapDatas reads it. This needs mBudgetPersonBean
        // to be set and each of its tmp lists to be non-empty.
        mPresenter.getCommitResult(dealCommitImgDatas(mListImg), dealCommitMapDatas(mMapTemporarySave));
    }

    /**
     * Splits the list on commas, strips each entry with getNameRemove and swaps every entry equal
     * to oldName for getNameAdd(newName), keeping the order. E.g. with oldName "A", "A1,B1"
     * becomes "getNameAdd(newName),B1" when getNameRemove("A1") is "A".
     */
    static String replaceApprover(String list, String oldName, String newName) {
        StringBuilder sb = new StringBuilder();
        for (String n : list.split(",")) {
            sb.append(",");
            sb.append(oldName.equals(StringUtils.getNameRemove(n)) ? StringUtils.getNameAdd(newName) : n);
        }
        return sb.toString().substring(1);
    }

    /**
     * Empties the chosen names and their text and hides the bar; the three are kept in step.
     */
    private void hideLlHasSelected() {
        mListSelectedValue.clear();
        mNameSelectedPerson.setText("");
        mLlHasSelected.setVisibility(View.GONE);
    }

    /**
     * 处理mMapTemporarySave内的参数 保存图片不需要操作
     */
    public void setCommitMapDatas() {
        mMapTemporarySave.put("nextApprovers", this.mSelectedValueMore);//选择的下一节点的人员 列表以逗号分割
        // Only the first element of each rule list in the bean is used.
        mMapTemporarySave.put("tmpRule", this.mBudgetPersonBean.getTmpRule().get(0));

        mMapTemporarySave.put("strBj", this.mBudgetPersonBean.getTmpEditable().get(0));

        // Both flags "yes" give "mail,sms", only SMS gives "sms" and neither gives "".
        StringBuilder strNotifyWay = new StringBuilder();
        boolean isMail = false;//邮箱 短信 标志
        if ("yes".equals(this.mBudgetPersonBean.getTmpYoujian().get(0))) {
            strNotifyWay.append("mail");
            isMail = true;
        }
        if ("yes".equals(this.mBudgetPersonBean.getTmpSms().get(0))) {
            if (isMail) {
                strNotifyWay.append(",sms");
            } else {
                strNotifyWay.append("sms");
            }
        }
        mMapTemporarySave.put("strNotifyWay", strNotifyWay.toString());

        mMapTemporarySave.put("strNexIdx", this.mBudgetPersonBean.getTmpIDXNew().get(0));
        mMapTemporarySave.put("strBjIdx", this.mBudgetPersonBean.getTmpIDXEditable().get(0));

        List<String> defaultzhihuiren = this.mBudgetPersonBean.getDefaultzhihuiren();

        // Default entries are joined with commas, e.g. [X, Y] gives "X,Y"; none gives "".
        if (defaultzhihuiren == null || defaultzhihuiren.size() == 0) {//判空处理
            mMapTemporarySave.put("strZhiHui", "");
        } else {
            StringBuilder sbDefault = new StringBuilder();
            for (int i = 0; i < defaultzhihuiren.size(); i++) {
                sbDefault.append(",");
                sbDefault.append(defaultzhihuiren.get(i));
            }
            mMapTemporarySave.put("strZhiHui", sbDefault.toString().substring(1));
        }

        mMapTemporarySave.put("clientType", "Android");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the analytics page start and end pair up.
        MobclickAgent.onPageStart("差旅费用确认提交");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅费用确认提交");
        MobclickAgent.onPause(this);
    }
}
