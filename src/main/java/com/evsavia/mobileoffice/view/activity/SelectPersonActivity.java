/*
 * Lets the user pick one person from an organisation tree and hands that person's name and code
 * back to the screen that started it. Cached tree data, if present, is shown at once, and then the
 * presenter is asked for fresh company data. Each non-null list given to bindCompanyData rebuilds
 * the adapter and its click handler. Tapping a parent with no children asks the presenter for
 * them, and the bind callbacks hand the reply to the adapter at the recorded row. The
 * mLoadingChildren flag, cleared in dismissLoading, keeps to one child load at a time. Search
 * submits go to a separate search screen, whose result is relayed through onActivityResult.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.ContactsBookAdapter;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.presenter.SelectPersonPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ISelectPersonView;

import java.util.List;
import java.util.Set;

/**
 * 联系人
 */

public class SelectPersonActivity extends BasicActivity implements ISelectPersonView {

    private ImageButton mTitleLeftIbtn;
    private SearchView mSearchView;

    private ListView mAddressLv;

    private List<Node> mNodes;
    private ContactsBookAdapter mAdapter;
    /**
     * Row of the tapped node whose children were requested; each child reply is passed to the
     * adapter with this row as the place to add the nodes.
     */
    private int mPosition;
    private String mTitle;

    private SelectPersonPresenter mPresenter;
    /**
     * Request code from the caller. It is also the result code when a person is returned, and the
     * request code used for the search screen.
     */
    private int mRequestCode;
    /**
     * Set from the moment a child load is requested until dismissLoading runs. While it is set,
     * further child requests are dropped and taps do not move mPosition.
     */
    private boolean mLoadingChildren;

    /**
     * Title and request code travel as extras so initTitleBar can read them back, and the same
     * code is given to startActivityForResult.
     */
    public static void actionStartForResult(Activity mActivty, String mTitle, int mRequestCode) {
        Intent intent = new Intent(mActivty, SelectPersonActivity.class);
        intent.putExtra("mTitle", mTitle);
        intent.putExtra("mRequestCode", mRequestCode);
        mActivty.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_person;
    }

