/*
 * Runs a form for booking an appointment with an accountant to hand in reimbursement tickets, or a
 * page saying booking is not allowed, chosen in initViews by whether the start and end date extras
 * are both present. In booking mode, initData asks CancelBookPresenter for the user's details, and
 * the presenter's callbacks fill the form in stages: person info and ticket types (loadSuccess),
 * the processing time for the chosen ticket counts (getTicketTimeDatasFinish), a slot on one of
 * five weekdays (getBookTimeDatasFinish), and the result of submitting (getBookResultDatas). The
 * flags isHasGetExceptTime and isHasGetBookTime gate each later stage, and any change to the
 * ticket list clears both through setTicketInfoChangedDatas. Checking the agree radio button
 * switches to plus booking, which needs no weekday slot.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.BookTimeRemindDialog;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.dialog.OptionSelectDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.adapter.ReimbursementTicketInfoAdapter;
import com.evsavia.mobileoffice.reimbursement.adapter.ReimbursementTicketTypeAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.BookTimeBean;
import com.evsavia.mobileoffice.reimbursement.beans.DateAndWeekList;
import com.evsavia.mobileoffice.reimbursement.beans.ReimbursementAndPersonInfo;
import com.evsavia.mobileoffice.reimbursement.beans.SendBookInfoResult;
import com.evsavia.mobileoffice.reimbursement.beans.TicketTypeBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.CancelBookPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.ICancelBookView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.evsavia.mobileoffice.widget.MyTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReimbursementActivity extends BasePhActivity implements ICancelBookView {
    /**
     * Root of whichever layout addShowView inflated; every findViewById in this class goes through
     * it, so addShowView has to run before any of the init methods.
     */
    View mShowView;

    private TextView mName, mDepartment, mRoom, mTelephone, mAccountName, mLookPersonInfo, mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive,
            mPleaseInputNum, mExpectTime, mMon, mTue, mWed, mThu, mFri, mPlusTime, mBookTime;
    private EditText mPhone, mPlusReason;
    private RecyclerView mRvTicketType, mRvTicketInfo;
    private LinearLayout mLlPlus, mllWeekSelected, mLlExpectTime, mLlBookTime;
    private RadioGroup mRadioGroupAdvice;
    private RadioButton mPlusAgree, mPlusDisagree;
    private List<TicketTypeBean> mTicketInfoDatas, mTicketTypeDatas;
    private ReimbursementTicketTypeAdapter mTicketTypeAdapter;
    private ReimbursementTicketInfoAdapter mTicketInfoAdapter;
    /**
     * One layout manager per RecyclerView: mTicketTypeLayoutManager serves the type list and
     * mFullyLinearLayoutManager the ticket detail list.
     */
    private FullyLinearLayoutManager mFullyLinearLayoutManager, mTicketTypeLayoutManager;
    DateAndWeekList mDateAndWeek;
    private List<TextView> mWeekSelectedList;
    String mImageUrl;
    String mHintMsg;
    /**
     * Parallel to mDateList and mWeekSelectedList: index i is the same weekday column in all
     * three, and mSelectTimePosition indexes all of them.
     */
    ArrayList<String> mWeekList;
    ArrayList<String> mDateList;
    private TextView mCommit;
    private com.evsavia.mobileoffice.reimbursement.beans.ReimbursementAndPersonInfo mPersonInfo;
    private CancelBookPresenter mPresenter;
    /**
     * isPlusBook is set by the radio group; isNotOnDuty is true when a sublicense accountant name
     * is present and then picks the sublicense accountant code for slot queries; the two isHasGet
     * flags record which presenter steps have finished since the last ticket change.
     */
    private boolean isPlusBook, isNotOnDuty, isHasGetExceptTime, isHasGetBookTime, isCanReimbursement;
    /**
     * Index of the selected weekday column, or -1 when none is selected; resetSelectWeekState puts
     * it back to -1.
     */
    private int mSelectTimePosition = -1;
    /**
     * mSendTicketInfo is the ticket summary from getBookTimeNum, sent once for the processing time
     * and again as invoicesType on submit; mBookTimeDate is the chosen date plus the slot's start
     * time.
     */
    private String mSendTicketInfo, mBookTimeHourSec, mBookTimeDate;
    private final static String START_DATE_KEY = "startDate";
    private final static String END_DATE_KEY = "endDate";
    private TextView mButtonBack;
    private MyTextView mNoPersissionInfo;
    private ImageView mImage;
    private BookTimeRemindDialog mDialog;
    private View mViewBookTime, mViewExceptTime;

    /**
     * Opens the booking form, because no date extras are attached.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ReimbursementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Attaching both extras makes initViews show the no-permission page with the range from time
     * to ticketTimeDay.
     */
    public static void actionStart(Context context, String time, String ticketTimeDay) {
        Intent intent = new Intent(context, ReimbursementActivity.class);
        intent.putExtra(START_DATE_KEY, time);
        intent.putExtra(END_DATE_KEY, ticketTimeDay);
        context.startActivity(intent);
    }

    @Override public int getContentLayout() {
        return super.getContentLayout();
    }

    /**
     * Joins the two values around " 至 ", so ("a", "b") gives "a 至 b"; the result fills the %s slot
     * of R.string.no_permission.
     */
    public String getShowHintMsg(String time, String ticketTimeDay) {
        return time + " 至 " + ticketTimeDay;
    }

    @Override public String getTitleText() {
        return "示例报销";
    }

    /**
     * The branch depends only on the extras. In the booking branch the view lookups must come
     * before the data and click setup, which use those fields. Checking mPlusDisagree last, after
     * the listeners exist, makes the radio group callback run once, which sets isPlusBook to false
     * and hides the plus section.
     */
    @Override protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra(START_DATE_KEY) && intent.hasExtra(END_DATE_KEY)) {
            isCanReimbursement = false;
            addShowView(false);
            updateContentView(mShowView);
            setLayoutState(2);
            initNoPermissionDatas(intent.getStringExtra(START_DATE_KEY), intent.getStringExtra(END_DATE_KEY));
        } else {
            isCanReimbursement = true;
            addShowView(true);
            updateContentView(mShowView);
            setLayoutState(2);
            initReimbursementBookView();
            initReimbursementBookData();
            initReimbursementBookClick();
            mPlusDisagree.setChecked(true);
        }
    }

    /**
     * Sets up the no-permission page: the back button closes the activity, and the hint shows the
     * formatted date range.
     */
    private void initNoPermissionDatas(String startTime, String endTime) {
        mButtonBack = (TextView) mShowView.findViewById(R.id.bt_back);
        mNoPersissionInfo = (MyTextView) mShowView.findViewById(R.id.et_hint);
        mImage = (ImageView) mShowView.findViewById(R.id.iv_no_permission);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mNoPersissionInfo.setText(String.format(getString(R.string.no_permission), getShowHintMsg(startTime, endTime)));
        mNoPersissionInfo.setEnabled(false);
    }

    @Override protected void initClickListener() {

    }

    /**
     * Relies on isCanReimbursement from initViews. mPresenter is created only here and only in
     * booking mode, so it stays null on the no-permission page. The details fetched for the
     * current user's code come back through loadSuccess.
     */
    @Override protected void initData() {
        if (isCanReimbursement){
            mPresenter = new CancelBookPresenter(this);
            mPresenter.getBookInfo(AppSetting.getInstance().getUserbean().getUsercode());
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause so that the
        // analytics pairs the two calls.
        MobclickAgent.onPageStart("预约报销");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预约报销");
        MobclickAgent.onPause(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the reimbursement API's pending work when the activity goes away.
        ApiReimbursementLoadDatas.dispose();
    }

    @Override public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * A data code of "0" means the booking was accepted: it opens the user's reimbursement list,
     * posts a refresh event for listeners of MY_REIMBURSMENT_REFRESH, and closes this form. "1"
     * shows the server message and keeps the form open. Any other code is ignored.
     */
    @Override public void getBookResultDatas(SendBookInfoResult datas) {
        if ("0".equals(datas.getDataCode())) {
            MyReimbursementListActivity.actionStart(this, "", "");
            EventBus.getDefault().post(new GtasksMessageEvent(1, GtasksMessageEvent.MY_REIMBURSMENT_REFRESH));
            finish();
        } else if ("1".equals(datas.getDataCode())) {
            ToastUtil.showToast(this, datas.getDataMessage());
        }
    }

    /**
     * Binds the booking layout's views to fields; it has to run before initReimbursementBookData
     * and initReimbursementBookClick, which dereference them.
     */
    private void initReimbursementBookView() {
        mName = (TextView) mShowView.findViewById(R.id.tv_ccbook_name);
        mDepartment = (TextView) mShowView.findViewById(R.id.tv_ccbook_department);
        mRoom = (TextView) mShowView.findViewById(R.id.tv_ccbook_room);
        mPhone = (EditText) mShowView.findViewById(R.id.tv_ccbook_phone);
        mTelephone = (TextView) mShowView.findViewById(R.id.tv_ccbook_telephone);

        mAccountName = (TextView) mShowView.findViewById(R.id.tv_ccbook_name_accountant);
        mLookPersonInfo = (TextView) mShowView.findViewById(R.id.tv_ccbook_look_accountant);

        mTvOne = (TextView) mShowView.findViewById(R.id.tv_one_name);
        mTvTwo = (TextView) mShowView.findViewById(R.id.tv_two_name);
        mTvThree = (TextView) mShowView.findViewById(R.id.tv_three_name);
        mTvFour = (TextView) mShowView.findViewById(R.id.tv_four_name);
        mTvFive = (TextView) mShowView.findViewById(R.id.tv_five_name);

        mMon = (TextView) mShowView.findViewById(R.id.tv_cancel_book_one);
        mTue = (TextView) mShowView.findViewById(R.id.tv_cancel_book_two);
        mWed = (TextView) mShowView.findViewById(R.id.tv_cancel_book_three);
        mThu = (TextView) mShowView.findViewById(R.id.tv_cancel_book_four);
        mFri = (TextView) mShowView.findViewById(R.id.tv_cancel_book_five);

        // Container of the five weekday slot views; it is disabled in plus booking mode.
        mllWeekSelected = (LinearLayout) mShowView.findViewById(R.id.ll_cclhldy_item);
        mRadioGroupAdvice = (RadioGroup) mShowView.findViewById(R.id.rg_ccbook_state);
        mPlusAgree = (RadioButton) mShowView.findViewById(R.id.rb_ccbook_agree);
        mPlusDisagree = (RadioButton) mShowView.findViewById(R.id.rb_ccbook_disagree);
        mLlPlus = (LinearLayout) mShowView.findViewById(R.id.ll_ccbook_plus);
        mPlusReason = (EditText) mShowView.findViewById(R.id.et_ccbook_plus);
        mPlusTime = (TextView) mShowView.findViewById(R.id.tv_ccbook_plustime);
        mCommit = (TextView) mShowView.findViewById(R.id.bt_commit);

        mRvTicketType = (RecyclerView) mShowView.findViewById(R.id.rv_ccbook_ticket_type);
        mRvTicketInfo = (RecyclerView) mShowView.findViewById(R.id.rv_ccbook_ticket_iteminfo);
        mLlExpectTime = (LinearLayout) mShowView.findViewById(R.id.ll_ccbook_expect_time);
        mViewExceptTime = (View) mShowView.findViewById(R.id.view_except_time);
        mExpectTime = (TextView) mShowView.findViewById(R.id.tv_ccbook_expect_time);
        mLlBookTime = (LinearLayout) mShowView.findViewById(R.id.ll_ccbook_book_time);
        mBookTime = (TextView) mShowView.findViewById(R.id.tv_ccbook_booktime);
        mViewBookTime = (View) mShowView.findViewById(R.id.view_book_time);

        mPleaseInputNum = (TextView) mShowView.findViewById(R.id.tv_ccbook_please_inputnum);

    }

    /**
     * Inflates without a parent; initViews then installs the view with updateContentView.
     */
    private void addShowView(boolean isCanReimbursement) {
        if (isCanReimbursement) {
            mShowView = LayoutInflater.from(this).inflate(R.layout.fragment_cancel_book, null);
        } else {
            mShowView = LayoutInflater.from(this).inflate(R.layout.fragment_no_permission, null);
        }
    }

    /**
     * The adapters receive the same list objects held in mTicketTypeDatas and mTicketInfoDatas, so
     * the listeners change those lists in place and then hand them back with setDatas.
     */
    private void initReimbursementBookData() {
        mTicketTypeDatas = new ArrayList<>();
        mTicketInfoDatas = new ArrayList<>();

        mFullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTicketTypeLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mTicketTypeAdapter = new ReimbursementTicketTypeAdapter(this, mTicketTypeDatas);
        mTicketInfoAdapter = new ReimbursementTicketInfoAdapter(this, mTicketInfoDatas);
        mRvTicketType.setLayoutManager(mTicketTypeLayoutManager);
        mRvTicketInfo.setLayoutManager(mFullyLinearLayoutManager);
        mRvTicketType.setAdapter(mTicketTypeAdapter);
        mRvTicketInfo.setAdapter(mTicketInfoAdapter);

        mDateAndWeek = CalendarUtil.getDateAndWeek();
        mWeekList = mDateAndWeek.getWeek();
        mDateList = mDateAndWeek.getDate();
        // The header row needs exactly five weekday entries. Each header shows its date string
        // from the sixth character on (substring(5) drops the first five), then a line break and
        // the weekday name. Any other count shows a toast and closes the activity.
        if (mDateAndWeek != null && 5 == mDateAndWeek.getWeek().size()) {
            mTvOne.setText(mDateList.get(0).substring(5) + "\n" + mWeekList.get(0));
            mTvTwo.setText(mDateList.get(1).substring(5) + "\n" + mWeekList.get(1));
            mTvThree.setText(mDateList.get(2).substring(5) + "\n" + mWeekList.get(2));
            mTvFour.setText(mDateList.get(3).substring(5) + "\n" + mWeekList.get(3));
            mTvFive.setText(mDateList.get(4).substring(5) + "\n" + mWeekList.get(4));
        } else {
            ToastUtil.showToast(this, "可选时间错误,请稍后重试!");
            finish();
        }
        // Added in the same order as the headers, so list index 0 to 4 lines up with mDateList and
        // mWeekList index 0 to 4.
        mWeekSelectedList = new ArrayList<>();
        mWeekSelectedList.add(mMon);
        mWeekSelectedList.add(mTue);
        mWeekSelectedList.add(mWed);
        mWeekSelectedList.add(mThu);
        mWeekSelectedList.add(mFri);
    }

    private void initReimbursementBookClick() {
        // Each slot listener captures its own index through finalI, which becomes
        // mSelectTimePosition when tapped.
        int size = mWeekSelectedList.size();
        for (int i = 0; i < size; i++) {
            TextView tv = mWeekSelectedList.get(i);
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Taps do nothing in plus booking mode or on the day already selected.
                    // Otherwise the processing time must already be known. The old selection is
                    // cleared before the new index is stored, and the query sends that day's date,
                    // the accountant code (the sublicense one when isNotOnDuty), and the duration
                    // with its "分钟" suffix removed, so "30分钟" is sent as "30".
                    if (!isPlusBook && mSelectTimePosition != finalI) {
                        if (isHasGetExceptTime) {
                            resetSelectWeekState();
                            mSelectTimePosition = finalI;
                            mPresenter.getBookTimeDatas(mDateList.get(mSelectTimePosition), isNotOnDuty ? mPersonInfo.getSublicenseAccountantCode() : mPersonInfo.getAccountantCode(),
                                    mExpectTime.getText().toString().replace("分钟", ""));
                        } else {
                            ToastUtil.showToast(ReimbursementActivity.this, "请先获取票据需要时间");
                        }
                    }
                }
            });
        }
        // Switches between plus booking and normal booking.
        mRadioGroupAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
                switch (resId) {
                    case R.id.rb_ccbook_agree:
                        mLlPlus.setVisibility(View.VISIBLE);
                        mLlBookTime.setVisibility(View.GONE);
                        mViewBookTime.setVisibility(View.GONE);
                        mBookTime.setText("");
                        // Plus booking hides the slot row, clears the slot text and any selected
                        // day, and disables the weekday container, because a plus booking is
                        // submitted without a slot.
                        isPlusBook = true;
                        resetSelectWeekState();
                        mllWeekSelected.setEnabled(false);
                        break;
                    case R.id.rb_ccbook_disagree:
                        mLlPlus.setVisibility(View.GONE);
                        isPlusBook = false;
                        // Normal booking re-enables the weekday container but does not restore a
                        // slot; the user has to pick a day again.
                        mllWeekSelected.setEnabled(true);
                        break;
                }
            }
        });
        // Toggling a ticket type keeps mTicketInfoDatas in step. Unchecking removes the first
        // entry with the same type name and hides the detail section once the list is empty.
        // Checking reveals the section if it was hidden and appends the type bean itself, so the
        // counts typed into the detail row are stored on that same object. Either way the
        // processing time and slot are reset.
        mTicketTypeAdapter.setOnItemClickListener(new ReimbursementTicketTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position, boolean isChecked) {
                if (!isChecked) {
                    for (int i = 0; i < mTicketInfoDatas.size(); i++) {
                        if (mTicketInfoDatas.get(i).getType().equals(mTicketTypeDatas.get(position).getType())) {
                            mTicketInfoDatas.remove(i);
                            break;
                        }
                    }
                    if (mTicketInfoDatas.isEmpty()) {
                        mPleaseInputNum.setVisibility(View.VISIBLE);
                        mRvTicketInfo.setVisibility(View.GONE);
                        mLlExpectTime.setVisibility(View.GONE);
                        mViewExceptTime.setVisibility(View.GONE);
                    }
                } else {
                    if (mPleaseInputNum.getVisibility() == View.VISIBLE) {
                        mPleaseInputNum.setVisibility(View.GONE);
                        mRvTicketInfo.setVisibility(View.VISIBLE);
                        mLlExpectTime.setVisibility(View.VISIBLE);
                        mViewExceptTime.setVisibility(View.VISIBLE);
                    }
                    mTicketInfoDatas.add(mTicketTypeDatas.get(position));
                }
                mTicketInfoAdapter.setDatas(mTicketInfoDatas);
                setTicketInfoChangedDatas();
            }
        });
        mTicketInfoAdapter.setOnItemClickListener(new ReimbursementTicketInfoAdapter.OnItemClickListener() {
            // Stores typed counts on the bean at that position of mTicketInfoDatas; isTicketNum
            // chooses the ticket count and otherwise the accessory count.
            @Override public void onItemAfterEditTextInput(boolean isTicketNum, int position, String inputValue) {
                if (isTicketNum) {
                    mTicketInfoDatas.get(position).setNumTicket(inputValue);
                } else {
                    mTicketInfoDatas.get(position).setNumAccessory(inputValue);
                }
            }

            // Clears the fetched time and slot only when a time has already been fetched, so edits
            // made before the first fetch cause no reset.
            @Override public void setDataHasChanged() {
                if (isHasGetExceptTime) {
                    setTicketInfoChangedDatas();
                }
            }
        });
        mLookPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The guard checks the main accountant code, but when isNotOnDuty is true the page
                // opened is the sublicense accountant's.
                if (mPersonInfo != null && !TextUtils.isEmpty(mPersonInfo.getAccountantCode())) {
                    PersionInfoActivity.actionStart(ReimbursementActivity.this, isNotOnDuty ? mPersonInfo.getSublicenseAccountantCode() : mPersonInfo.getAccountantCode());
                }
            }
        });
        mPlusTime.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The picker columns are the five weekday dates, 24 hour entries, and 60 minute
                // entries; {0, 9, 0} sets the initial position of each column.
                OptionSelectDialog optionSelectDialog =
                        OptionSelectDialog.create(ReimbursementActivity.this, "请选择时间", CalendarUtil.getWeekDateData(mDateList, mWeekList), DateTimePickerDialog.getHourList(24, "时"),
                                DateTimePickerDialog.getHourList(60, "分"), new int[] { 0, 9, 0 });
                optionSelectDialog.show();
                optionSelectDialog.setIDateTimeSelectListener(new OptionSelectDialog.IDateTimeSelectListener() {
                    @Override public void onDateTimeSelect(String dateTime) {
                        Log.i("hh", "时间结果=" + dateTime);
                    }
                });
            }
        });
        // Checks in order: the processing time must be fetched, a slot must be chosen unless this
        // is a plus booking, and the phone number must be valid if one was entered. The first
        // failure shows a toast and stops.
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isHasGetExceptTime) {
                    ToastUtil.showToast(ReimbursementActivity.this, "请先获取票据需要时间");
                    return;
                }
                if (!isPlusBook) {
                    if (!isHasGetBookTime) {
                        ToastUtil.showToast(ReimbursementActivity.this, "请选择报销时间");
                        return;
                    }
                }
                String mTelePhoneValue = mPhone.getText().toString();
                // An empty phone field is allowed and leaves mPersonInfo's loaded cellphone
                // unchanged. A non-empty one must have 11 characters and pass Util.checkCellphone,
                // and is then written into mPersonInfo, which is where getNeedToSendMapInfo reads
                // it.
                if (!TextUtils.isEmpty(mTelePhoneValue)) {
                    if (mTelePhoneValue.length() != 11) {
                        ToastUtil.showToast(ReimbursementActivity.this, "请输入正确的手机号");
                        return;
                    } else if (!Util.checkCellphone(mTelePhoneValue)) {
                        ToastUtil.showToast(ReimbursementActivity.this, "请输入正确的手机号");
                        return;
                    }
                    mPersonInfo.setCellphone(mTelePhoneValue);
                }
                mPresenter.getSendBookInfoResult(getNeedToSendMapInfo());
            }
        });
        mExpectTime.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The summary is stored in the field before the request so that a later submit
                // sends the same ticket text the time was calculated for.
                mSendTicketInfo = getBookTimeNum();
                if (TextUtils.isEmpty(mSendTicketInfo)) {
                    ToastUtil.showToast(ReimbursementActivity.this, "请填写所有报销票据信息");
                } else {
                    mPresenter.getTicketTimeDatas(mSendTicketInfo);
                }
            }
        });
    }

    /**
     * Restores the state that holds after any ticket change: no processing time, no slot, no
     * selected day, and the expected time label clickable again in blue with its prompt text.
     */
    private void setTicketInfoChangedDatas() {
        isHasGetExceptTime = false;
        isHasGetBookTime = false;
        resetSelectWeekState();
        mExpectTime.setText("点击获取需要时长");
        mExpectTime.setClickable(true);
        mExpectTime.setTextColor(getResources().getColor(R.color.blue_default_00AEFE));
        mLlBookTime.setVisibility(View.GONE);
        mViewBookTime.setVisibility(View.GONE);
        mBookTime.setText("");
    }

    /**
     * Builds the submit parameters. Name, codes, and phones come from mPersonInfo, and the
     * duration is the expected time label with "分钟" removed. The plus-booking flag picks one of
     * two fixed sets of state codes; only normal booking sends appointmentDuration, which is
     * mBookTimeDate, and only plus booking sends the trimmed plus reason.
     */
    private Map<String, String> getNeedToSendMapInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("params.appointmentName", mPersonInfo.getName());
        map.put("params.sublicenseAccountantPersonId", mPersonInfo.getSublicenseAccountantCode());
        map.put("params.appointmentCode", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("params.appointmentInstitution", mPersonInfo.getInstitutionCode());
        map.put("params.appointmentDepartment", mPersonInfo.getDepartmentCode());
        map.put("params.appointmentCellphone", mPersonInfo.getCellphone());
        map.put("params.appointmentTelephone", mPersonInfo.getTelephone());
        map.put("params.invoicesType", mSendTicketInfo);
        map.put("params.dealDuration", mExpectTime.getText().toString().replace("分钟", ""));
        if (isPlusBook) {
            map.put("params.state", "10000015");
            map.put("params.queuState", "10000007");
            map.put("params.plustecken", "10000001");
            map.put("params.plusteckenTime", "");
            map.put("params.plusteckenReason", mPlusReason.getText().toString().trim());
        } else {
            map.put("params.state", "10000009");
            map.put("params.queuState", "10000006");
            map.put("params.plustecken", "10000002");
            map.put("params.appointmentDuration", mBookTimeDate);
        }
        map.put("params.comment", "");
        map.put("params.appointmentUserId", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("params.accountantPersonId", mPersonInfo.getAccountantCode());
        map.put("alias", AppSetting.getInstance().getUserAlias());
        return map;
    }

    /**
     * Returns "" if any selected type is missing either count, which the caller treats as
     * incomplete. Otherwise each type becomes "type(tickets,accessories);" and the final semicolon
     * is cut off. For example, types A with 2 and 1 and B with 3 and 0 give "A(2,1);B(3,0)".
     */
    private String getBookTimeNum() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mTicketInfoDatas.size(); i++) {
            TicketTypeBean bean = mTicketInfoDatas.get(i);
            String numTicket = bean.getNumTicket();
            String numAccessory = bean.getNumAccessory();
            if (TextUtils.isEmpty(numTicket) || TextUtils.isEmpty(numAccessory)) {
                return "";
            } else {
                builder.append(bean.getType() + "(" + bean.getNumTicket() + "," + bean.getNumAccessory() + ");");
            }
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * When a slot is free, the start and end values are cut from their fourteenth character on
     * (substring(13)). mBookTimeDate joins the selected day's full date string with that start
     * time, and the label shows weekday, shortened date, " 上午 ", and start-end. When no slot is
     * free, the slot row is hidden and the day selection is cleared.
     */
    @Override public void getBookTimeDatasFinish(BookTimeBean bookTimeBean) {
        if (bookTimeBean.isCanBook()) {
            isHasGetBookTime = true;
            mLlBookTime.setVisibility(View.VISIBLE);
            mViewBookTime.setVisibility(View.VISIBLE);
            mBookTimeHourSec = bookTimeBean.getStartDuration().substring(13);
            mBookTimeDate = mDateList.get(mSelectTimePosition) + " " + mBookTimeHourSec;
            mBookTime.setText(mWeekList.get(mSelectTimePosition) + " " + mDateList.get(mSelectTimePosition).substring(5) + " 上午 " + mBookTimeHourSec + "-" + bookTimeBean.getEndDuration().substring(13));
            setSelectWeekState();
        } else {
            mLlBookTime.setVisibility(View.GONE);
            mViewBookTime.setVisibility(View.GONE);
            resetSelectWeekState();
            // The reminder dialog is created on the first refusal with that refusal's message and
            // reused on every later refusal.
            if (mDialog == null) {
                mDialog = new BookTimeRemindDialog(this, bookTimeBean.getErrorMessage());
            }
            mDialog.show();
        }
    }

    /**
     * Marks the day at mSelectTimePosition with "已选"; it must only be called while
     * mSelectTimePosition is a valid index, as in getBookTimeDatasFinish.
     */
    private void setSelectWeekState() {
        TextView tv = mWeekSelectedList.get(mSelectTimePosition);
        tv.setText("已选");
        tv.setTextColor(getResources().getColor(R.color.color_bg_bookcancel_normal));
        isHasGetBookTime = true;
    }

    /**
     * Turns the selected day's label back to "可选" and clears both the index and the slot flag. It
     * does nothing when no day is selected, so repeated calls are harmless.
     */
    private void resetSelectWeekState() {
        if (mSelectTimePosition != -1) {
            TextView tv = mWeekSelectedList.get(mSelectTimePosition);
            tv.setText("可选");
            tv.setTextColor(getResources().getColor(R.color.color_bg_bookcancel_selected));
            mSelectTimePosition = -1;
            isHasGetBookTime = false;
        }
    }

    /**
     * The number is shown with a "分钟" suffix, which the slot query and getNeedToSendMapInfo remove
     * again. The label then stops accepting taps until setTicketInfoChangedDatas makes it
     * clickable again.
     */
    @Override public void getTicketTimeDatasFinish(String ticketTimeDay) {
        isHasGetExceptTime = true;
        mExpectTime.setText(ticketTimeDay + "分钟");
        mExpectTime.setTextColor(getResources().getColor(R.color.black_292929));
        mExpectTime.setClickable(false);
    }

    @Override protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // When the progress indicator is dismissed, the presenter's request in flight is cancelled
        // as well.
        mPresenter.disposeRequest();
    }

    @Override public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override public void dismissLoading() {
        dismissProcess();
    }

    @Override public void loadFail(String errmsg) {

    }

    /**
     * A non-empty data message is treated as a server-side refusal: it is shown as a toast, and
     * the form stays without person data or ticket types.
     */
    @Override public void loadSuccess(Object data) {
        mPersonInfo = (ReimbursementAndPersonInfo) data;
        if (!mPersonInfo.getDataMessage().isEmpty()) {
            ToastUtil.showToast(this, mPersonInfo.getDataMessage());
            return;
        }
        setPersonInfo(mPersonInfo);
        setBookTypeDatas(mPersonInfo.getInvoicesTypeName());

    }

    /**
     * Splits the comma-separated type names into one bean per name and appends them to
     * mTicketTypeDatas; "A,B" gives two selectable types, A and B.
     */
    private void setBookTypeDatas(String invoicesTypeName) {
        String[] type = invoicesTypeName.split(",");
        int typeNum = type.length;
        TicketTypeBean ticketType;
        for (int i = 0; i < typeNum; i++) {
            ticketType = new TicketTypeBean();
            ticketType.setType(type[i]);
            mTicketTypeDatas.add(ticketType);
        }
        mTicketTypeAdapter.setDatas(mTicketTypeDatas);
    }

    private void setPersonInfo(ReimbursementAndPersonInfo personInfo) {
        mName.setText(personInfo.getName());
        mDepartment.setText(personInfo.getDepartmentName());
        mRoom.setText(personInfo.getInstitutionName());
        mPhone.setText(personInfo.getCellphone());
        mTelephone.setText(personInfo.getTelephone());

        // A non-empty sublicense accountant name sets isNotOnDuty and shows "main 转 sublicense";
        // otherwise only the main accountant's name is shown.
        if (TextUtils.isEmpty(personInfo.getSublicenseAccountantName())) {
            isNotOnDuty = false;
            mAccountName.setText(personInfo.getAccountantName());
        } else {
            isNotOnDuty = true;
            mAccountName.setText(personInfo.getAccountantName() + " 转 " + personInfo.getSublicenseAccountantName());
        }

        // The five day values line up with the Monday to Friday slot views, matching column
        // indexes 0 to 4.
        setCanSelectTime(personInfo.get_$1(), mMon);
        setCanSelectTime(personInfo.get_$2(), mTue);
        setCanSelectTime(personInfo.get_$3(), mWed);
        setCanSelectTime(personInfo.get_$4(), mThu);
        setCanSelectTime(personInfo.get_$5(), mFri);
    }

    /**
     * Shows the server's text for the day. Only "已满" turns the label red and stops taps; any other
     * value keeps the default color and clickability.
     */
    private void setCanSelectTime(String dayValue, TextView dayView) {
        dayView.setText(dayValue);
        if ("已满".equals(dayValue)) {
            dayView.setTextColor(getResources().getColor(R.color.red_ff3e3e));
            dayView.setClickable(false);
        }
    }
}
