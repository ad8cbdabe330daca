/*
 * Shows the organisation tree of the address book and loads it one level at a time as rows are
 * tapped. initData asks the presenter for the company list and the user's saved collection ids.
 * bindCompanyData builds the adapter and its click listener. A tap on an empty parent row starts a
 * child fetch, and the matching bind*Data callback inserts the reply under the row saved in
 * mPosition. mFetchingChildren keeps a second fetch from starting until dismissLoading clears it.
 * The collection ids the presenter returns are stored in SharedPreferences.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.ContactsBookAdapter;
import com.evsavia.mobileoffice.event.AddressContactEvent;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.presenter.AddressBookPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.ContactsDetailActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.IAddressBookView;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人所有页面
 */

public class AllFragment extends BaseFragment implements IAddressBookView {

    /**
     * Rebuilt on each bindCompanyData call; the bind*Data callbacks add children through it, so
     * they depend on the company list having been bound first.
     */
    private ContactsBookAdapter mAdapter;
    private ListView mAddressLv;
    private AddressBookPresenter mPresenter;
    /**
     * Row whose children are being fetched; the bind*Data callbacks insert their reply under this
     * row.
     */
    private int mPosition;
    /**
     * True while a child fetch started from a row tap has not yet been answered.
     */
    private boolean mFetchingChildren;
    private List<Node> mNodes;
    private TextView tv_reload;
    private LinearLayout ll_progrss_bar;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_all, null, false);
        mAddressLv = (ListView) view.findViewById(R.id.lv_contacts);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        ll_progrss_bar = (LinearLayout) view.findViewById(R.id.ll_progrss_bar);
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new AddressBookPresenter(this);
        // Both requests run independently: one fills the tree and the other refreshes the stored
        // collection ids through getCollectionId(Set).
        mPresenter.getCompanyData(AppSetting.getInstance().getUserbean().getUserid());
        mPresenter.getCollectionId(AppSetting.getInstance().getUserbean().getUserid());

        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats both start-up requests, so a failed load can be recovered
                // without recreating the fragment.
                mPresenter.getCompanyData(AppSetting.getInstance().getUserbean().getUserid());
                mPresenter.getCollectionId(AppSetting.getInstance().getUserbean().getUserid());
            }
        });
    }

    @Override
    public void bindCompanyData(List<Node> mDatas) {

        // A null list means the load failed, so the reload text is shown; any non-null list, even
        // an empty one, hides it.
        if(mDatas==null){
            tv_reload.setVisibility(View.VISIBLE);
        }else {
            tv_reload.setVisibility(View.GONE);
        }
        // Each call replaces the adapter and its listener, so the tree restarts from the company
        // list just received.
        mAdapter = new ContactsBookAdapter(getActivity(), mAddressLv, mDatas);
        mAddressLv.setAdapter(mAdapter);
        mAdapter.setOnContactsBookClickListener(new ContactsBookAdapter.OnContactsBookClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A row fetches children only if it is a parent, has no children loaded yet and
                // sits at level 0 to 4; deeper or already expanded rows never trigger a request.
                boolean fetchesChildren = node.isParent() && node.getChildren().size() == 0
                        && node.getLevel() >= 0 && node.getLevel() <= 4;
                // While another fetch is pending, such a tap is dropped entirely, which keeps
                // mPosition on the row the pending reply belongs to. For example, if row 5 is
                // waiting, a tap on empty row 9 is ignored, so the reply is not inserted under row
                // 9.
                if (fetchesChildren && mFetchingChildren) {
                    return;
                }
                if (fetchesChildren) {
                    mFetchingChildren = true;
                    mPosition = position;
                }
                // Level 0 is the only level answered through bindDepartmentData, keyed by the
                // node's org code alone.
                if (node.isParent() && node.getLevel() == 0 && node.getChildren().size() == 0) {
                    mPresenter.getDepartmentData(node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 1 && node.getChildren().size() == 0) {
                    // Levels 1 to 4 all use the same office request, which also takes the current
                    // user id.
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(),
                            node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 2 && node.getChildren().size() == 0) {
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(),
                            node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 3 && node.getChildren().size() == 0) {
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(),
                            node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 4 && node.getChildren().size() == 0) {
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(),
                            node.getNodeOrgCode());
                }
                // Rows carrying a user id open that person's detail screen; this check runs after
                // the fetch checks rather than instead of them.
                if(node.getUserId()!=null){
                    ContactsDetailActivity.actionStart(getActivity(), node.getUserId());
                }
            }
        });
    }

    @Override
    public void bindDepartmentData(List<Node> mDatas) {
        // An empty reply shows a toast but is still passed to the adapter under mPosition.
        if (mDatas.size() == 0) {
            ToastUtil.showToast(getActivity(), "无人可选");
        }
        mAdapter.addExtraNode(mPosition, mDatas);
    }

    @Override
    public void bindOfficeData(List<Node> mDatas) {
        if (mDatas.size() == 0) {
            ToastUtil.showToast(getActivity(), "无人可选");
        }
        mAdapter.addExtraNode(mPosition, mDatas);
        // Kept in addition to being inserted into the adapter; no other method shown here reads
        // it.
        mNodes = mDatas;
    }

    @Override
    public void bindEmployeeData(List<Node> mDatas) {
        if (mDatas.size() == 0) {
            ToastUtil.showToast(getActivity(), "无人可选");
        }
        mAdapter.addExtraNode(mPosition, mDatas);
    }

    @Override
    public void getCollectionId(Set<String> set) {
        // The ids live in a private preferences file and key that are both named "collection_id";
        // the old set is removed and the new one written in the same edit, and apply commits it
        // asynchronously.
        SharedPreferences collectionSp = getContext().getSharedPreferences("collection_id", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = collectionSp.edit();
        editor.remove("collection_id");
        editor.putStringSet("collection_id", set);
        editor.apply();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AddressContactEvent messageEvent) {
        // Only event type 2000 is handled here; it re-requests the collection ids so the stored
        // set follows changes made elsewhere.
        if (messageEvent.getEventType() == 2000) {
            mPresenter.getCollectionId(AppSetting.getInstance().getUserbean().getUserid());
        }
    }

    /**
     * Lets a caller refresh the stored collection ids on demand; it needs initData to have run so
     * that mPresenter exists.
     */
    public void getCollectionId() {
        mPresenter.getCollectionId(AppSetting.getInstance().getUserbean().getUserid());
    }

    @Override
    public void showHintMsg(String errmsg) {

    }

    @Override
    public void showLoading(String msg) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        // The presenter calls this on every reply and error of a child fetch.
        mFetchingChildren = false;
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errcode) {
        // Only the "0000" code switches the reload text to the network-error message; other codes
        // leave it as it was.
        if("0000".equals(errcode)){
            tv_reload.setVisibility(View.VISIBLE);
            tv_reload.setText("网络错误，点击重新加载");
        }
    }

    @Override
    public void loadSuccess(Object obj) {

    }
}