    @Override
    protected void initTitleBar() {
        mTitle = getIntent().getStringExtra("mTitle");
        // Defaults to 0 when the screen is started without this extra.
        mRequestCode = getIntent().getIntExtra("mRequestCode", 0);

        TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
        mTitleCenterTxt.setText(mTitle);
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mSearchView = (SearchView) findViewById(R.id.searchview);
        mAddressLv = (ListView) findViewById(R.id.lv_contacts);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //联系人搜索
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // The search screen gets this screen's request code, so onActivityResult can
                // recognise its answer and forward it. Returning true keeps the SearchView from
                // running its own submit action.
                ContactsSearchActivity.actionStartForResult(SelectPersonActivity.this, query, mRequestCode);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the field only drops focus from the search view; typing itself starts
                // no search.
                if (newText.equals("")) {
                    mSearchView.clearFocus();
                }
                return true;
            }
        });

    }

    @Override
    protected void initData() {
        // A tree cached by an earlier load is shown right away, so the list is filled while the
        // presenter is still asked below for fresh data.
        if (AppSetting.getInstance().getInstitutionCacheData() != null) {
            bindCompanyData(AppSetting.getInstance().getInstitutionCacheData());
        }
        mPresenter = new SelectPersonPresenter(this);
        toGetCompanyData();
    }

    //调用P层的方法加载公司数据
    private void toGetCompanyData() {
        // Company data is requested for the logged-in user's id.
        mPresenter.getCompanyData(AppSetting.getInstance().getUserbean().getUserid());
    }

    //调用P层的方法加载部门
    private void toGetDepartmentData(String nodeOrgCode) {
        // Only one child load may run at a time, so a tap while one is pending is ignored. The
        // flag is cleared again in dismissLoading.
        if (mLoadingChildren) {
            return;
        }
        mLoadingChildren = true;
        mPresenter.getDepartmentData(nodeOrgCode);

    }

    //调用P层的方法加载办公室
    private void toGetOfficeData(String userID, String orgCode) {
        // Same single-load guard as for departments; both kinds of load share the one flag.
        if (mLoadingChildren) {
            return;
        }
        mLoadingChildren = true;
        mPresenter.getOfficeData(userID, orgCode);

    }

    /**
     * 绑定部门数据
     *
     * @param nodes
     */
    @Override
    public void bindDepartmentData(List<Node> nodes) {
        //更新ListView
        if (nodes.size() == 0) {
            // An empty list is still handed to the adapter; the toast only tells the user there is
            // nobody under this node.
            ToastUtil.showToast(SelectPersonActivity.this, "无人可选");
        }
        // mAdapter is created only when bindCompanyData gets a non-null list, so child replies
        // rely on the company tree having been bound first.
        mAdapter.addExtraNode(mPosition, nodes);
    }

    /**
     * 绑定办公室数据
     *
     * @param nodes
     */
    @Override
    public void bindOfficeData(List<Node> nodes) {
        //更新ListView
        if (nodes.size() == 0) {
            ToastUtil.showToast(SelectPersonActivity.this, "无人可选");
        }
        mAdapter.addExtraNode(mPosition, nodes);
        mNodes = nodes;
    }

    /**
     * 绑定员工数据
     *
     * @param nodes
     */
    @Override
    public void bindEmployeeData(List<Node> nodes) {
        //更新ListView
        if (nodes.size() == 0) {
            ToastUtil.showToast(SelectPersonActivity.this, "无人可选");
        }
        mAdapter.addExtraNode(mPosition, nodes);
    }

    @Override
    public void getCollectionId(Set<String> date) {

        // The set is kept in a private preferences file under a key, both named collection_id. The
        // removal and the put go through one editor, so the stored set ends up as date, and apply
        // writes it in the background.
        SharedPreferences sp = getSharedPreferences("collection_id", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("collection_id");
        editor.putStringSet("collection_id", date);
        editor.apply();
    }


    /**
     * 绑定数据进入Adapter，并且给每个Item设置点击事件
     *
     * @param nodes
     */
    @Override
    public void bindCompanyData(final List<Node> nodes) {
        if (nodes != null) {
            // Each non-null tree is cached so the next visit can show it before the network reply.
            // A null list leaves both the cache and the current adapter untouched.
            AppSetting.getInstance().setInstitutionCacheData(nodes);
            //初始化adapter
            mAdapter = new ContactsBookAdapter(this, mAddressLv, nodes);
            mAddressLv.setAdapter(mAdapter);
            //添加点击监听事件
            mAdapter.setOnContactsBookClickListener(new ContactsBookAdapter.OnContactsBookClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    //记录点击的位置，未加载子节点时调用P层的方法加载
                    if (!mLoadingChildren) {
                        mPosition = position;
                    }

                    // Children are fetched only for parents that have none loaded yet: level 0
                    // loads departments, and levels 1 to 4 load offices for the current user. For
                    // example, a level-2 parent with an empty child list calls toGetOfficeData
                    // with the user id and its org code. Deeper levels and nodes that already have
                    // children fetch nothing.
                    if (node.isParent() && node.getLevel() == 0 && node.getChildren().size() == 0) {
                        toGetDepartmentData(node.getNodeOrgCode());
                    }
                    if (node.isParent() && node.getLevel() == 1 && node.getChildren().size() == 0) {
                        toGetOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                    }
                    if (node.isParent() && node.getLevel() == 2 && node.getChildren().size() == 0) {
                        toGetOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                    }
                    if (node.isParent() && node.getLevel() == 3 && node.getChildren().size() == 0) {
                        toGetOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                    }
                    if (node.isParent() && node.getLevel() == 4 && node.getChildren().size() == 0) {
                        toGetOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                    }

                    //如果当前节点是人，那么返回该人的名称和编码并关闭界面
                    if (node.getUserId() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("personName", node.getNodeOrgName());
                        intent.putExtra("personCode", node.getNodeOrgCode());
                        setResult(mRequestCode, intent);
                        finish();
                    }
                    // Runs on every tap, including after finish has been requested for a person.
                    Log.i("addressbook_click", node.getUserId() + "-" + node.getNodeOrgCode() + "-" + node.getNodeOrgName());
                }
            });

        }
    }

    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void dismissLoading() {
        // The presenter calls this on every reply and error of a child load.
        mLoadingChildren = false;
    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request code, returned as both codes, is forwarded. The search result is passed back to
        // this screen's caller unchanged. A null intent is dropped and the screen stays open.
        if (requestCode == mRequestCode
                && resultCode == mRequestCode) {
            if (data != null) {
                setResult(mRequestCode, data);
                finish();
            }
        }

    }
}
