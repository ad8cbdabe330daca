package com.evsavia.mobileoffice.qamanual.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答搜索历史记录（按用户保存在本地数据库，最近搜索的在前）
 * 记录列表中可带展开标记“∨”（收起时，跟在最后一条显示的记录之后）或收起标记“∧”（展开时，在末尾）
 */
public class RecordsDao {

    private static final String TABLE_NAME = "records";
    private static final String MARK_MORE = "∨";
    private static final String MARK_LESS = "∧";

    private SQLiteDatabase recordsDb;
    private String username;
    private NotifyDataChanged mNotifyDataChanged;
    private List<String> recordList = new ArrayList<>();
    /**
     * 收起时“∨”跟在这条记录之后
     */
    private String limitRecord;
    /**
     * 是否展开（末尾带“∧”）
     */
    private boolean isOverFlow;

    public RecordsDao(Context context, String username) {
        recordsDb = new RecordSQLiteOpenHelper(context).getWritableDatabase();
        this.username = username;
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        mNotifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        mNotifyDataChanged = null;
    }

    private synchronized void notifyDataChanged() {
        if (mNotifyDataChanged != null) {
            mNotifyDataChanged.notifyDataChanged();
        }
    }

    /**
     * 添加搜索记录：已有的同一条移到最前
     */
    public void addRecords(String record) {
        recordsDb.delete(TABLE_NAME, "username = ? and keyword = ?", new String[]{username, record});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", record);
        recordsDb.insert(TABLE_NAME, null, values);
        notifyDataChanged();
    }

    public void deleteRecord(String record) {
        recordsDb.delete(TABLE_NAME, "username = ? and keyword = ?", new String[]{username, record});
        notifyDataChanged();
    }

    public void deleteUsernameAllRecords() {
        recordsDb.delete(TABLE_NAME, "username = ?", new String[]{username});
        limitRecord = null;
        isOverFlow = false;
        notifyDataChanged();
    }

    /**
     * 读取最近的number条记录（带展开/收起标记），之后getRecordsList返回同一列表
     */
    public synchronized List<String> getRecordsByNumber(int number) {
        List<String> records = new ArrayList<>();
        Cursor cursor = recordsDb.query(TABLE_NAME, new String[]{"keyword"}, "username = ?", new String[]{username},
                null, null, "_id desc", String.valueOf(number));
        try {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        recordList = records;
        setMarks();
        return recordList;
    }

    public synchronized List<String> getRecordsList() {
        return recordList;
    }

    /**
     * 收起：“∨”跟在record之后
     */
    public synchronized void setLimit(String record) {
        limitRecord = record;
        isOverFlow = false;
        setMarks();
    }

    /**
     * 展开：末尾为“∧”
     */
    public synchronized void setOverFlow() {
        limitRecord = null;
        isOverFlow = true;
        setMarks();
    }

    private void setMarks() {
        while (recordList.remove(MARK_MORE) || recordList.remove(MARK_LESS)) {
        }
        if (isOverFlow) {
            if (!recordList.isEmpty()) {
                recordList.add(MARK_LESS);
            }
        } else if (limitRecord != null) {
            int index = recordList.indexOf(limitRecord);
            if (index >= 0 && index < recordList.size() - 1) {
                recordList.add(index + 1, MARK_MORE);
            }
        }
    }

    public void closeDatabase() {
        if (recordsDb != null && recordsDb.isOpen()) {
            recordsDb.close();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

        RecordSQLiteOpenHelper(Context context) {
            super(context, "qa_records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE_NAME + " (_id integer primary key autoincrement, username text, keyword text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
