/*
 * Shows the details of one reimbursement appointment. initData binds an empty ticket list to the
 * RecyclerView adapter and then asks BookDetailPresenter for the record, using the code from the
 * launching intent. loadSuccess casts the reply to BookDetailBean, and setBookInfo fills the text
 * views. setBookInfo also chooses which time rows to show from the plus flag, and parses the
 * invoice type string into the ticket list before handing it to the adapter. onResume and onPause
 * report the page start and end to MobclickAgent, and onDestroy and the progress-dismiss hook
 * dispose pending requests.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.adapter.ReimbursementTicketInfoDetailAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.BookDetailBean;
import com.evsavia.mobileoffice.reimbursement.beans.TicketTypeBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.BookDetailPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IBookDetailView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约报销详情页面
 *
 */
public class BookDetailActivity extends BasePhActivity implements IBookDetailView{

    /**
     * The adapter receives this list when it is built and again through setDatas. The second
     * hand-off matters because getTypeInfoDatas replaces the list object when parsing fails.
     */
    private List<TicketTypeBean> mTicketInfoDatas;
    private FullyLinearLayoutManager mFullyLinearLayoutManager;
    private ReimbursementTicketInfoDetailAdapter mTicketInfoAdapter;
    private BookDetailPresenter mPresenter;
    private TextView  mName;
    private TextView  mDepartment;
    private TextView  mRoom;
    private TextView  mPhone;
    private TextView  mTelephone;
    private TextView  mTvShowTypeName;
    private TextView  mExpectTime;
    private TextView  mAccountName;
    private TextView  mBookTime;
    private LinearLayout  mLlNormalBookTime;
    private View  mViewNormalBookTime;
    private LinearLayout  mLlExpectTime;
    private RecyclerView mRvTicketInfo;
    private TextView  mPlusBookTime;
    private LinearLayout  mLlPlus;
    private TextView  mIsPlus;
    private TextView  mPlusReason;
    private LinearLayout  mLlPlusOrNot;
    /**
     * Comma-joined type names set by getTypeInfoDatas; null until the first parse.
     */
    private String mTypeName;

    /**
     * Uses the same extra key that initData reads.
     */
    public static void actionStart(Context context, String appointmentReimbursementCode) {
        Intent intent = new Intent(context, BookDetailActivity.class) ;
        intent.putExtra("appointmentReimbursementCode", appointmentReimbursementCode) ;
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_detail;
    }

    @Override
    public String getTitleText() {
        return "报销详情";
    }

