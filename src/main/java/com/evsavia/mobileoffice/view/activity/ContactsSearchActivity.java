/*
 * Searches favourite contacts by name and lists the matches. It works in one of two modes, chosen
 * by whether a request code was passed in. In browse mode, tapping a match opens
 * ContactsDetailActivity for that user id. In pick mode, the match's name and code are returned to
 * the caller and the screen closes. Search requests go to CollectionsPresenter, and each result
 * list comes back through getCollectionsSearchData, which replaces mDatas and the adapter.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.ContactsSearchAdapter;
import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.modle.CollectionsSearchBean;
import com.evsavia.mobileoffice.presenter.CollectionsPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ICollectionsView;

import java.util.List;

public class ContactsSearchActivity extends BasicActivity implements ICollectionsView {

    private TextView tv_cancle;
    private SearchView mSearchView;
    private ListView mCollectionsLv;
    private CollectionsPresenter mPresenter;
    private ContactsSearchAdapter mAdapter;
    /**
     * The list the adapter shows. It is null until the first result arrives, and the item click
     * handler indexes into it by position.
     */
    private List<CollectionsSearchBean> mDatas;

    private String name;
    /**
     * Zero means browse mode, because actionStart never sets the extra and getIntExtra falls back
     * to 0. Any other value means pick mode.
     */
    private int mRequestCode;

    public static void actionStart(Activity mActivity,String name) {
        Intent intent = new Intent(mActivity, ContactsSearchActivity.class);
        intent.putExtra("name",name);
        mActivity.startActivity(intent);
    }

    public static void actionStartForResult(Activity mActivity,String name,int mRequestCode) {
        Intent intent = new Intent(mActivity, ContactsSearchActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("mRequestCode",mRequestCode);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_contacts_search;
    }

    @Override
    protected void initTitleBar() {
        // The request code is read here, before the click listener that checks it is registered.
        mRequestCode = getIntent().getIntExtra("mRequestCode",0);

    }

    @Override
    protected void initViews() {
        mCollectionsLv = (ListView) findViewById(R.id.lv_collections);

        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        mSearchView = (SearchView)findViewById(R.id.searchview);
    }

    @Override
    protected void initClickListener() {

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returning true from both methods marks the query as handled, so the SearchView takes no
        // default action of its own.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only shows the cancel text. Any other query starts a new search.
                if(query.equals("")){
                    tv_cancle.setVisibility(View.VISIBLE);
                }else{
                    mPresenter.searchShoucangByName(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The cancel text is visible only while the query is empty.
                if(newText.equals("")){
                    tv_cancle.setVisibility(View.VISIBLE);
                }else{
                    tv_cancle.setVisibility(View.GONE);
                }

                return true;
            }
        });

        mCollectionsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In pick mode, the request code itself is passed back as the result code. For
                // example, actionStartForResult(a, "x", 5) returns result code 5 with the
                // "personName" and "personCode" extras.
                if(mRequestCode != 0){
                    Intent intent = new Intent();
                    intent.putExtra("personName",mDatas.get(position).getName());
                    intent.putExtra("personCode",mDatas.get(position).getUserCode());
                    setResult(mRequestCode, intent);
                    finish();
                }else{
                    ContactsDetailActivity.actionStart(ContactsSearchActivity.this, mDatas.get(position).getUserid());
                }

            }
        });
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");

        // The incoming name becomes the search hint and also runs as the first search, so the list
        // is filled before the user types.
        mSearchView.setQueryHint(name);

        mPresenter = new CollectionsPresenter(this);
        mPresenter.searchShoucangByName(name);
    }

    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getAddressCollectionsData(List<AddressCollectionsBean> mData) {

    }

    @Override
    public void getCollectionsSearchData(List<CollectionsSearchBean> data) {
        // Each result replaces the previous list and adapter, so item positions always refer to
        // the latest search.
        mDatas = data;
        mAdapter = new ContactsSearchAdapter(this, mDatas);
        mCollectionsLv.setAdapter(mAdapter);
    }

}
