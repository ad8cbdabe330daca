/*
 * Shows a department tree for travel requests and returns a selection to the caller. getBaseDatas
 * reads the launch extras, then initData asks SelectDptmtPresenter for the first level. The
 * presenter answers through getDptmtDatas, which builds the tree under a fixed top node and later
 * appends children for each getChildDptmtDatas request. Tapping a department name, or focusing the
 * search box, opens PersonSelectActivity or DepartmentDetailActivity. onActivityResult then copies
 * a matching result code and its data back to the caller and finishes.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.DptmtTreeItemBean;
import com.evsavia.mobileoffice.travel.presenter.SelectDptmtPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ISelectDptmtView;
import com.evsavia.mobileoffice.travel.view.widget.SelectListChildHolder;
import com.evsavia.mobileoffice.travel.view.widget.SelectListHolder;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.treeview.model.TreeNode;
import com.evsavia.mobileoffice.widget.treeview.view.AndroidTreeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 差旅选择部门
 */
public class SelectDepartmentTravelActivity extends BasePhActivity implements ISelectDptmtView {

    /**
     * When true, name taps open person selection and the search box is made visible; when false,
     * name taps open DepartmentDetailActivity.
     */
    private boolean isSelectPerson;

    private String mTitle;
    /**
     * Request code 2 is only checked in onActivityResult; person selection itself is started with
     * mRequestCode.
     */
    private int mRequestCodePerson = 2;
    /**
     * Used when starting DepartmentDetailActivity, and matched with result code 3 on return.
     */
    private int mRequestCodeCost = 3;
    private int mRequestCodeAdd = 4;

    /**
     * Invisible container that the synthetic top department is attached to; AndroidTreeView is
     * built from it when the first data arrives.
     */
    private TreeNode root;

    private SelectDptmtPresenter mPresenter;

    private AndroidTreeView mTreeView;

    private SearchView mSearchView;

    /**
     * The caller's request code, passed on unchanged to PersonSelectActivity.
     */
    private int mRequestCode;

    private ConstraintLayout mCl;

    /**
     * Code of the level-2 ancestor found by getNodeParent; it is written on the way up and read
     * when the walk reaches level 1, so it carries state between recursive calls and between
     * clicks.
     */
    private String mCostCode = "";

    /**
     * 0 or 1 selects the top department id and name; any other value sends no initial request.
     */
    private int mRequestType;

    private boolean isCanSelectMore;

    /**
     * A non-empty value switches PersonSelectActivity launches to the overload that also takes
     * this id, and changes the multi-select mode from 3 to 5.
     */
    private String mStrUnid;

    /**
     * The extra keys written here must match those read in getBaseDatas, and the caller receives
     * the result under the same requestCode.
     */
    public static void actionStartForResult(Activity mActivty, String title, boolean isSelectPerson,
                                            int requestCode, int type,boolean isCanSelectMore,String unid) {
        Intent intent = new Intent(mActivty, SelectDepartmentTravelActivity.class);
        intent.putExtra("mTitle", title);
        intent.putExtra("isSelectPerson", isSelectPerson);
        intent.putExtra("mRequestCode", requestCode);
        intent.putExtra("type", type);
        intent.putExtra("isCanSelectMore", isCanSelectMore);
        intent.putExtra("mStrUnid", unid);
        mActivty.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("mTitle");
        isSelectPerson = intent.getBooleanExtra("isSelectPerson", false);
        mRequestCode = intent.getIntExtra("mRequestCode", 0);
        mRequestType = intent.getIntExtra("type", 0);
        isCanSelectMore = intent.getBooleanExtra("isCanSelectMore",false);
        mStrUnid = intent.getStringExtra("mStrUnid");
    }

    @Override
    public String getTitleText() {
        return this.mTitle;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_travel;
    }

    @Override
    protected void initViews() {
        mSearchView = (SearchView) findViewById(R.id.searchview);
        mCl = (ConstraintLayout) findViewById(R.id.cl_department_list);
    }

