/*
 * Search entry screen for the Q&A manual: it shows the user's search history as tags, a grid of
 * hot searches and a search box. History comes from a RecordsDao bound to the logged-in user code,
 * and the DAO's change callback calls setData, which reloads recordList and pushes it to the tag
 * adapter. A search, made with the keyboard's search action or by tapping a history tag, stores
 * the keyword and passes it to actionStart, which routes by the type extra. recordList can also
 * hold the markers "∨" and "∧", inserted by setLimit and setOverFlow, which the tag click handler
 * treats as expand and collapse toggles instead of keywords.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.QAHotSpotAdapter;
import com.evsavia.mobileoffice.qamanual.adapter.TagAdapter;
import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QAHotSearchBeans;
import com.evsavia.mobileoffice.qamanual.db.RecordsDao;
import com.evsavia.mobileoffice.qamanual.view.widget.FlowLayout;
import com.evsavia.mobileoffice.qamanual.view.widget.TagFlowLayout;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.MyGridView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 问答手册搜索界面
 */

public class QASearchAcitvity extends BasicActivity {

    private QAHotSpotAdapter qaHotSpotAdapter;
    private MyGridView gv_hot_spot;
    private EditText mSearch;
    private ImageView iv_uninstall;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter mRecordsAdapter;

    /**
     * Count passed to getRecordsByNumber when setData reloads history.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    private RecordsDao mRecordsDao;
    /**
     * setData replaces this field outright, so the adapter must be handed each new list; the click
     * handlers index into this field, so its positions must match the tags shown.
     */
    private List<String> recordList = new ArrayList<>();
    private LinearLayout mHistoryContent;
    private ManualBeans mManualBeans;
    /**
     * Empty unless the label overload of launch set it; forwarded to QASearchResultAcitvity for
     * searches whose type is not "1".
     */
    private String lableID;
    private String date;
    private String mid;
    /**
     * "1" routes searches to QAManualSearchtActivity within mid and date; any other value routes
     * to QASearchResultAcitvity.
     */
    private String type;
    private ImageButton title_left_ib;
    private ImageButton title_right_ib;


    /**
     * 根据type跳转到搜索首页还是手册下的搜索
     *
     * @param context
     * @param type
     * @param mid
     * @param date
     */
    public static void launch(Context context, String type, String mid, String date) {
        // Used for searching inside a manual; lableID is left out and becomes "" in initData.
        Intent in = new Intent(context, QASearchAcitvity.class);
        in.putExtra("type", type);
        in.putExtra("mid", mid);
        in.putExtra("date", date);
        context.startActivity(in);
    }


