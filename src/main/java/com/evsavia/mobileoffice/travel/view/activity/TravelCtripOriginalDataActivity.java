/*
 * Loads the original source records for one id and lists them in three RecyclerViews: flights,
 * trains and hotels. initData asks TravelCtripListPresent to load the data, and the presenter
 * answers through the ITravelCtripListView callbacks. getTravelCtripListInfoData hands the bean to
 * initCtripDetailDatas, which builds each list only when it has entries. Tapping a row opens
 * TravelCtripOriginalDataDetailActivity with that record and a type code: 0 for flight, 1 for
 * train, 2 for hotel. Loading and error callbacks map to the base class's progress dialog and
 * toasts; the remaining callbacks do nothing on this screen.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmFlightCtripListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmHotelCtripListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmTrainCtripListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.travel.presenter.TravelCtripListPresent;
import com.evsavia.mobileoffice.travel.view.iview.ITravelCtripListView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;

import java.util.List;

public class TravelCtripOriginalDataActivity extends BasePhActivity implements ITravelCtripListView {

    private RecyclerView mRvFlightCtrip;
    private RecyclerView mRvTrainCtrip;
    private RecyclerView mRvHotelCtrip;
    private TextView mIsEmpty;

    private TravelConfirmFlightCtripListAdapter mAdapterFlightCtrip;
    private TravelConfirmTrainCtripListAdapter mAdapterTrainCtrip;
    private TravelConfirmHotelCtripListAdapter mAdapterHotelCtrip;

    private FullyLinearLayoutManager mFullyLinearLayoutManagerFlightCtrip;
    private FullyLinearLayoutManager mFullyLinearLayoutManagerTrainCtrip;
    private FullyLinearLayoutManager mFullyLinearLayoutManagerHotelCtrip;

    private TravelCtripListPresent mPresent;
    private String mXcUnid;

    private List<TravelCtripDetailBean.FlightBean> mTravelCtripFlightList;
    private List<TravelCtripDetailBean.TrainBean> mTravelCtripTrainList;
    private List<TravelCtripDetailBean.HotelBean> mTravelCtripHotelList;

    private TravelCtripDetailBean beans;

    private ImageButton mTitleLeftIBtn;

    /**
     * Uses plain startActivity, so no result comes back to the caller despite the method name.
     */
    public static void actionStartForResult(Context activity, String xcUnid) {
        Intent intent = new Intent(activity, TravelCtripOriginalDataActivity.class);
        intent.putExtra("XcUnid", xcUnid);
        activity.startActivity(intent);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        // This id is the only input for the presenter query in initData; it is null if the extra
        // is missing.
        mXcUnid = getIntent().getStringExtra("XcUnid");// 携程数据查询参数
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_ctrip_original_data_list;
    }

    @Override
    public String getTitleText() {
        return "携程原始单据链接";
    }

    @Override
    protected void initViews() {
        mIsEmpty = (TextView) findViewById(R.id.tv_empty);
        mRvFlightCtrip = (RecyclerView) findViewById(R.id.rv_travel_flight_ctrip_datas);
        // The adapters are only assigned in initCtripDetailDatas, so here they are still null and
        // the lists show nothing until data arrives.
        mRvFlightCtrip.setAdapter(mAdapterFlightCtrip);
        mRvTrainCtrip = (RecyclerView) findViewById(R.id.rv_travel_train_ctrip_datas);
        mRvTrainCtrip.setAdapter(mAdapterTrainCtrip);
        mRvHotelCtrip = (RecyclerView) findViewById(R.id.rv_travel_hotel_ctrip_datas);
        mRvHotelCtrip.setAdapter(mAdapterHotelCtrip);
    }

    @Override
    protected void initClickListener() {
    }

    @Override
    protected void initData() {
        // The presenter holds this activity as its view; the loaded data comes back through
        // getTravelCtripListInfoData, not through loadSuccess.
        mPresent = new TravelCtripListPresent(this);
        mPresent.getTravelCtripData(mXcUnid);
    }

    /**
     * The empty label is shown only when the whole bean is null; a non-null bean with all three
     * lists empty leaves the label as the layout set it.
     */
    private void initCtripDetailDatas(TravelCtripDetailBean mTravelCtripDetailDatas) {
        if (null == mTravelCtripDetailDatas) {
            mIsEmpty.setVisibility(View.VISIBLE);
        } else {
            if (null != mTravelCtripDetailDatas) {
                final TravelCtripDetailBean detailBean = mTravelCtripDetailDatas;
                // Each section is built only when its list is non-null and non-empty; otherwise
                // that RecyclerView keeps the adapter it had before, which on first load is null.
                if (detailBean.getFlight() != null && detailBean.getFlight().size() > 0) {
                    mTravelCtripFlightList = detailBean.getFlight();
                    // A vertical FullyLinearLayoutManager that is not reversed, with one manager
                    // per list.
                    mFullyLinearLayoutManagerFlightCtrip = new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    mRvFlightCtrip.setLayoutManager(mFullyLinearLayoutManagerFlightCtrip);
                    mAdapterFlightCtrip = new TravelConfirmFlightCtripListAdapter(this, mTravelCtripFlightList);
                    mRvFlightCtrip.setAdapter(mAdapterFlightCtrip);
                    mAdapterFlightCtrip.setOnItemClickListener(new TravelConfirmFlightCtripListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position, int clickType) {
                            // The click handler reads the record from the field at click time, so
                            // after a reload it uses the newest list; 0 marks the record as a
                            // flight.
                            TravelCtripOriginalDataDetailActivity.actionStartFlight(TravelCtripOriginalDataActivity.this, mTravelCtripFlightList.get(position), 0);
                        }
                    });
                }

                if (detailBean.getTrain() != null && detailBean.getTrain().size() > 0) {
                    mTravelCtripTrainList = detailBean.getTrain();
                    mFullyLinearLayoutManagerTrainCtrip = new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    mRvTrainCtrip.setLayoutManager(mFullyLinearLayoutManagerTrainCtrip);
                    mAdapterTrainCtrip = new TravelConfirmTrainCtripListAdapter(this, mTravelCtripTrainList);
                    mRvTrainCtrip.setAdapter(mAdapterTrainCtrip);
                    mAdapterTrainCtrip.setOnItemClickListener(new TravelConfirmTrainCtripListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position, int clickType) {
                            // Type code 1 sends the record to the train start method of the detail
                            // screen.
                            TravelCtripOriginalDataDetailActivity.actionStartTrain(TravelCtripOriginalDataActivity.this, mTravelCtripTrainList.get(position), 1);
                        }
                    });
                }

                if (detailBean.getHotel() != null && detailBean.getHotel().size() > 0) {
                    mTravelCtripHotelList = detailBean.getHotel();
                    mFullyLinearLayoutManagerHotelCtrip = new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    mRvHotelCtrip.setLayoutManager(mFullyLinearLayoutManagerHotelCtrip);
                    mAdapterHotelCtrip = new TravelConfirmHotelCtripListAdapter(this, mTravelCtripHotelList);
                    mRvHotelCtrip.setAdapter(mAdapterHotelCtrip);
                    mAdapterHotelCtrip.setOnItemClickListener(new TravelConfirmHotelCtripListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position, int clickType) {
                            // Type code 2 sends the record to the hotel start method of the detail
                            // screen.
                            TravelCtripOriginalDataDetailActivity.actionStartHotel(TravelCtripOriginalDataActivity.this, mTravelCtripHotelList.get(position), 2);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The one-argument form always lets the user cancel the progress dialog; the two-argument
        // overload below passes the caller's choice.
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void showLoading(String msg, boolean isCanCancel) {
        showProcess(msg, isCanCancel);
    }

    @Override
    public void getCtripResultSuccess(String msg, TextView mTextView) {
    }

    @Override
    public void getCtripResultFail(String msg, TextView mTextView) {
    }

    @Override
    public void getCtripType(String ctripType) {
    }

    @Override
    public void getTravelCtripListInfoData(TravelCtripDetailBean detailInfo) {
        // Each callback replaces the stored bean and rebuilds whichever sections have data.
        beans = detailInfo;
        initCtripDetailDatas(detailInfo);
    }

    @Override
    public void getXcUnid(String xcUnid) {
    }

    @Override
    public void dealFinishToRefreshDatas() {

    }
}