    @Override
    protected void initClickListener() {
        // The search box works only as a button: on focus it hides the keyboard and clears focus
        // so no typing happens, then opens PersonSelectActivity with an empty department code, in
        // mode 3 (5 when mStrUnid is set) for multi-select and 0 otherwise.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    mSearchView.clearFocus();
                    if (TextUtils.isEmpty(mStrUnid)){
                        PersonSelectActivity.actionStartForResult(SelectDepartmentTravelActivity.this,isCanSelectMore ? 3:0,"",mRequestCode, mTitle);
                    }else {
                        PersonSelectActivity.actionStartForResult(SelectDepartmentTravelActivity.this,isCanSelectMore ? 5:0,"",mRequestCode,mStrUnid,mTitle);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The root must exist before the presenter answers, because getDptmtDatas attaches the top
        // node to it.
        root = TreeNode.root();
        if (isSelectPerson) {
            mSearchView.setVisibility(View.VISIBLE);
        }
        mPresenter = new SelectDptmtPresenter(this);
        // Type 0 starts the tree at department "35" and type 1 at "1"; these ids match the codes
        // given to the synthetic top node in getDptmtDatas.
        if (mRequestType == 0) {
            mPresenter.getDptmtDatas("1", AppSetting.getInstance().getUserbean().getUsercode(),
                    "35", true, null, null);
        } else if (mRequestType == 1) {
            mPresenter.getDptmtDatas("1", AppSetting.getInstance().getUserbean().getUsercode(),
                    "1", true, null, null);
        }
    }

    /**
     * Asks for the children of one department with isInit false, passing the node and arrow in the
     * same order as the last parameters of getDptmtDatas, which either attaches the children to
     * nodeItem or hides the arrow.
     */
    public void getChildDptmtDatas(String treeItemId, TreeNode nodeItem, ImageView mIvArrow) {
        mPresenter.getDptmtDatas("1", AppSetting.getInstance().getUserbean().getUsercode(),
                treeItemId, false, nodeItem, mIvArrow);
    }

    /**
     * When the progress dialog is dismissed, disposeRequest is also called on the presenter.
     */
    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
    }

    public void setNameClickListener(Object value) {
        // value must be a TreeNode holding a DptmtTreeItemBean, or these casts throw
        // ClassCastException.
        TreeNode nodeItem = (TreeNode) value;
        DptmtTreeItemBean departmentItem = (DptmtTreeItemBean) nodeItem.getValue();
        if (isSelectPerson) {
            if (TextUtils.isEmpty(mStrUnid)) {
                PersonSelectActivity.actionStartForResult(this,isCanSelectMore ? 3:0,departmentItem.getDepartmentCode(),mRequestCode, mTitle);
            } else {
                PersonSelectActivity.actionStartForResult(this,isCanSelectMore ? 5:0,departmentItem.getDepartmentCode(),mRequestCode, mStrUnid,mTitle);
            }
        } else {
            // Deeper nodes send their full path from getNodeParent; a level-1 node sends its own
            // "name,code".
            if (nodeItem.getLevel() > 1) {
                DepartmentDetailActivity.actionStartForResult(this, departmentItem.getDepartmentCode(),
                        mRequestCodeCost,getNodeParent(nodeItem));
            } else {
                DepartmentDetailActivity.actionStartForResult(this, departmentItem.getDepartmentCode(),
                        mRequestCodeCost,departmentItem.getDepName()+","+departmentItem.getDepartmentCode());
            }
        }
    }

