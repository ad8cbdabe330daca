/*
 * Shows one contact's details and lets the user dial its numbers, write it an email, or mark it as
 * a favourite. The contact's nodeId comes in through the launching Intent. initData uses it to ask
 * ContactsDetailPresenter for the details and for the current favourite flag. The presenter
 * answers through the IContactsDetailView callbacks, which fill the text views and set the star
 * icon. The isCollect field is shared by the star click handler and those callbacks, so a click
 * always asks for the opposite of the last state shown.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.activity.MessageCompose;
import com.example.admin.myk9mail.activity.MyK9EmailActivity;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.AddressContactEvent;
import com.evsavia.mobileoffice.modle.ContactsDetailBean;
import com.evsavia.mobileoffice.presenter.ContactsDetailPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IContactsDetailView;

import org.greenrobot.eventbus.EventBus;

public class ContactsDetailActivity extends BasicActivity implements IContactsDetailView{

    private TextView tv_my_name;
    private TextView tv_department;
    private TextView tv_subsidiary;
    private TextView tv_subsidiary2;
    private TextView tv_email;
    private TextView tv_telephone_number;
    private TextView tv_cellphone_number;

    private LinearLayout ll_email;
    private LinearLayout ll_telephone_number;
    private LinearLayout ll_cellphone_number;

    private ImageButton mTitleRightIbtn;
    private ContactsDetailPresenter mPresenter;

    /**
     * Key of the contact shown here, read from the "nodeId" extra. It is sent with every presenter
     * request this screen makes.
     */
    private String nodeId;
    /**
     * Mirrors the star icon. Only getIsCollect and getIsCollection set it, so it stays false until
     * the presenter reports a state.
     */
    private boolean isCollect = false;

    /**
     * Puts nodeId under the same "nodeId" key that initData reads back.
     */
    public static void actionStart(Context mActivity,String nodeId) {
        Intent intent = new Intent(mActivity, ContactsDetailActivity.class);
        intent.putExtra("nodeId",nodeId);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_contacts_detail;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
        // The centre title is hidden because the contact's name is shown in the page body instead.
        mTitleCenterTxt.setVisibility(View.GONE);
        ImageButton mTitleLeftIBtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        mTitleRightIbtn = findView(R.id.title_right_ib);
        mTitleRightIbtn.setVisibility( View.VISIBLE);
        // Shows an empty star until getIsCollect reports the stored state. Every star swap here
        // scales to the same 80x55 size.
        mTitleRightIbtn.setImageDrawable(zoomImage(R.mipmap.abc_ic_star_null, 80, 55));
        mTitleRightIbtn.setScaleType(ImageView.ScaleType.FIT_XY);

        tv_my_name = findView(R.id.tv_my_name);
        tv_department = findView(R.id.tv_department);
        tv_email = findView(R.id.tv_email);
        tv_telephone_number = findView(R.id.tv_telephone_number);
        tv_cellphone_number = findView(R.id.tv_cellphone_number);

        ll_email = findView(R.id.ll_email);
        ll_telephone_number = findView(R.id.ll_telephone_number);
        ll_cellphone_number = findView(R.id.ll_cellphone_number);
    }

    @Override
    protected void initClickListener() {
        final Intent intent = new Intent(Intent.ACTION_DIAL);

        // Sends the request that reverses the current flag. The icon and isCollect only change
        // when the presenter answers through getIsCollection, not here.
        mTitleRightIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCollect){
                    mPresenter.delMailCollection(nodeId);
                }else{
                    mPresenter.addMailCollection(nodeId);
                }
            }
        });

        ll_telephone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A call is offered only when the text is non-empty and Util.checkTelephone
                // accepts it; any other value shows a toast instead of the dialog.
                if(!"".equals(tv_telephone_number.getText().toString()) && Util.checkTelephone(tv_telephone_number.getText().toString())){
                    CommonDialog.showTitleDialog(ContactsDetailActivity.this, "取消", "确定", "是否拨打电话 " + tv_telephone_number.getText().toString(), "提示", true,
                            new CommonDialog.DialogClickListener() {
                                @Override
                                public void setConfirm() {
                                    // The number is read again when the user confirms, so the
                                    // dialog dials whatever the text view holds at that moment.
                                    callPhone(tv_telephone_number.getText().toString());
                                }

                                @Override
                                public void setCancel() {
                                }
                            });
                }else {
                    ToastUtil.showToast(ContactsDetailActivity.this, "电话不符合要求");
                }

            }
        });

        ll_cellphone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the telephone row, but the check is Util.checkCellphone, and the
                // toast on failure is a separate one.
                if(!"".equals(tv_cellphone_number.getText().toString()) && Util.checkCellphone(tv_cellphone_number.getText().toString())){
                    CommonDialog.showTitleDialog(ContactsDetailActivity.this, "取消", "确定", "是否拨打电话 " + tv_cellphone_number.getText().toString(), "提示", true,
                            new CommonDialog.DialogClickListener() {
                                @Override
                                public void setConfirm() {
                                    callPhone(tv_cellphone_number.getText().toString());
                                }

                                @Override
                                public void setCancel() {
                                }
                            });
                }else {
                    ToastUtil.showToast(ContactsDetailActivity.this, "手机号不符合要求");
                }

            }
        });

        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty email field does nothing: no dialog and no toast.
                if(!"".equals(tv_email.getText().toString())){
                    CommonDialog.showTitleDialog(ContactsDetailActivity.this, "取消", "确定", "是否发送邮件 " + tv_email.getText().toString(), "提示", true,
                            new CommonDialog.DialogClickListener() {
                                @Override
                                public void setConfirm() {
                                    // Looks up the mail account stored under the saved email user
                                    // id.
                                    String accountUuid = K9AppSetting.getInstance().getEmailUserId();
                                    Account mAccount = Preferences.getPreferences(getApplicationContext()).getAccount(accountUuid);
                                    // A compose screen opens only if email login is active and the
                                    // account has an address; the address shown here is then set
                                    // as the recipient. In both other cases, the current user's
                                    // id, code and alias are copied into K9AppSetting and the
                                    // email screen opens with "1".
                                    if (K9AppSetting.getInstance().isEmailLogin()) {
                                        if(mAccount.getEmail() != null){
                                            mAccount.setSendEmail(tv_email.getText().toString());
                                            MessageCompose.actionCompose(ContactsDetailActivity.this, mAccount);

                                        }else{
                                            K9AppSetting.getInstance().setUserEmailId(AppSetting.getInstance().getUserbean().getUserid());
                                            K9AppSetting.getInstance().setUserEmailCode(AppSetting.getInstance().getUserbean().getUsercode());
                                            K9AppSetting.getInstance().setUserAlias(AppSetting.getInstance().getUserAlias());
                                            MyK9EmailActivity.actionStart(ContactsDetailActivity.this,"1");
                                        }
                                    } else {
                                        K9AppSetting.getInstance().setUserEmailId(AppSetting.getInstance().getUserbean().getUserid());
                                        K9AppSetting.getInstance().setUserEmailCode(AppSetting.getInstance().getUserbean().getUsercode());
                                        K9AppSetting.getInstance().setUserAlias(AppSetting.getInstance().getUserAlias());
                                        MyK9EmailActivity.actionStart(ContactsDetailActivity.this,"1");
                                    }

                                }

                                @Override
                                public void setCancel() {
                                }
                            });
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The click handlers call mPresenter, and this is the only place it is assigned.
        mPresenter = new ContactsDetailPresenter(this);
        nodeId = getIntent().getStringExtra("nodeId");
        // Both requests use the same nodeId: one for the contact's fields and one for whether it
        // is already a favourite.
        mPresenter.getCollection(nodeId);
        mPresenter.isMailCollection(nodeId);
    }

    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {
        // The message argument is ignored; the same fixed loading text is always shown.
        showProcess("正在加载中");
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
    public void getContactsDetail(ContactsDetailBean mData) {
        tv_my_name.setText(mData.getName());

        // A parent or org name equal to the fixed head-office string is dropped, and each kept
        // name gets a trailing "/". For example, parent "A", org equal to the head-office string
        // and getOrgNames "B" give "A/B". If both match the string, only getOrgNames is shown.
        String parentName = mData.getParentName().equals("新华人寿保险股份有限公司总公司")?"":mData.getParentName();
        String parentNames = parentName.equals("")?"":(parentName+"/");

        String orgName = mData.getOrgName().equals("新华人寿保险股份有限公司总公司")?"":mData.getOrgName();
        String orgNames = orgName.equals("")?"":(orgName+"/");

        tv_department.setText( parentNames + orgNames + mData.getOrgNames());
        tv_email.setText(mData.getMail());
        tv_telephone_number.setText(mData.getTelephone());
        tv_cellphone_number.setText(mData.getCellphone());
    }

    @Override
    public void getIsCollection(boolean isContacts) {
        isCollect = isContacts;
        if(isContacts){
            mTitleRightIbtn.setImageDrawable(zoomImage(R.mipmap.abc_ic_star_full, 80, 55));
            ToastUtil.showToast(this, "收藏成功");
        }else{
            mTitleRightIbtn.setImageDrawable(zoomImage(R.mipmap.abc_ic_star_null, 80, 55));
            ToastUtil.showToast(this,"取消收藏成功");
        }
        // Posts an AddressContactEvent with code 1000 on the default EventBus, for any subscriber
        // to act on.
        EventBus.getDefault().post(new AddressContactEvent(1000));
    }

    @Override
    public void getIsCollect(String isCollects) {
        if("1".equals(isCollects)){
            isCollect = true;
            mTitleRightIbtn.setImageDrawable(zoomImage(R.mipmap.abc_ic_star_full, 80, 55));
        }else if("0".equals(isCollects)){
            isCollect = false;
            mTitleRightIbtn.setImageDrawable(zoomImage(R.mipmap.abc_ic_star_null, 80, 55));
        }
    }

    // 拨打电话
    public void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // With ACTION_DIAL, the tel: URI opens the dialer with the number filled in; the user
        // still has to start the call.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Decodes the drawable resource at full size, then scales it with filtering to exactly w by h,
     * so the aspect ratio is not kept. For example, 80 and 55 always give an 80x55 bitmap.
     */
    public Drawable zoomImage(int resId, int w, int h) {
        Resources res = getBaseContext().getResources(); // 资源
        // 这里开始处理尺寸修改
        Bitmap BitmapOrg = BitmapFactory.decodeResource(res, resId);
      //设置图片大小
        Bitmap newBmp = Bitmap.createScaledBitmap(BitmapOrg, w, h, true);
        return new BitmapDrawable(res, newBmp);
    }
}