    /**
     * Used for label searches; mid and date are left out and become "" in initData.
     */
    public static void launch(Context context, String type, String lableID) {
        Intent in = new Intent(context, QASearchAcitvity.class);
        in.putExtra("lableID", lableID);
        in.putExtra("type", type);
        context.startActivity(in);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qa_search;
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        title_center_tv.setText("搜索");

        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.VISIBLE);
        title_right_ib.setImageResource(R.drawable.icon_return_home);
    }

    @Override
    protected void initViews() {
        gv_hot_spot = (MyGridView) findView(R.id.gv_hot_spot);
        mSearch = (EditText) findView(R.id.ed_search);
        iv_uninstall = (ImageView) findView(R.id.iv_uninstall);
        tagFlowLayout = (TagFlowLayout) findView(R.id.fl_search_records);

    }

    @Override
    protected void initClickListener() {
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title_right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TOHOME));
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Entries are compared by exact text: "∨" expands the list through setOverFlow,
                // "∧" collapses it through setLimit, and any other entry is a keyword.
                if (recordList.get(position).equals("∨")) {
                    tagFlowLayout.setLimit(false);
                    setOverFlow();
                    mRecordsAdapter.notifyDataChanged();
                } else if (recordList.get(position).equals("∧")) {
                    tagFlowLayout.setLimit(true);
                    setLimit();
                    mRecordsAdapter.notifyDataChanged();
                } else {
                    // Puts the tapped keyword in the box with the cursor at its end, records it
                    // again and searches with it, just as a typed search does.
                    mSearch.setText("");
                    mSearch.setText(recordList.get(position));
                    mSearch.setSelection(mSearch.length());
                    mRecordsDao.addRecords(recordList.get(position));
                    actionStart(type, recordList.get(position));
                }
            }
        });

        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                // Deletes only after confirmation; the tag list is not edited here, so any refresh
                // comes from the DAO change callback.
                CommonDialog.showConfirmDialog(QASearchAcitvity.this, "取消", "确定", "确定要删除该条历史记录？", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagFlowLayout.isOverFlow();
                tagFlowLayout.isLimit();
            }
        });

        iv_uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.showConfirmDialog(QASearchAcitvity.this, "取消", "确定", "确定要删除全部历史记录？", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // Returns the layout to collapsed mode before deleting all of this user's
                        // records.
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search; returning
                // false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String currentContent;
                    currentContent = mSearch.getText().toString();
                    if (!TextUtils.isEmpty(currentContent)) {
                        mRecordsDao.addRecords(currentContent);
                        actionStart(type, currentContent);
                    }
                }
                return false;
            }
        });

    }

    /**
     * 根据type跳转到不同的界面
     *
     * @param type
     * @param key
     */
    private void actionStart(String type, String key) {
        // type is compared with "1"; the manual list screen is then opened in its keyword-search
        // mode "2" with this screen's mid and date.
        if (type.equals("1")) {
            QAManualSearchtActivity.launch(this, mid, key, date, "2");
        } else {
            QASearchResultAcitvity.launch(this, key, lableID);
        }

    }

    private void setData() {
        // The DAO query runs on an io thread and the result is applied on the main thread; when
        // initData calls this, the consumer runs only after initData returns, so mRecordsAdapter
        // already exists.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                List<String> list = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> s) throws Exception {
                recordList.clear();
                // The field is reassigned, not refilled, so the adapter keeps its old list until
                // it is handed the new one below.
                recordList = mRecordsDao.getRecordsList();
                // A null or empty history hides the whole tag area.
                if (recordList == null || recordList.size() == 0) {
                    tagFlowLayout.setVisibility(View.GONE);
                } else {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                }

                if (mRecordsAdapter != null) {
                    mRecordsAdapter.setData(recordList);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Missing date, mid and lableID default to empty strings; type has no default.
        date = getIntent().getStringExtra("date") == null ? "" : getIntent().getStringExtra("date");
        mid = getIntent().getStringExtra("mid") == null ? "" : getIntent().getStringExtra("mid");
        lableID = getIntent().getStringExtra("lableID") != null ? getIntent().getStringExtra("lableID") : "";

        // History is scoped to the current user's code from AppSetting.
        mRecordsDao = new RecordsDao(this, AppSetting.getInstance().getUserbean().getUsercode());
        // Registered before the first setData so that later DAO changes trigger a reload.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                setData();
            }
        });
        // The layout's state is read before any adapter is attached: collapsed and overflowing
        // inserts the expand marker, expanded and overflowing appends the collapse marker, and a
        // layout that does not overflow gets no marker.
        boolean isOverFlow = tagFlowLayout.isOverFlow();
        boolean isLimit = tagFlowLayout.isLimit();

        if (isLimit && isOverFlow) {
            setLimit();
        } else if (!isLimit && isOverFlow) {
            setOverFlow();
        }
        // setData is asynchronous while recordsHistory attaches the adapter at once, so the first
        // reload finds the adapter in place.
        setData();
        recordsHistory();
        /**
         * 热点搜索
         */
        qaHotSpotAdapter = new QAHotSpotAdapter(this);
        gv_hot_spot.setAdapter(qaHotSpotAdapter);
        qaHotSpotAdapter.setmDatas(AppSetting.getInstance().getQAHotSearchBeans());
        gv_hot_spot.setDrawGridLine(false);
        // Fills the grid from the hot-search list cached in AppSetting; a tap opens
        // HotTagSearchResultActivity with the item's lId as a string.
        qaHotSpotAdapter.setOnItemClickListener(new QAHotSpotAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(QAHotSearchBeans qaHotSearchBeans) {
                HotTagSearchResultActivity.launch(QASearchAcitvity.this, String.valueOf(qaHotSearchBeans.getLId()));
                // Event 2000 carries the tapped label id for its hit; the screens close only on
                // 1000.
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TAGSTATICS, String.valueOf(qaHotSearchBeans.getLId())));
            }
        });

    }


    /**
     * Switches to collapsed mode and inserts "∨" at the index of the first hidden child. For
     * example, with children 0–5 visible and child 6 gone, "∨" goes to index 6 and the record at
     * index 5, the last one shown, is passed to the DAO. If no child is hidden, no marker is
     * added.
     */
    private void setLimit() {
        tagFlowLayout.setLimit(true);
        for (int i = 0; i < tagFlowLayout.getChildCount(); i++) {
            if (tagFlowLayout.getChildAt(i).getVisibility() == View.GONE) {
                recordList.add(i, "∨");
                mRecordsDao.setLimit(recordList.get(i - 1));
                break;
            }
        }
    }

    /**
     * Switches to expanded mode and appends "∧" after the last entry, so it shows as the final
     * tag.
     */
    private void setOverFlow() {
        tagFlowLayout.setLimit(false);
        recordList.add(recordList.size(), "∧");
        mRecordsDao.setOverFlow();
    }


    /**
     * 搜索历史记录
     */
    private void recordsHistory() {

        // Each tag is a TextView inflated from item_tv_qahistory against tagFlowLayout without
        // attaching it; the adapter returns it for the layout to place.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(QASearchAcitvity.this).inflate(R.layout.item_tv_qahistory,
                        tagFlowLayout, false);
                tv.setText(data);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
    }

    @Override
    public void onDestroy() {
        // Releases the DAO database and its change callback before the base teardown runs.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent) {
        // Closes on TOHOME, whether this screen's home button or another Q&A screen posted it.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }
}
