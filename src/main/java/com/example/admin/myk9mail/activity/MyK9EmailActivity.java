package com.example.admin.myk9mail.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.CheckDirection;
import com.example.admin.myk9mail.login.EmailProvider;
import com.example.admin.myk9mail.login.K9;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.login.LocalFolder;
import com.example.admin.myk9mail.login.LocalStore;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.login.Search;
import com.example.admin.myk9mail.login.Utility;
import com.example.admin.myk9mail.message.common.ActivityListener;
import com.example.admin.myk9mail.message.common.FolderInfoHolder;
import com.example.admin.myk9mail.message.common.MergeCursorWithUniqueId;
import com.example.admin.myk9mail.message.common.MessageHelper;
import com.example.admin.myk9mail.message.controller.MessagingController;
import com.example.admin.myk9mail.message.mymail.MessageListFragmentComparators;
import com.example.admin.myk9mail.myinterface.LoginInterface;
import com.example.admin.myk9mail.search.LocalSearch;
import com.example.admin.myk9mail.search.SqlQueryBuilder;
import com.example.admin.myk9mail.util.Base64Util;
import com.example.admin.myk9mail.util.DialogUtils;
import com.example.admin.myk9mail.util.HttpUtils;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.example.admin.myk9mail.util.TimeFormatUtils;
import com.example.admin.myk9mail.util.ToastK9Util;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.AuthType;
import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.CertificateValidationException;
import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.NetworkType;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.Transport;
import com.fsck.k9.mail.filter.Hex;
import com.fsck.k9.mail.store.RemoteStore;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MyK9EmailActivity extends K9Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor>,LoginInterface  {

    private static final String TAG = "MyK9EmailActivity";
    private static final int REQUESTCODE = 100;

    private static Map<Account.SortType, Comparator<Cursor>> SORT_COMPARATORS = null;

    private static final String[] THREADED_PROJECTION = {
            "id",
            "uid",
            "internal_date",
            "subject",
            "date",
            "sender_list",
            "to_list",
            "cc_list",
            "read",
            "flagged",
            "answered",
            "forwarded",
            "attachment_count",
            "folder_id",
            "preview_type",
            "preview",
            "root",
            "account_uuid",
            "name",
            "thread_count"
    };


    private MessageListHandler mHandler = new MessageListHandler(this);

    String accountUuid;
    private TextView mTitleCenterTxt;
    private TextView mTitleLeftTet;
    private ImageButton mTitleLeftIbtn;
    private ImageButton mTitleRightIbtn;
    private ListView mListView;
    private EditText mEmailUsernameEt;
    private EditText mEmailPasswordEt;
    private TextView mCompanyChooseTxt;
    private TextView mCompanyTxt;
    private Button mEmailLoginBtn;
    private LinearLayout mLoginView;
    private LinearLayout mInboxView;
    private SwipeRefreshLayout mEmailInboxRefresh;
    private UserLoginTask2 mAuthTask = null;
    private CheckBox cb_show_hide_pd;

    private final Context CONTEXT = this;

    public List<Message> mExtraSearchResults;
    private String[] mAccountUuids = new String[1];

    // 选项
    private Preferences mPreferences;

    private int mPreviewLines = 1;

    private boolean mLoaderJustInitialized;
    private Account mAccount;

    private String mFolderName = "INBOX";

    private MessagingController mController;

    private boolean[] mCursorValid;
    private Cursor[] mCursors;
    private MessageListAdapter mAdapter;
    private FolderInfoHolder mCurrentFolder;

    private Account.SortType mSortType = Account.SortType.SORT_DATE;
    private boolean mSortAscending = true;
    private boolean mSortDateAscending = false;

    private final ActivityListener mListener = new MessageListActivityListener();
    private LocalSearch mSearch = null;
    private MessageReference mActiveMessage;

    private boolean isLoading;
    private boolean isHasMoreMessage = true;

    /**
     * 最新邮件时间
     */
    private long mLastestEmailTime;
    private Parcelable mSavedListState;
    int totalMessageNum = -1; //邮箱中邮件总数
    // 公司后缀名
    String domain = "corp.example";
    // 公司可能使用的公用pop3收邮件服务器域名
    String suggestedStoreServerName = "pop3.corp.example";

    int suggestedStoreServerPort = 995;
    String host = "pop3.corp.example";
    int port = 995;
    // smtp发邮件服务器端口
    private int mNewPortOut = 25;
    //判断是否为主动刷新邮件
    boolean isRefreshFromService = false;
    // 上传到服务器，数据包含：userId全局唯一id, userCode用户工号, uuid, mailName, mailPassword, frequency周期, lastTime上次请求时间, latelyTime最近一封邮件的时间
    String[] mSendToServiceInfo = new String[9];

    public static void actionStart(Context mActivity, String type) {
        Intent intent = new Intent(mActivity, MyK9EmailActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_k9email;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("邮箱登录");
        mTitleLeftTet = (TextView) findView(R.id.title_left_tv);
        mTitleLeftTet.setText("关闭");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightIbtn = (ImageButton) findView(R.id.title_right_ib);
    }

    @Override
    protected void initViews() {
        mLoginView = (LinearLayout) findView(R.id.view_mail_login);
        mInboxView = (LinearLayout) findView(R.id.view_mail_inbox);
        mEmailUsernameEt = (EditText) findView(R.id.et_mail_username);
        mEmailPasswordEt = (EditText) findView(R.id.et_mail_password);

        mEmailUsernameEt.setText(K9AppSetting.getInstance().getUsername());
        mEmailPasswordEt.setText(Base64Util.getUidFromBase64(K9AppSetting.getInstance().getEmailPassword()));

        mEmailLoginBtn = (Button) findView(R.id.btn_mail_login);
        mEmailInboxRefresh = (SwipeRefreshLayout) findView(R.id.refresh_inbox);
        mListView = (ListView) findView(R.id.lv_inbox);
        TextView tv_email_behind_tv = (TextView) findView(R.id.tv_email_behind);
        tv_email_behind_tv.setText("@corp.example");

        cb_show_hide_pd = (CheckBox) findView(R.id.cb_show_hide_pd);
        initializeLayout();
        initializeMessageList();
        if (K9AppSetting.getInstance().isEmailLogin()) {
            sendContBroadCast();
            initMessageList(false);
        }
        getParent();
        if (K9AppSetting.getInstance().isEmailPassword() && !K9AppSetting.getInstance().isEmailLogin()) {
            //已保存密码但未登录时自动登录
            showProcess("正在登录....", 0);
            mAuthTask = new UserLoginTask2(mEmailUsernameEt.getText().toString().trim() + "@corp.example", mEmailPasswordEt.getText().toString().trim(), this, true);
            mAuthTask.execute((Void) null);
        }
    }

    private void sendContBroadCast() {
        Intent intent = new Intent();
        intent.setAction("com.email.count");
        intent.setPackage("com.evsavia.mobileoffice");
        intent.putExtra("info", "测试静态注册广播");
        sendBroadcast(intent);
    }

    /**
     * 初始化邮件列表配置
     */
    private void initMessageList(boolean isAfterLogin) {
        mSendToServiceInfo[0] = "https://moa.corp.example/mo/tmocheckmail/add.gsp";
        mSendToServiceInfo[1] = K9AppSetting.getInstance().getUserEmailId();
        mSendToServiceInfo[2] = K9AppSetting.getInstance().getUserEmailCode();
        mSendToServiceInfo[3] = K9AppSetting.getInstance().getUserAlias();
        mSendToServiceInfo[4] = K9AppSetting.getInstance().getUsernameEmail();
        mSendToServiceInfo[5] = K9AppSetting.getInstance().getPasswordEmail();
        mSendToServiceInfo[6] = K9AppSetting.getInstance().getUserUpdateEmailTime();
        accountUuid = K9AppSetting.getInstance().getEmailUserId();
        if (accountUuid.isEmpty()) {
            return;
        }

        mPreferences = Preferences.getPreferences(this);
        mMessageHelper = MessageHelper.getInstance(this);

        mAccount = Preferences.getPreferences(this).getAccount(accountUuid);
        mAccountUuids[0] = accountUuid;
        mSearch = new LocalSearch();

        mSearch.addAllowedFolder(mFolderName);
        mSearch.addAccountUuids(mAccountUuids);

        mController = MessagingController.getInstance(getApplication());

        mListener.onResume(this);
        mController.addListener(mListener);

        initializeSortSettings();

        LoaderManager loaderManager = getLoaderManager();
        int len = mAccountUuids.length;
        mCursors = new Cursor[len];
        mCursorValid = new boolean[len];

        //判断是否由主动获取消息
        isRefreshFromService = false;
        for (int i = 0; i < len; i++) {
            loaderManager.initLoader(i, null, this);
            mCursorValid[i] = false;
        }
        // 初始化当前文件夹，登录后立即同步邮件
        if (mAccount != null) {
            mCurrentFolder = getFolderInfoHolder(mFolderName, mAccount);
            if (isAfterLogin) {
                loaderManager.restartLoader(0, null, this);
                showProcess("获取邮件列表中...", 0);
                checkMail();
            }
        }
    }

    private FolderInfoHolder getFolderInfoHolder(String folderName, Account account) {
        try {
            LocalFolder localFolder = getFolder(folderName, account);
            return new FolderInfoHolder(this, localFolder, account);
        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }
    }

    private LocalFolder getFolder(String folderName, Account account) throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        LocalFolder localFolder = localStore.getFolder(folderName);
        localFolder.open(LocalFolder.OPEN_MODE_RO);

        return localFolder;
    }

    private void initializeSortSettings() {
        if (mAccount != null) {
            mSortType = mAccount.getSortType();
            mSortAscending = mAccount.isSortAscending(mSortType);
            mSortDateAscending = mAccount.isSortAscending(Account.SortType.SORT_DATE);
        }
    }

    private void initializeLayout() {
        mListView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mListView.setLongClickable(true);
        mListView.setFastScrollEnabled(true);
        mListView.setScrollingCacheEnabled(false);
        mListView.setOnItemClickListener(this);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
            mAuthTask = null;
        }

    }

    private void initializeMessageList() {
        mAdapter = new MessageListAdapter(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isHasMoreMessage && !isLoading && view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() < totalMessageNum) {
                        isLoading = true;
                        isRefreshFromService = false;
                        getMoreData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void getMoreData() {
        if (mCurrentFolder.moreMessages) {
            isRefreshFromService = false;
            mController.loadMoreMessages(mAccount, mFolderName, null);
            showProcess("正在获取中...", 0);
        } else {
            Toast.makeText(MyK9EmailActivity.this, "没有更多信息了", Toast.LENGTH_SHORT).show();
        }
    }

    public void checkMail() {
        if (mAccount == null) {
            ToastK9Util.showToast(this, "获取失败");
            if (isLoading) {
                progressRefresh(false);
            }
        } else {
            isRefreshFromService = true;
            mController.synchronizeMailbox(mAccount, mFolderName, mListener, null);
        }
    }

    /**
     * 主动重启加载邮件列表
     */
    private void restartLoader() {
        if (mCursorValid == null) {
            return;
        }

        LoaderManager loaderManager = getLoaderManager();
        for (int i = 0; i < mAccountUuids.length; i++) {
            loaderManager.restartLoader(i, null, this);
            mCursorValid[i] = false;
        }
    }

    //获取指定位置邮件的MessageReference
    private MessageReference getMessageAtPosition(int adapterPosition) {
        if (adapterPosition == AdapterView.INVALID_POSITION) {
            return null;
        }

        Cursor cursor = (Cursor) mAdapter.getItem(adapterPosition);
        String accountUuid = cursor.getString(ACCOUNT_UUID_COLUMN);
        String folderName = cursor.getString(FOLDER_NAME_COLUMN);
        String messageUid = cursor.getString(UID_COLUMN);
        return new MessageReference(accountUuid, folderName, messageUid, null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        final MessageReference message = getMessageAtPosition(position);
        DialogUtils.showCommonDialog(this, "确定删除该邮件吗", "", "", false, "", false, null, true, false, new DialogUtils.DialogDismissListener() {
            @Override
            public void cancelDismiss() {

            }

            @Override
            public void sureDismiss() {
                if (mController != null) {
                    mController.deleteMessage(message, null);
                }
            }
        });

        return true;
    }

    //AdapterView.OnItemClickListener list中的item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor == null) {
            return;
        }

        CheckBox cb = (CheckBox) view.findViewById(R.id.view_read_flag);
        if (!cb.isChecked()) {
            toggleMessageFlagWithAdapterPosition(position);
        }
        openMessageAtPosition(position);
    }

    private void toggleMessageFlagWithAdapterPosition(int adapterPosition) {
        Cursor cursor = (Cursor) mAdapter.getItem(adapterPosition);
        int flagColumn = FLAGGED_COLUMN;
        boolean hasFlag = false;
        if (cursor.getInt(flagColumn) == 1) {
            hasFlag = true;
        }
        setFlag(adapterPosition, Flag.FLAGGED, !hasFlag);
    }

    private void setFlag(int adapterPosition, Flag flag, boolean newState) {
        if (adapterPosition == AdapterView.INVALID_POSITION) {
            return;
        }

        long id = ((Cursor) mAdapter.getItem(adapterPosition)).getLong(ID_COLUMN);
        mController.setFlag(mAccount, Collections.singletonList(id), flag, newState);
    }

    //从adapter中获取对应list中的position  移除topview
    private int listViewToAdapterPosition(int position) {
        if (position > 0 && position <= mAdapter.getCount()) {
            return position - 1;
        }

        return AdapterView.INVALID_POSITION;
    }

    private void openMessageAtPosition(int position) {
        // Scroll message into view if necessary
        int listViewPosition = adapterToListViewPosition(position);
        if (listViewPosition != AdapterView.INVALID_POSITION && (listViewPosition < mListView.getFirstVisiblePosition() || listViewPosition > mListView.getLastVisiblePosition())) {
            mListView.setSelection(listViewPosition);
        }

        MessageReference ref = getReferenceForPosition(position);
        mHandler.openMessage(ref);
    }

    //从list中的position获取adapter中的位置  添加topview
    private int adapterToListViewPosition(int position) {
        if (position >= 0 && position < mAdapter.getCount()) {
            return position + 1;
        }

        return AdapterView.INVALID_POSITION;
    }

    private MessageReference getReferenceForPosition(int position) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        String accountUuid = cursor.getString(ACCOUNT_UUID_COLUMN);
        String folderName = cursor.getString(FOLDER_NAME_COLUMN);
        String messageUid = cursor.getString(UID_COLUMN);
        return new MessageReference(accountUuid, folderName, messageUid, null);
    }

    @Override
    protected void initClickListener() {
        //下拉刷新邮箱列表
        mEmailInboxRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkMail();
            }
        });

        mTitleLeftTet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mEmailLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = mEmailUsernameEt.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastK9Util.showToast(CONTEXT, "请输入邮箱账号。");
                    return;
                }
                String password = mEmailPasswordEt.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastK9Util.showToast(CONTEXT, "请输入登录密码。");
                    return;
                }
                hideSoftKeyboard(MyK9EmailActivity.this);
                showProcess("正在登录....", 0);
                mAuthTask = new UserLoginTask2(username + "@corp.example", password, MyK9EmailActivity.this, true);
                mAuthTask.execute((Void) null);
            }
        });

        //打开侧边栏
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyK9EmailActivity.this, K9EmailMenuActivity.class);
                intent.putExtra("uuid", accountUuid);
                startActivityForResult(intent, REQUESTCODE);
            }
        });
        mTitleRightIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCompose.actionCompose(MyK9EmailActivity.this, mAccount);
            }
        });

        cb_show_hide_pd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEmailPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEmailPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEmailPasswordEt.setSelection(mEmailPasswordEt.getText().length());
            }
        });
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            mTitleLeftTet.setVisibility(View.VISIBLE);
        }
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        //K9AppSetting中没有用户名时从SharedPreferences读取
        if (TextUtils.isEmpty(K9AppSetting.getInstance().getUsername())) {
            K9AppSetting.getInstance().setUsername(config.getString("key_username", ""));
        }
        mEmailUsernameEt.setText(!TextUtils.isEmpty(K9AppSetting.getInstance().getUsername()) ? K9AppSetting.getInstance().getUsername() : "");
        if (!TextUtils.isEmpty(K9AppSetting.getInstance().getPasswordEmail())) {
            mEmailPasswordEt.setText(K9AppSetting.getInstance().getPasswordEmail());
        }
        mEmailInboxRefresh.setColorSchemeResources(R.color.blue_k9press_00A1DB);
        if (!K9AppSetting.getInstance().isEmailLogin()) {
            //展示登录页
            mLoginView.setVisibility(View.VISIBLE);
            //隐藏打开侧边栏、写邮件按钮
            mTitleLeftIbtn.setVisibility(View.GONE);
            mTitleRightIbtn.setVisibility(View.GONE);

        } else {
            //展示正常收邮箱
            mLoginView.setVisibility(View.GONE);
            mInboxView.setVisibility(View.VISIBLE);
            mTitleCenterTxt.setText("收件箱");
            mTitleLeftIbtn.setVisibility(View.VISIBLE);
            mTitleLeftIbtn.setImageResource(R.mipmap.ic_mail_menu);
            mTitleRightIbtn.setVisibility(View.VISIBLE);
            mTitleRightIbtn.setImageResource(R.mipmap.ic_write_mail);

        }
    }

    @Override
    public void loginSuccess(LoginResult result, Account account) {
        if (result.isLoginCheck() && account != null) {
            dismissProcess();
            mAuthTask = null;
            switch (result.getState()) {
                case 1:
                    //服务器信息异常
                    ToastK9Util.showToast(this, "服务器异常");
                    break;
                case 0:
                    //用户名或密码错误
                    ToastK9Util.showToast(this, "用户名或密码错误");
                    break;
                case 2:
                    //服务器连接失败
                    ToastK9Util.showToast(this, "服务器连接失败");
                    break;
                case 3:
                    //成功登录
                    ToastK9Util.showToast(this, "登录成功");
                    mAccount = account;
                    mAccount.setDescription(account.getEmail());
                    mAccount.save(Preferences.getPreferences(this));

                    K9AppSetting.getInstance().setUsernameEmail(result.getUserName());
                    K9AppSetting.getInstance().setUsername(mEmailUsernameEt.getText().toString());
                    K9AppSetting.getInstance().setPasswordEmail(result.getPassWord());

                    mLoginView.setVisibility(View.GONE);
                    mInboxView.setVisibility(View.VISIBLE);
                    mTitleCenterTxt.setText("收件箱");
                    //打开侧边栏以及写邮件按钮恢复
                    mTitleLeftIbtn.setVisibility(View.VISIBLE);
                    mTitleLeftIbtn.setImageResource(R.mipmap.ic_mail_menu);
                    mTitleRightIbtn.setVisibility(View.VISIBLE);
                    mTitleRightIbtn.setImageResource(R.mipmap.ic_write_mail);

                    K9AppSetting.getInstance().setEmailLogin(true);

                    //进入收件箱页
                    K9AppSetting.getInstance().setEmailUserId(mAccount.getUuid());
                    initMessageList(true);
                    //测试发送广播
                    sendContBroadCast();
                    break;
                default:
                    ToastK9Util.showToast(this, "登录失败");
                    break;
            }


        }
    }


    private void sentEmailInfoToService(long lastestDate) {
        mSendToServiceInfo[7] = TimeFormatUtils.getStringFromDate(new Date());
        mSendToServiceInfo[8] = TimeFormatUtils.getStringFromDate(new Date(lastestDate));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (mSendToServiceInfo == null)
                    return null;
                if (mSendToServiceInfo.length != 9)
                    return null;
                try {
                    // 发送服务器
                    String reqBuffer = "params.userId=" + URLEncoder.encode(mSendToServiceInfo[1], "UTF-8") + "&params.userCode" + "=" + URLEncoder.encode(mSendToServiceInfo[2], "UTF-8") + "&params.uuid" + "=" + URLEncoder.encode(mSendToServiceInfo[3], "UTF-8") + "&params.mailName" + "=" + URLEncoder.encode(mSendToServiceInfo[4], "UTF-8") + "&params.mailPassword" + "=" + URLEncoder.encode(mSendToServiceInfo[5], "UTF-8") + "&params.frequency" + "=" + URLEncoder.encode(mSendToServiceInfo[6], "UTF-8") + "&params.lastTime" + "=" + URLEncoder.encode(mSendToServiceInfo[7], "UTF-8") + "&params.latelyTime" + "=" + URLEncoder.encode(mSendToServiceInfo[8], "UTF-8");
                    HttpUtils.getNetDatas(mSendToServiceInfo[0], reqBuffer,CONTEXT);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!K9AppSetting.getInstance().isEmailLogin()) {
            mLoginView.setVisibility(View.VISIBLE);
            mInboxView.setVisibility(View.GONE);
            mTitleLeftIbtn.setVisibility(View.GONE);
            mTitleRightIbtn.setVisibility(View.GONE);
        } else {
            if (!(this instanceof Search)) {
                Search.setActive(false);
            }
            if (mAccount != null && !mAccount.isAvailable(this)) {
                return;
            }
            if (!mLoaderJustInitialized) {
                isRefreshFromService = false;
                restartLoader();
            } else {
                mLoaderJustInitialized = false;
            }
            mListener.onResume(this);
            mController.addListener(mListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (K9AppSetting.getInstance().isEmailLogin()) {
            mListener.onPause(this);
            mController.removeListener(mListener);
        }
    }


    class MessageListActivityListener extends ActivityListener {
        @Override
        public void getLastEmailTime(long lastEmailTime) {
            Log.i("hh", "获取的最后时间=" + lastEmailTime + isRefreshFromService);
            if (isRefreshFromService) {
                if (lastEmailTime == 0) {
                    sentEmailInfoToService(new Date().getTime() - (5 * 1000));//如果当前没有任何邮件，默认当前时间-五秒为将要接收的邮件时间。
                } else {
                    sentEmailInfoToService(lastEmailTime);
                }
                isRefreshFromService = false;
            }
        }

        @Override
        public void remoteSearchFailed(String folder, String err) {
            mHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                  Toast.makeText(MyK9EmailActivity.this, R.string.remote_search_error, Toast.LENGTH_LONG).show();
                              }
                          }
            );
        }

        @Override
        public void remoteSearchStarted(String folder) {
            mHandler.progress(true);
        }

        @Override
        public void enableProgressIndicator(boolean enable) {
            mHandler.progress(enable);
        }

        @Override
        public void remoteSearchFinished(String folder, int numResults, int maxResults, List<Message> extraResults) {
            mHandler.progress(false);
            mHandler.remoteSearchFinished();
            mExtraSearchResults = extraResults;
        }

        @Override
        public void remoteSearchServerQueryComplete(String folderName, int numResults, int maxResults) {
            mHandler.progress(true);
        }

        @Override
        public void informUserOfStatus() {
            mHandler.refreshTitle();
        }

        @Override
        public void synchronizeMailboxStarted(Account account, String folder) {
            if (updateForMe(account, folder)) {
                mHandler.progress(true);
                Log.i("hh", "同步邮件开始");
                mHandler.folderLoading(folder, true);
            }
            super.synchronizeMailboxStarted(account, folder);
        }

        @Override
        public void synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
            totalMessageNum = totalMessagesInMailbox;
            if (updateForMe(account, folder)) {
                mHandler.progress(false);
                Log.i("hh", "同步邮件完成" + "总数目=" + totalMessagesInMailbox + "新消息=" + numNewMessages);
                if (totalMessagesInMailbox == 0 && numNewMessages == 0) {
                    if (isRefreshFromService) {
                        mHandler.remindNoMessage();
                    }
                }
                mHandler.folderLoading(folder, false);
                if (isLoading) {
                    isLoading = false;
                }
            }
            super.synchronizeMailboxFinished(account, folder, totalMessagesInMailbox, numNewMessages);
        }

        @Override
        public void synchronizeMailboxFailed(Account account, String folder, String message) {
            Log.i("k9", "Synchronizing folder ");
            if (updateForMe(account, folder)) {
                mHandler.progress(false);
                Log.i("hh", "同步邮件失败");

                mHandler.folderLoading(folder, false);
            }
            super.synchronizeMailboxFailed(account, folder, message);
        }

        @Override
        public void folderStatusChanged(Account account, String folder, int unreadMessageCount) {
            Log.i("k9", "新消息条目=" + unreadMessageCount);
            super.folderStatusChanged(account, folder, unreadMessageCount);
        }

        //判断是否是当前账户并且是当前文件夹
        private boolean updateForMe(Account account, String folder) {
            if (account == null || folder == null) {
                return false;
            }
            if (!Utility.arrayContains(mAccountUuids, account.getUuid())) {
                return false;
            }
            List<String> folderNames = mSearch.getFolderNames();

            if (folderNames.isEmpty()) {
                return true;
            }
            return folderNames.contains(folder);
        }
    }

    /**
     * 测试smtp发件服务器设置
     */
    protected Integer onNextOut(String mEmail, String mPassword) {
        AuthType authType = AuthType.PLAIN;
        ServerSettings.Type serverType = ServerSettings.Type.SMTP;
        String newHost = host;
        int newPort = mNewPortOut;
        ServerSettings newServerTest = new ServerSettings(serverType, newHost, newPort, ConnectionSecurity.STARTTLS_REQUIRED, authType, mEmail, mPassword, null);
        String newTransportUri = Transport.createTransportUri(newServerTest);
        mAccount.deleteCertificate(newHost, newPort, CheckDirection.OUTGOING);
        mAccount.setTransportUri(newTransportUri);
        try {
            checkOutgoing();
            return 3;
        } catch (AuthenticationFailedException afe) {
            Log.e("k9", "Error while testing settings", afe);
            return 0;
        } catch (CertificateValidationException cve) {
            Log.i("k9", "服务器信息异常");
            return handleCertificateValidationException(cve, CheckDirection.OUTGOING);
        } catch (Exception e) {
            Log.e("k9", "Error while testing settings", e);
        }
        return 2;
    }

    private void checkOutgoing() throws MessagingException {
        Transport transport = Transport.getInstance(K9.app, mAccount);
        transport.close();
        try {
            transport.open();
        } finally {
            transport.close();
        }
    }


    /**
     * 创建账户并测试pop3收件服务器设置
     */
    private Integer onNext(String mEmail, String mPassword) throws URISyntaxException {

        AuthType authType = AuthType.PLAIN;

        mAccount = Preferences.getPreferences(MyK9EmailActivity.this).newAccount(mEmail);

        mAccount.setName(getOwnerName());
        mAccount.setEmail(mEmail);

        ServerSettings.Type serverType = ServerSettings.Type.IMAP;
        ServerSettings.Type serverTypeOut = ServerSettings.Type.SMTP;

        int serverPort = -1;
        int serverPortOut = -1;
        ConnectionSecurity connectionSecurity = ConnectionSecurity.SSL_TLS_REQUIRED;
        ConnectionSecurity connectionSecurityOut = ConnectionSecurity.STARTTLS_REQUIRED;

        String imapServer = "mail." + domain;
        String smtpServer = "mail." + domain;

        ServerSettings serverInfo = new ServerSettings(serverType, imapServer, serverPort, connectionSecurity, authType, mEmail, mPassword, null);
        ServerSettings serverInfoOut = new ServerSettings(serverTypeOut, smtpServer, serverPortOut, connectionSecurityOut, authType, mEmail, mPassword, null);
        String storeUri = RemoteStore.createStoreUri(serverInfo);
        String transportUri = Transport.createTransportUri(serverInfoOut);

        mAccount.setStoreUri(storeUri);
        mAccount.setTransportUri(transportUri);

        setupFolderNames(domain);
        URI oldStoreUri = new URI(mAccount.getStoreUri());
        // SSL:POP3+SSL+
        // TLS:POP3+TLS+
        // NONE:POP3+
        // 固定pop3+ssl+服务
        URI newStoreUri = new URI("pop3+ssl+", oldStoreUri.getUserInfo(), suggestedStoreServerName, suggestedStoreServerPort, null, null, null);
        mAccount.setStoreUri(newStoreUri.toString());
        connectionSecurity = ConnectionSecurity.SSL_TLS_REQUIRED;
        mAccount.deleteCertificate(host, port, CheckDirection.INCOMING);
        ServerSettings newServerTest = new ServerSettings(ServerSettings.Type.POP3, host, port, connectionSecurity, authType, mEmail, mPassword, null, null);
        String pop3StoreUri = RemoteStore.createStoreUri(newServerTest);
        mAccount.setStoreUri(pop3StoreUri);

        mAccount.setCompression(NetworkType.MOBILE, mAccount.useCompression(NetworkType.MOBILE));
        mAccount.setCompression(NetworkType.WIFI, mAccount.useCompression(NetworkType.WIFI));
        mAccount.setCompression(NetworkType.OTHER, mAccount.useCompression(NetworkType.OTHER));

        mAccount.setSubscribedFoldersOnly(false);
        try {
            checkIncoming();
            return 3;
        } catch (AuthenticationFailedException afe) {
            Log.e("k9", "Error while testing settings", afe);
            return 0;
        } catch (CertificateValidationException cve) {
            Log.i("k9", "服务器信息异常");
            return handleCertificateValidationException(cve, CheckDirection.INCOMING);
        } catch (Exception e) {
            Log.e("k9", "Error while testing settings", e);
        }
        return 2;


    }


    private Integer handleCertificateValidationException(CertificateValidationException ex, CheckDirection checkDirection) {
        Log.e("k9", "Error while testing settings", ex);

        X509Certificate[] chain = ex.getCertChain();
        if (chain != null) {
            StringBuilder chainInfo = new StringBuilder(100);
            MessageDigest sha1 = null;
            try {
                sha1 = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e1) {
                Log.e("k9", "Error while initializing MessageDigest", e1);
            }

            for (int i = 0; i < chain.length; i++) {
                // display certificate chain information
                chainInfo.append("Certificate chain[").append(i).append("]:\n");
                chainInfo.append("Subject: ").append(chain[i].getSubjectDN().toString()).append("\n");

                // display SubjectAltNames too
                try {
                    Collection<List<?>> subjectAlternativeNames = chain[i].getSubjectAlternativeNames();
                    if (subjectAlternativeNames != null) {
                        // we need these to remove duplicates below
                        String storeURIHost = Uri.parse(mAccount.getStoreUri()).getHost();
                        String transportURIHost = Uri.parse(mAccount.getTransportUri()).getHost();
                        StringBuilder altNamesText = new StringBuilder();
                        altNamesText.append("Subject has ").append(subjectAlternativeNames.size()).append(" alternative names\n");
                        for (List<?> subjectAlternativeName : subjectAlternativeNames) {
                            Integer type = (Integer) subjectAlternativeName.get(0);
                            String name;
                            switch (type) {
                                case 0:
                                    Log.w("k9", "SubjectAltName of type OtherName not supported.");
                                    continue;
                                case 1:
                                    // the name is an email address
                                    name = (String) subjectAlternativeName.get(1);
                                    break;
                                case 2:
                                    // the name is a DNS name
                                    name = (String) subjectAlternativeName.get(1);
                                    break;
                                case 3:
                                    Log.w("k9", "unsupported SubjectAltName of type x400Address");
                                    continue;
                                case 4:
                                    Log.w("k9", "unsupported SubjectAltName of type directoryName");
                                    continue;
                                case 5:
                                    Log.w("k9", "unsupported SubjectAltName of type ediPartyName");
                                    continue;
                                case 6:
                                    name = (String) subjectAlternativeName.get(1);
                                    break;
                                case 7:
                                    name = (String) subjectAlternativeName.get(1);
                                    break;
                                default:
                                    Log.w("k9", "unsupported SubjectAltName of unknown type");
                                    continue;
                            }
                            if (name.equalsIgnoreCase(storeURIHost) || name.equalsIgnoreCase(transportURIHost)) {
                                altNamesText.append("Subject(alt): ").append(name).append(",...\n");
                            } else if (name.startsWith("*.") && (storeURIHost.endsWith(name.substring(2))
                                    || transportURIHost.endsWith(name.substring(2)))) {
                                altNamesText.append("Subject(alt): ").append(name).append(",...\n");
                            }

                        }
                        chainInfo.append(altNamesText);
                    }
                } catch (Exception e) {
                    // don't fail just because of subjectAltNames
                    Log.w("k9", "cannot display SubjectAltNames in dialog", e);
                }
                chainInfo.append("Issuer: ").append(chain[i].getIssuerDN().toString()).append("\n");
                if (sha1 != null) {
                    sha1.reset();
                    try {
                        char[] sha1sum = Hex.encodeHex(sha1.digest(chain[i].getEncoded()));
                        chainInfo.append("Fingerprint (SHA-1): ").append(new String(sha1sum)).append("\n");
                    } catch (CertificateEncodingException e) {
                        Log.e("k9", "Error while encoding certificate", e);
                    }
                }
            }
            try {
                mAccount.addCertificate(checkDirection, chain[0]);
                if (CheckDirection.INCOMING == checkDirection) {
                    checkIncoming();
                } else {
                    checkOutgoing();
                }
                return 3;
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (AuthenticationFailedException afe) {
                Log.e("k9", "Error while testing settings", afe);
                return 0;
            } catch (CertificateValidationException e) {
                Log.i("k9", "服务器信息异常...");
                return 1;
            } catch (Exception e) {
                Log.e("k9", "Error while testing settings", e);
                return 2;
            }
        }
        return -1;
    }


    // 测试连接
    private void checkIncoming() throws MessagingException {
        Store store = mAccount.getRemoteStore();
        store.checkSettings();
    }

    private String getOwnerName() {
        String name = null;
        try {
            name = getDefaultAccountName();
        } catch (Exception e) {
            Log.e("k9", "Could not get default account name", e);
        }

        if (name == null) {
            name = "";
        }
        return name;
    }

    private String getDefaultAccountName() {
        String name = null;
        Account account = Preferences.getPreferences(this).getDefaultAccount();
        if (account != null) {
            name = account.getName();
        }
        return name;
    }


    /**
     * @param domain
     * @description 自动设置特殊邮箱文件夹名称，现手动创建
     */
    private void setupFolderNames(String domain) {

        mAccount.setDraftsFolderName(mAccount.getUuid() + getString(R.string.special_mailbox_name_drafts));
        mAccount.setTrashFolderName(mAccount.getUuid() + getString(R.string.special_mailbox_name_trash));
        mAccount.setSentFolderName(mAccount.getUuid() + getString(R.string.special_mailbox_name_sent));
        mAccount.setArchiveFolderName(getString(R.string.special_mailbox_name_archive));

        // Yahoo! has a special folder for Spam, called "Bulk Mail".
        if (domain.endsWith(".yahoo.com")) {
            mAccount.setSpamFolderName("Bulk Mail");
        } else {
            mAccount.setSpamFolderName(getString(R.string.special_mailbox_name_spam));
        }

    }


    class MessageViewHolder {
        public TextView date;
        public TextView from;
        public TextView subject;
        public TextView time;
        public CheckBox readState;

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String accountUuid = mAccountUuids[id];
        Account account = mPreferences.getAccount(accountUuid);
        Uri baseUri;

        baseUri = Uri.withAppendedPath(EmailProvider.CONTENT_URI, "account/" + accountUuid + "/messages");

        Uri uri = baseUri;
        String[] projection = PROJECTION;
        boolean needConditions;
        String selection;
        String[] selectionArgs;


        needConditions = true;

        StringBuilder query = new StringBuilder();
        List<String> queryArgs = new ArrayList<>();

        if (needConditions) {
            boolean selectActive = mActiveMessage != null && mActiveMessage.getAccountUuid().equals(accountUuid);
            if (selectActive) {
                query.append("(uid = ? AND name = ?) OR (");

                queryArgs.add(mActiveMessage.getUid());
                queryArgs.add(mActiveMessage.getFolderName());
            }

            SqlQueryBuilder.buildWhereClause(account, mSearch.getConditions(), query, queryArgs);
            if (selectActive) {
                query.append(')');
            }
        }

        selection = query.toString();
        selectionArgs = queryArgs.toArray(new String[0]);


        String sortOrder = buildSortOrder();

        return new CursorLoader(this, uri, projection, selection, selectionArgs, sortOrder);
    }

    private String buildSortOrder() {
        String sortColumn = "date";
        switch (mSortType) {
            case SORT_ATTACHMENT: {
                sortColumn = "(attachment_count < 1)";
                break;
            }
            case SORT_DATE: {
                sortColumn = "date";
                break;
            }
            case SORT_ARRIVAL: {
                sortColumn = "internal_date";
                break;
            }
            case SORT_FLAGGED: {
                sortColumn = "(flagged != 1)";
                break;
            }
            case SORT_SENDER: {
                sortColumn = "sender_list";
                break;
            }
            case SORT_SUBJECT: {
                sortColumn = "subject COLLATE NOCASE";
                break;
            }
            case SORT_UNREAD: {
                sortColumn = "read";
                break;
            }
        }

        String sortDirection = (mSortAscending) ? " ASC" : " DESC";

        String secondarySort;
        if (mSortType == Account.SortType.SORT_DATE || mSortType == Account.SortType.SORT_ARRIVAL) {
            secondarySort = "";
        } else {
            secondarySort = "date" + ((mSortDateAscending) ? " ASC, " : " DESC, ");
        }

        return sortColumn + sortDirection + ", " + secondarySort + "id DESC";
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mEmailInboxRefresh.setRefreshing(false);
        mEmailInboxRefresh.setEnabled(true);
        int loaderId = loader.getId();

        mCursors[loaderId] = data;
        mCursorValid[loaderId] = true;

        Cursor cursor;
        if (mCursors.length > 1) {
            cursor = new MergeCursorWithUniqueId(mCursors, getComparator());

        } else {
            cursor = data;
        }
        Log.i("hh", "4请求邮件服务器数据");

        mAdapter.swapCursor(cursor);
        Log.i("hh", "3请求邮件服务器数据" + isRefreshFromService);
    }


    static {
        Map<Account.SortType, Comparator<Cursor>> map = new EnumMap<>(Account.SortType.class);
        map.put(Account.SortType.SORT_ATTACHMENT, new MessageListFragmentComparators.AttachmentComparator());
        map.put(Account.SortType.SORT_DATE, new MessageListFragmentComparators.DateComparator());
        map.put(Account.SortType.SORT_ARRIVAL, new MessageListFragmentComparators.ArrivalComparator());
        map.put(Account.SortType.SORT_FLAGGED, new MessageListFragmentComparators.FlaggedComparator());
        map.put(Account.SortType.SORT_SUBJECT, new MessageListFragmentComparators.SubjectComparator());
        map.put(Account.SortType.SORT_SENDER, new MessageListFragmentComparators.SenderComparator());
        map.put(Account.SortType.SORT_UNREAD, new MessageListFragmentComparators.UnreadComparator());

        SORT_COMPARATORS = Collections.unmodifiableMap(map);

        PROJECTION = Arrays.copyOf(THREADED_PROJECTION, 19);
    }

    protected Comparator<Cursor> getComparator() {
        List<Comparator<Cursor>> chain = new ArrayList<>(3 /* we add 3 comparators at most */);

        // Add the specified comparator
        Comparator<Cursor> comparator = SORT_COMPARATORS.get(mSortType);
        if (mSortAscending) {
            //  noinspection unchecked, rawtypes
            chain.add(comparator);
        } else {
            //  noinspection unchecked, rawtypes
            chain.add(new MessageListFragmentComparators.ReverseComparator(comparator));
        }

        // Add the date comparator if not already specified
        if (mSortType != Account.SortType.SORT_DATE && mSortType != Account.SortType.SORT_ARRIVAL) {
            Comparator<Cursor> dateComparator = SORT_COMPARATORS.get(Account.SortType.SORT_DATE);
            if (mSortDateAscending) {
                // noinspection unchecked, rawtypes
                chain.add(dateComparator);
            } else {
                // noinspection unchecked, rawtypes
                chain.add(new MessageListFragmentComparators.ReverseComparator(dateComparator));
            }
        }

        // Add the id comparator
        chain.add(new MessageListFragmentComparators.ReverseIdComparator());
        // Build the comparator chain
        return new MessageListFragmentComparators.ComparatorChain<>(chain);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }


    public class MessageListAdapter extends CursorAdapter {

        private Context mContext;


        public MessageListAdapter(Context context) {
            super(context, null, 0);
            mContext = context;

        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.message_list_item, parent, false);
            MessageViewHolder holder = new MessageViewHolder();
            holder.date = (TextView) v.findViewById(R.id.tv_year);
            holder.from = (TextView) v.findViewById(R.id.tv_from);
            holder.subject = (TextView) v.findViewById(R.id.tv_subject);
            holder.time = (TextView) v.findViewById(R.id.tv_hour);
            holder.readState = (CheckBox) v.findViewById(R.id.view_read_flag);
            v.setTag(holder);

            return v;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            Account account = getAccountFromCursor(cursor);
            String fromList = cursor.getString(SENDER_LIST_COLUMN);
            String toList = cursor.getString(TO_LIST_COLUMN);

            Address[] fromAddrs = Address.unpack(fromList);
            Address[] toAddrs = Address.unpack(toList);
            CharSequence displayName = mMessageHelper.getDisplayName(account, fromAddrs, toAddrs);

            String displayDate = getThenTime(cursor.getLong(DATE_COLUMN));

            String subject = cursor.getString(SUBJECT_COLUMN);
            if (TextUtils.isEmpty(subject)) {
                subject = mContext.getString(R.string.general_no_subject);
            } else {
                subject = Utility.stripSubject(subject);
            }
            // 已读状态由FLAGGED标记表示
            int readFlag = cursor.getInt(FLAGGED_COLUMN);
            boolean read = false;
            if (readFlag == 1) read = true;
            MessageViewHolder holder = (MessageViewHolder) view.getTag();
            if (read) {
                holder.readState.setChecked(true);
                holder.readState.setEnabled(false);
            } else {
                holder.readState.setChecked(false);
                holder.readState.setEnabled(true);
            }
            holder.subject.setText(subject);

            holder.from.setText(displayName);
            holder.date.setText(displayDate.substring(0, 10));

            holder.time.setText(displayDate.substring(10));


        }


    }

    public String getThenTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sd.format(date);
    }

    private Account getAccountFromCursor(Cursor cursor) {
        String accountUuid = cursor.getString(ACCOUNT_UUID_COLUMN);
        return mPreferences.getAccount(accountUuid);
    }

    static class FooterViewHolder {
        public TextView main;
    }


    public static String getSenderAddressFromCursor(Cursor cursor) {
        String fromList = cursor.getString(SENDER_LIST_COLUMN);
        Address[] fromAddrs = Address.unpack(fromList);
        return (fromAddrs.length > 0) ? fromAddrs[0].getAddress() : null;
    }

    public static final int ID_COLUMN = 0;
    public static final int UID_COLUMN = 1;
    public static final int INTERNAL_DATE_COLUMN = 2;
    public static final int SUBJECT_COLUMN = 3;
    public static final int DATE_COLUMN = 4;
    public static final int SENDER_LIST_COLUMN = 5;
    public static final int TO_LIST_COLUMN = 6;
    public static final int CC_LIST_COLUMN = 7;
    public static final int READ_COLUMN = 8;
    public static final int FLAGGED_COLUMN = 9;
    public static final int ANSWERED_COLUMN = 10;
    public static final int FORWARDED_COLUMN = 11;
    public static final int ATTACHMENT_COUNT_COLUMN = 12;
    private static final int FOLDER_ID_COLUMN = 13;
    private static final int PREVIEW_TYPE_COLUMN = 14;
    private static final int PREVIEW_COLUMN = 15;
    private static final int THREAD_ROOT_COLUMN = 16;
    private static final int ACCOUNT_UUID_COLUMN = 17;
    private static final int FOLDER_NAME_COLUMN = 18;
    private static final int THREAD_COUNT_COLUMN = 19;
    private static final String[] PROJECTION;
    MessageHelper mMessageHelper;

    /**
     * 关闭键盘事件
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public class UserLoginTask2 extends AsyncTask<Void, Void, LoginResult> {

        private final String mEmail;
        private final String mPassword;
        private LoginInterface mLoginInterface;
        private boolean isLoginCheck;
        private LoginResult loginResult;

        public UserLoginTask2(String login, String password, LoginInterface loginInterface, boolean isLoginCheck) {
            mEmail = login;
            mPassword = password;
            mLoginInterface = loginInterface;
            this.isLoginCheck = isLoginCheck;
            loginResult = new LoginResult();
            loginResult.setLoginCheck(isLoginCheck);
            loginResult.setUserName(mEmail);
            loginResult.setPassWord(mPassword);
        }

        @Override
        protected LoginResult doInBackground(Void... params) {
            try {
                if (isLoginCheck) {
                    loginResult.setState(onNext(mEmail, mPassword));
                } else {
                    loginResult.setState(onNextOut(mEmail, mPassword));
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                loginResult.setState(-1);
            }
            return loginResult;
        }

        @Override
        protected void onPostExecute(final LoginResult result) {
            mLoginInterface.loginSuccess(result, mAccount);
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mEmailInboxRefresh.setRefreshing(false);
            dismissProcess();
        }
    }

    public static class LoginResult {

        boolean isLoginCheck;
        String userName;
        String passWord;
        int state;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassWord() {
            return passWord;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isLoginCheck() {
            return isLoginCheck;
        }

        public void setLoginCheck(boolean loginCheck) {
            isLoginCheck = loginCheck;
        }
    }


    static class MessageListHandler extends Handler {

        private static final int ACTION_FOLDER_LOADING = 1;
        private static final int ACTION_REFRESH_TITLE = 2;
        private static final int ACTION_PROGRESS = 3;
        private static final int ACTION_REMOTE_SEARCH_FINISHED = 4;
        private static final int ACTION_GO_BACK = 5;
        private static final int ACTION_RESTORE_LIST_POSITION = 6;
        private static final int ACTION_OPEN_MESSAGE = 7;
        private static final int ACTION_REMIND_NO_MESSAGE = 8;
        private WeakReference<MyK9EmailActivity> mActivityRef;

        public MessageListHandler(MyK9EmailActivity activity) {
            mActivityRef = new WeakReference<MyK9EmailActivity>(activity);
        }

        public void folderLoading(String folder, boolean loading) {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_FOLDER_LOADING, (loading ? 1 : 0), 0, folder);
            sendMessage(msg);
        }

        public void refreshTitle() {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_REFRESH_TITLE);
            sendMessage(msg);
        }

        public void progress(final boolean progress) {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_PROGRESS, (progress ? 1 : 0), 0);
            sendMessage(msg);
        }

        public void remindNoMessage() {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_REMIND_NO_MESSAGE);
            sendMessage(msg);
        }

        public void remoteSearchFinished() {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_REMOTE_SEARCH_FINISHED);
            sendMessage(msg);
        }

        public void goBack() {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_GO_BACK);
            sendMessage(msg);
        }

        public void restoreListPosition() {

        }

        public void openMessage(MessageReference messageReference) {
            android.os.Message msg = android.os.Message.obtain(this, ACTION_OPEN_MESSAGE, messageReference);
            sendMessage(msg);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            MyK9EmailActivity mActivity = mActivityRef.get();
            if (msg.what == ACTION_REMOTE_SEARCH_FINISHED) {
                Log.i("hh", "远程信息获取成功");

            } else {

                switch (msg.what) {
                    case ACTION_FOLDER_LOADING: {
                        String folder = (String) msg.obj;
                        boolean loading = (msg.arg1 == 1);
                        mActivity.folderLoading(folder, loading);
                        break;
                    }

                    case ACTION_PROGRESS: {
                        boolean progress = (msg.arg1 == 1);
                        mActivity.progressRefresh(progress);
                        break;
                    }

                    case ACTION_RESTORE_LIST_POSITION: {
                        mActivity.mListView.onRestoreInstanceState((Parcelable) msg.obj);
                        break;
                    }
                    case ACTION_OPEN_MESSAGE: {
                        MessageReference messageReference = (MessageReference) msg.obj;
                        mActivity.openMessage(messageReference);
                        break;
                    }
                    case ACTION_REMIND_NO_MESSAGE: {
                        mActivity.remindNoMessage();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新加载列表状态
     *
     * @param loading
     */
    private void progressRefresh(boolean loading) {
        if (mEmailInboxRefresh != null && !loading) {
            mEmailInboxRefresh.setRefreshing(false);
            mEmailInboxRefresh.setEnabled(true);
            isLoading = false;
            dismissProcess();
        } else
            showProcess("正在获取中...", 0);
    }


    private void remindNoMessage() {
        if (!K9AppSetting.getInstance().getEmailNOMessageRemindState()) {
            //log
            Log.i("hh", "邮件提醒");
            final boolean[] isChecked = {false};
            View customView = LayoutInflater.from(this).inflate(R.layout.dialog_remind_nomessage, null);
            CheckBox cb = (CheckBox) customView.findViewById(R.id.cb_check);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                    isChecked[0] = isCheck;
                }
            });
            DialogUtils.showCommonDialog(this, "", "取消", "确定", true, "", true, customView, false, false, new DialogUtils.DialogDismissListener() {
                @Override
                public void cancelDismiss() {

                }

                @Override
                public void sureDismiss() {
                    if (isChecked[0])
                        K9AppSetting.getInstance().setEmailNOMessageRemindState(true);
                }
            });
        }
    }

    public void openMessage(MessageReference messageReference) {
        K9EmailDetailActivity.actionStart(this, messageReference, true, "收件箱");
    }

    private void folderLoading(String folder, boolean loading) {
        if (mCurrentFolder != null && mCurrentFolder.name.equals(folder)) {
            mCurrentFolder.loading = loading;
        }
        updateMoreMessagesOfCurrentFolder();
        if (mCurrentFolder.moreMessages) {
            isHasMoreMessage = true;
        } else {
            isHasMoreMessage = false;
        }
    }

    /**
     * 根据本地文件夹更新当前文件夹是否还有更多邮件
     */
    private void updateMoreMessagesOfCurrentFolder() {
        if (mFolderName != null) {
            try {
                LocalFolder localFolder = getFolder(mFolderName, mAccount);
                mCurrentFolder.setMoreMessagesFromFolder(localFolder);
            } catch (MessagingException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
