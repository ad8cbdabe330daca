/*
 * Lists the staff of one department node and lets the user add or remove each person as a
 * favourite. The nodeId and the title come in through the Intent. initData asks
 * DepartmentStaffPresenter for the staff of that node for the logged-in user. When the list
 * arrives, each Node is flagged as collected if its user id is in the "collection_id" string set
 * kept in the SharedPreferences file of the same name. Star taps in the adapter then send add or
 * delete requests, and getIsCollection reports each result.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.DepartmentStaffAdapter;
import com.evsavia.mobileoffice.event.AddressContactEvent;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.presenter.DepartmentStaffPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IDepartmentStaffView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DepartmentStaffActivity extends BasicActivity implements IDepartmentStaffView{

    private TextView mTitleCenterTxt ;
    private ImageButton mTitleLeftIBtn;
    private ListView mDepartmentStaffLv;
    private DepartmentStaffAdapter mAdapter;
    private DepartmentStaffPresenter mPresenter;

    private List<Node> mDatas;
    /**
     * Local copy of the stored favourite ids. It is updated on each star tap so that it matches
     * the requests sent.
     */
    private Set<String> collection_id;
    /**
     * Department node key from the "nodeId" extra, passed to the staff request.
     */
    private String nodeId;
    private String title;

    public static void actionStart(Activity mActivity,String nodeId,String title) {
        Intent intent = new Intent(mActivity, DepartmentStaffActivity.class);
        intent.putExtra("nodeId",nodeId);
        intent.putExtra("title",title);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_departmentstaff;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = findView(R.id.title_center_tv);
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mDepartmentStaffLv = (ListView) findViewById(R.id.lv_department_staff);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {
         nodeId = getIntent().getStringExtra("nodeId");
        title = getIntent().getStringExtra("title");
        mTitleCenterTxt.setText(title);

        mPresenter = new DepartmentStaffPresenter(this);
        // The request carries both the logged-in user's id and the department node.
        mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(),nodeId);
    }

    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getIDepartmentStaffData(List<Node> mData) {
        mDatas = mData;
        SharedPreferences sp = getSharedPreferences("collection_id", Context.MODE_PRIVATE);
        collection_id = new HashSet<>();
        // The set returned by getStringSet is copied into a new HashSet, so later adds and removes
        // change only this copy and not the set held by the SharedPreferences instance. An empty
        // set is the default when nothing is stored.
        collection_id = new HashSet<>(sp.getStringSet("collection_id", collection_id));

        // Every node's collect flag is set explicitly, to true or false, so the adapter sees a
        // flag only for ids in the stored set.
        for (int i = 0;i < mData.size();i++){
            if (collection_id.contains(mData.get(i).getUserId())) {
                mData.get(i).setCollect(true);
            } else {
                mData.get(i).setCollect(false);
            }
        }
        mAdapter = new DepartmentStaffAdapter(this,mData);
        mDepartmentStaffLv.setAdapter(mAdapter);
        mAdapter.setOnItemIbClickListener(new DepartmentStaffAdapter.OnItemIbClickListener() {
            @Override
            public void setOnItemIbClickListener(View view, int position,boolean isCollect) {
                // isCollect is the state the adapter reports after the tap. True sends an add and
                // records the id; false sends a delete and drops it.
                if (isCollect) {
                    mPresenter.addMailCollection(mDatas.get(position).getUserId());
                    collection_id.add(mDatas.get(position).getUserId());
                } else {
                    mPresenter.delMailCollection(mDatas.get(position).getUserId());
                    collection_id.remove(mDatas.get(position).getUserId());
                }
                // The same list is passed back to the adapter so the rows are drawn again.
                mAdapter.setData(mDatas);


            }
        });
    }

    @Override
    public void getIsCollection(boolean isContacts) {
        if (isContacts) {
            ToastUtil.showToast(this, "收藏成功");
        } else {
            ToastUtil.showToast(this,"取消收藏成功");
        }
        // Two AddressContactEvents are posted, with codes 2000 and 1000, on the default EventBus,
        // after each add or delete result.
        EventBus.getDefault().post(new AddressContactEvent(2000));
        EventBus.getDefault().post(new AddressContactEvent(1000));

    }
}
