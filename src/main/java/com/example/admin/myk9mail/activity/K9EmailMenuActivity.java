/*
 * A profile screen that shows the signed-in email address and links to the mailbox folders.
 * Choosing the inbox only closes this screen. Choosing sent, drafts or trash opens
 * MyK9EmailBoxActivity with a folder name made from the account uuid passed to actionStart, a
 * title, and a box type of 0, 1 or 2. A result of 100 coming back for request code 100 is passed
 * up to this screen's caller, and this screen then closes.
 */
package com.example.admin.myk9mail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.util.K9AppSetting;

public class K9EmailMenuActivity extends K9Activity {

    public static final int REQUESTCODE = 101;
    /**
     * These are assigned in initTitleBar and used in initClickListener.
     */
    private ImageButton mTitleLeftIbtn, mTitleRightIbtn;
    private TextView mUserName;
    private String mUuid;
    private RelativeLayout mInboxRl;
    private RelativeLayout mOutboxRl;
    private RelativeLayout mDraftsRl;
    private RelativeLayout mDeletedRl;

    /**
     * The uuid travels in the "uuid" extra and is read back in initData.
     */
    public static void actionStart(Context context, String uuid) {
        Intent intent = new Intent(context, K9EmailMenuActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_k9mail_menu;
    }

    @Override
    protected void initViews() {
        mUserName = (TextView) findViewById(R.id.tv_username);
        mInboxRl = (RelativeLayout) findView(R.id.rl_inbox);
        mOutboxRl = (RelativeLayout) findView(R.id.rl_outbox);
        mDraftsRl = (RelativeLayout) findView(R.id.rl_drafts);
        mDeletedRl = (RelativeLayout) findView(R.id.rl_deleted);
    }


    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleRightIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailSettingActivity.actionStart(K9EmailMenuActivity.this);
            }
        });
        mInboxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inbox has no screen of its own here: closing the menu returns to whatever
                // started it.
                finish();
            }
        });
        mOutboxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder name is the uuid followed directly by the folder-name string
                // resource, with no separator; the last argument sets the box type (0 sent, 1
                // drafts, 2 trash).
                onChangeBox(mUuid + getString(R.string.special_mailbox_name_sent), "已发送", 0);
            }
        });
        mDraftsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeBox(mUuid + getString(R.string.special_mailbox_name_drafts), "草稿箱", 1);
            }
        });
        mDeletedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeBox(mUuid + getString(R.string.special_mailbox_name_trash), "已删除", 2);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        ((TextView)this.findViewById(R.id.title_center_tv)).setText("我的资料");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleRightIbtn = (ImageButton) findView(R.id.title_right_ib);
        mTitleRightIbtn.setVisibility(View.VISIBLE);
        mTitleRightIbtn.setImageResource(R.mipmap.mail_setting);
    }

    @Override
    protected void initData() {
        // Holds the prefix used to build every folder name in initClickListener.
        mUuid = getIntent().getStringExtra("uuid");
        mUserName.setText(K9AppSetting.getInstance().getUsernameEmail());
    }

    private void onChangeBox(String folderName, String boxTitle, int boxType) {
        MyK9EmailBoxActivity.actionStart(this, folderName, boxTitle, boxType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 100 and result 100 triggers this: the same result code goes to
        // this screen's caller and the menu closes.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }
}