    /**
     * Builds "name/parentName/.../topName,costCode" by recursing through getParent until level 1.
     * Example: a level-3 node C under B (level 2, code b) under A (level 1) gives "C" + "/" + ("B"
     * + "/" + ("A" + "," + "b")) = "C/B/A,b". If no level-2 node is met, the previous mCostCode is
     * appended.
     */
    private String getNodeParent(TreeNode nodeItem) {
        int level = nodeItem.getLevel();
        DptmtTreeItemBean departmentItem = (DptmtTreeItemBean) nodeItem.getValue();
        StringBuilder strCode = new StringBuilder();
        strCode.append(departmentItem.getDepName());
        if (2 == level){
            mCostCode = departmentItem.getDepartmentCode();
        }
        if (level > 1) {
            level--;
            strCode.append("/").append(getNodeParent(nodeItem.getParent()));
        } else {
            level--;
            strCode.append(",").append(mCostCode);
        }
        return strCode.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check forwards the child's result only when the result code equals the request code
        // (2, 3, 4 or 23), then closes this screen so the selection reaches the caller; any other
        // pair leaves this screen open.
        if (mRequestCodePerson == requestCode && 2 == resultCode) {
            setResult(2, data);
            finish();
        }
        if (mRequestCodeCost == requestCode && 3 == resultCode) {
            setResult(3, data);
            finish();
        }
        if (mRequestCodeAdd == requestCode && 4 == resultCode) {
            setResult(4, data);
            finish();
        }
        if (23 == requestCode && 23 == resultCode) {
            setResult(23, data);
            finish();
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(SelectDepartmentTravelActivity.this, msg);

    }

    @Override
    public void showLoading(String msg) {
        showProcess(msg, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadSuccess(Object result) {

    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void getDptmtDatas(List<DptmtTreeItemBean> listDatas, boolean isInit, TreeNode nodeItem, ImageView mIvArrow) {
        List<TreeNode> listNode = new ArrayList<>();
        if (isInit) {
            if (null != listDatas && listDatas.size() != 0) {
                DptmtTreeItemBean treeItem = new DptmtTreeItemBean();
                // A type other than 0 or 1 leaves the top node without a name or code.
                if (mRequestType == 0) {
                    treeItem.setDepName("寿险总公司");
                    treeItem.setDepartmentCode("35");
                } else if (mRequestType == 1) {
                    treeItem.setDepName("示例集团");
                    treeItem.setDepartmentCode("1");
                }
                TreeNode rootTreeItem = new TreeNode(treeItem).setViewHolder(new SelectListHolder(this));
                for (int j = 0; j < listDatas.size(); j++) {//添加子节点
                    TreeNode parentTreeItem = new TreeNode(listDatas.get(j)).setViewHolder(new SelectListChildHolder(this));
                    listNode.add(parentTreeItem);
                }
                rootTreeItem.addChildren(listNode);
                root.addChildren(rootTreeItem);
                // mTreeView is created only here, so the child branch below relies on this first
                // load having run.
                mTreeView = new AndroidTreeView(this, root);
                mTreeView.setDefaultAnimation(true);
                mTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                mTreeView.setDefaultAnimation(true);
                mCl.addView(mTreeView.getView());
                // Auto toggle is off, so expansion happens only through the explicit toggleNode
                // calls; the top node is opened once here to show the first level.
                mTreeView.setUseAutoToggle(false);
                mTreeView.toggleNode(rootTreeItem);
            } else {
                ToastUtil.showToast(SelectDepartmentTravelActivity.this, "暂无数据");
            }
        } else {
            if (null != listDatas && listDatas.size() != 0) {
                for (int j = 0; j < listDatas.size(); j++) {
                    TreeNode parentTreeItem = new TreeNode(listDatas.get(j)).setViewHolder(new SelectListChildHolder(this));
                    mTreeView.addNode(nodeItem, parentTreeItem);
                }
                // Expands the parent after all its children are added.
                mTreeView.toggleNode(nodeItem);
            }else {
                // An empty answer means the department has no children, so its arrow is hidden
                // while keeping its space, since INVISIBLE is used rather than GONE.
                mIvArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so Umeng can pair them.
        MobclickAgent.onPageStart("差旅部门选择");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅部门选择");
        MobclickAgent.onPause(this);
    }
}
