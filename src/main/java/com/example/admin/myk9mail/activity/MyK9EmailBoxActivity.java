package com.example.admin.myk9mail.activity;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.EmailProvider;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.message.common.MessageHelper;
import com.example.admin.myk9mail.search.LocalSearch;
import com.example.admin.myk9mail.search.SqlQueryBuilder;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.fsck.k9.mail.Address;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已发送、草稿箱、已删除的邮件列表（boxType 0、1、2），点击查看详情
 */
public class MyK9EmailBoxActivity extends K9Activity implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
    private static final String EXTRA_FOLDER = "folderName";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_BOX_TYPE = "boxType";
    private static final String[] PROJECTION = {"id", "uid", "subject", "date", "sender_list", "to_list", "flagged", "name"};

    private String mFolderName;
    private String mTitle;
    private int mBoxType;
    private String mAccountUuid;
    private ListView mListView;
    private BoxAdapter mAdapter;

    public static void actionStart(Context context, String folderName, String title, int boxType) {
        Intent intent = new Intent(context, MyK9EmailBoxActivity.class);
        intent.putExtra(EXTRA_FOLDER, folderName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BOX_TYPE, boxType);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_k9mail_box;
    }

    @Override
    protected void initTitleBar() {
        TextView left = (TextView) findView(R.id.title_left_tv);
        left.setVisibility(View.VISIBLE);
        left.setText("返回");
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findView(R.id.lv_box);
        mListView.setEmptyView(findView(R.id.tv_empty));
        mAdapter = new BoxAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initClickListener() {
        findView(R.id.title_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        mFolderName = getIntent().getStringExtra(EXTRA_FOLDER);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mBoxType = getIntent().getIntExtra(EXTRA_BOX_TYPE, 0);
        ((TextView) findView(R.id.title_center_tv)).setText(mTitle);
        mAccountUuid = K9AppSetting.getInstance().getEmailUserId();
        if (!TextUtils.isEmpty(mAccountUuid)) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        LocalSearch search = new LocalSearch();
        search.addAllowedFolder(mFolderName);
        search.addAccountUuids(new String[]{mAccountUuid});
        StringBuilder query = new StringBuilder();
        List<String> queryArgs = new ArrayList<>();
        SqlQueryBuilder.buildWhereClause(null, search.getConditions(), query, queryArgs);
        return new CursorLoader(this, EmailProvider.getMessagesUri(mAccountUuid), PROJECTION, query.toString(),
                queryArgs.toArray(new String[0]), "date DESC, id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        MessageReference reference = new MessageReference(mAccountUuid, cursor.getString(7), cursor.getString(1), null);
        K9EmailDetailActivity.actionStart(this, reference, false, mTitle);
    }

    private class BoxAdapter extends CursorAdapter {

        BoxAdapter(Context context) {
            super(context, null, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            String subject = cursor.getString(2);
            ((TextView) view.findViewById(R.id.tv_subject)).setText(TextUtils.isEmpty(subject) ? getString(R.string.general_no_subject) : subject);
            // 已发送、草稿显示收件人，已删除显示发件人
            CharSequence name = mBoxType == 2 ? MessageHelper.toFriendly(Address.unpack(cursor.getString(4)), null)
                    : "收件人: " + MessageHelper.toFriendly(Address.unpack(cursor.getString(5)), null);
            ((TextView) view.findViewById(R.id.tv_from)).setText(name);
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cursor.getLong(3)));
            ((TextView) view.findViewById(R.id.tv_year)).setText(date.substring(0, 10));
            ((TextView) view.findViewById(R.id.tv_hour)).setText(date.substring(10));
            CheckBox readState = (CheckBox) view.findViewById(R.id.view_read_flag);
            readState.setChecked(cursor.getInt(6) == 1);
            readState.setEnabled(false);
        }
    }
}
