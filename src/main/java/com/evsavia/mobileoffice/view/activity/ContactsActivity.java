/*
 * Lets the user pick one person from a company tree that is loaded one level at a time. initViews
 * asks AddressPresenter for the top-level company nodes, and bindCompanyData builds the tree
 * adapter and its click handler. Clicking a parent node that has no children yet saves its
 * position in mPosition and asks the presenter for the next level. The presenter's reply arrives
 * in a bind method that inserts the new nodes under that saved position. Clicking a leaf returns
 * its code and name to the caller with result code 1 and closes the screen.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.ContactsTreeAdapter;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.presenter.AddressPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IAddressView;

import java.util.List;

public class ContactsActivity extends BasicActivity implements IAddressView {
    private ContactsTreeAdapter mAdapter;
    private AddressPresenter mPresenter;
    /**
     * Position of the last clicked node; the bind methods for lower levels insert their nodes
     * there, so it must still point at the node that started the request.
     */
    private int mPosition;
    private ListView mAddressLv;

    /**
     * Started for result with request code 1; the caller reads the LeaderUserCode and
     * LeaderUserName extras.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
        mTitleCenterTxt.setText("人员选择");
        ImageButton mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        mPresenter = new AddressPresenter(this);
        mPresenter.getCompanyData(AppSetting.getInstance().getUserbean().getUserid());
        mAddressLv = (ListView) findViewById(R.id.lv_contacts);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void bindCompanyData(List<Node> data) {
        mAdapter = new ContactsTreeAdapter(this, mAddressLv, data);
        mAddressLv.setAdapter(mAdapter);
        mAdapter.setOnTreeNodeClickListener(new ContactsTreeAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                mPosition = position;
                // A leaf is a selectable person: its org code and name go back to the caller.
                if(!node.isParent()){
                    Intent intent = new Intent();
                    intent.putExtra("LeaderUserCode",node.getNodeOrgCode());
                    intent.putExtra("LeaderUserName",node.getNodeOrgName());
                    setResult(1,intent);
                    finish();
                }if (node.isParent() && node.getLevel() == 0 && node.getChildren().size() == 0) {
                    mPresenter.getDepartmentData(node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 1 && node.getChildren().size() == 0) {
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                }
                if (node.isParent() && node.getLevel() == 2 && node.getChildren().size() == 0) {
                    mPresenter.getOfficeData(AppSetting.getInstance().getUserbean().getUserid(), node.getNodeOrgCode());
                }
            }
        });
    }

    @Override
    public void bindDepartmentData(List<Node> data) {
        // Inserts the nodes under the node at mPosition, as bindOfficeData and bindEmployeeData do
        // for their levels.
        mAdapter.addExtraNode(mPosition, data);
    }

    @Override
    public void bindOfficeData(List<Node> data) {
        mAdapter.addExtraNode(mPosition, data);
    }

    @Override
    public void bindEmployeeData(List<Node> data) {
        mAdapter.addExtraNode(mPosition, data);
    }

}