    @Override
    protected void initViews() {
        mName = findViewById(R.id.tv_ccbook_name);
        mDepartment = findViewById(R.id.tv_ccbook_department);
        mRoom = findViewById(R.id.tv_ccbook_room);
        mPhone = findViewById(R.id.tv_ccbook_phone);
        mTelephone = findViewById(R.id.tv_ccbook_telephone);
        mTvShowTypeName = findViewById(R.id.book_type_datas);
        mRvTicketInfo = findViewById(R.id.rv_ccbook_ticket_iteminfo);
        mLlExpectTime = findViewById(R.id.ll_ccbook_expect_time);
        mExpectTime = findViewById(R.id.tv_ccbook_expect_time);
        mAccountName = findViewById(R.id.tv_ccbook_name_accountant);
        mLlNormalBookTime = findViewById(R.id.ll_normal_bookdetail_time);
        mViewNormalBookTime = findViewById(R.id.view_normal_bookdetail_time);
        mBookTime = findViewById(R.id.tv_ccbook_booktime);
        mLlPlus = findViewById(R.id.ll_ccbook_plus);
        mLlPlusOrNot = findViewById(R.id.ll_ccbook_detail_plus);
        mPlusReason = findViewById(R.id.tv_ccbook_plusreason);
        mPlusBookTime = findViewById(R.id.tv_ccbook_plustime);
        mIsPlus = findViewById(R.id.tv_bookdetail_isplus);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        mTicketInfoDatas = new ArrayList<>();
        mFullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTicketInfoAdapter = new ReimbursementTicketInfoDetailAdapter(this,mTicketInfoDatas);
        mRvTicketInfo.setLayoutManager(mFullyLinearLayoutManager);
        mRvTicketInfo.setAdapter(mTicketInfoAdapter);
        mPresenter = new BookDetailPresenter(this);
        // The request is sent after the adapter is wired, so loadSuccess can fill the list
        // whenever the reply arrives.
        mPresenter.getBokDetailDatas(getIntent().getStringExtra("appointmentReimbursementCode"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("预约详情");
        // Paired with onPageEnd under the same page name in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("预约详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Calls ApiReimbursementLoadDatas.dispose() before the base class runs its own teardown.
        ApiReimbursementLoadDatas.dispose();
        super.onDestroy();
    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // The base hook runs first, then the presenter's pending request is disposed when the
        // progress dialog is dismissed.
        mPresenter.disposeRequest();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message,true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadSuccess(Object data) {
        // A reply that is not a BookDetailBean throws ClassCastException here.
        BookDetailBean bookDetailBean = (BookDetailBean) data;
        setBookInfo(bookDetailBean);
    }

    @Override
    public void loadFail(String errmsg) {

    }

    private void setBookInfo(BookDetailBean bookDetailBean) {
        mName.setText(bookDetailBean.getAppointmentName());
        mDepartment.setText(bookDetailBean.getDepartmentName());
        mRoom.setText(bookDetailBean.getInstitutionName());
        mPhone.setText(bookDetailBean.getAppointmentCellphone());
        mTelephone.setText(bookDetailBean.getAppointmentTelephone());
        mExpectTime.setText(bookDetailBean.getDealDuration()+"分钟");
        mAccountName.setText(bookDetailBean.getAccountantName());
        String bookStartTime = bookDetailBean.getShowStartTime();
        String bookEndTime = bookDetailBean.getShowEndTime();
        // "10000001" reveals the plus section; "10000002" only sets the flag text. Any other value
        // leaves both time fields and the plus section untouched.
        if("10000001".equals(bookDetailBean.getPlustecken())){
            mLlPlus.setVisibility(View.VISIBLE);
            mIsPlus.setText("是");
            mPlusReason.setText(bookDetailBean.getPlusteckenReason());
            String plusTime = bookDetailBean.getShowPlusTime();
            // With no plus time, the normal time row and its divider view are hidden and the plus
            // time is blanked.
            if(TextUtils.isEmpty(plusTime)){
                mLlNormalBookTime.setVisibility(View.GONE);
                mViewNormalBookTime.setVisibility(View.GONE);
                mPlusBookTime.setText("");
            }else {
                // Keeps the first three characters with 星期 shortened to 周, adds 上午 or 下午 by the hour,
                // then the last five characters. For example, "星期三 ... 09:30" gives "周三上午 09:30".
                // A string shorter than five characters throws here.
                mPlusBookTime.setText(plusTime.substring(0,3).replace("星期","周")+getDayPeriod(plusTime)+" "+plusTime.substring(plusTime.length()-5));
                // The range is written only when both ends are non-empty. The morning or afternoon
                // word comes from the start time alone, so "星期三 … 09:30" to "… 14:00" gives "周三上午
                // 09:30-14:00".
                if(!TextUtils.isEmpty(bookStartTime) && !TextUtils.isEmpty(bookEndTime))
                mBookTime.setText(bookStartTime.substring(0,3).replace("星期","周")+getDayPeriod(bookStartTime)+" "+bookStartTime.substring(bookStartTime.length()-5)+"-"+bookEndTime.substring(bookEndTime.length()-5));
            }
        }else if("10000002".equals(bookDetailBean.getPlustecken())){
            mIsPlus.setText("否");
            if(!TextUtils.isEmpty(bookStartTime) && !TextUtils.isEmpty(bookEndTime))
            mBookTime.setText(bookStartTime.substring(0,3).replace("星期","周")+getDayPeriod(bookStartTime)+" "+bookStartTime.substring(bookStartTime.length()-5)+"-"+bookEndTime.substring(bookEndTime.length()-5));
        }
        // Parsing runs on every branch, including an unrecognised plus flag.
        getTypeInfoDatas(bookDetailBean.getInvoicesType());
        mTvShowTypeName.setText(mTypeName);
        // Hands over whichever list object is current, which is a fresh empty one after a parse
        // failure.
        mTicketInfoAdapter.setDatas(mTicketInfoDatas);

    }

    /**
     * Returns 上午 or 下午 for a time ending in "HH:mm".
     */
    private String getDayPeriod(String time) {
        // Takes the two characters before the last three. For "星期三 … 14:05" that is "14", and 14 ≥
        // 12 gives 下午. Non-digits there throw NumberFormatException, and a string shorter than
        // five characters throws StringIndexOutOfBoundsException.
        int hour = Integer.parseInt(time.substring(time.length()-5, time.length()-3));
        return hour < 12 ? "上午" : "下午";
    }

    private void getTypeInfoDatas(String invoicesType) {
        try{
            // Expects segments like "A(2,3);B(1,0)". This yields types A and B, ticket counts 2
            // and 1, accessory counts 3 and 0, and mTypeName "A,B".
            String[] typeArray = invoicesType.split(";");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<typeArray.length;i++){
                TicketTypeBean typeBean  = new TicketTypeBean();
                String typeInfo = typeArray[i];
                // For "A(2,3)" the position is 1, so the type is "A" and "2,3)" becomes "2,3". A
                // segment without "(" gives -1 and substring throws; a segment without a comma
                // fails at typeNumArray[1]. Both land in the catch.
                int position = typeInfo.indexOf("(");
                String type = typeInfo.substring(0,position);
                String typeNum = typeInfo.substring(position+1).replace(")","");
                String[] typeNumArray = typeNum.split(",");
                // The comma goes only between names, never after the last one.
                if(i==typeArray.length-1){
                    sb.append(type);
                }else{
                    sb.append(type);
                    sb.append(",");
                }
                typeBean.setType(type);
                typeBean.setNumTicket(typeNumArray[0]);
                typeBean.setNumAccessory(typeNumArray[1]);
                mTicketInfoDatas.add(typeBean);
            }
            mTypeName = sb.toString();
        }catch (Exception e){
            // Any failure, a null invoicesType included, blanks the name and swaps in an empty
            // list. Entries already added from earlier segments are dropped along with it.
            mTypeName = "";
            mTicketInfoDatas = new ArrayList<>();
        }

    }
}
