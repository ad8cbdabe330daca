/*
 * Shows a single travel expense record booked through Ctrip, which is one flight, one train trip
 * or one hotel stay, on a read-only screen with a back button. One of the three static actionStart
 * methods puts the record and an integer type into the Intent. initData reads that type to choose
 * which extra to load and which of two layout blocks to show. It then copies the bean's fields
 * into the text views that initViews looked up, so it only works after initViews has run. Money
 * amounts go through StringUtils.fmtMicrometer2 and get a 元 suffix.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 携程原始单据详情链接
 */

public class TravelCtripOriginalDataDetailActivity extends BasicActivity {

    /**
     * Title-bar back button. initTitleBar finds it and initClickListener adds its listener to it,
     * so it must be a field.
     */
    private ImageButton mTitleLeftIBtn;

    /**
     * Selects the record kind in initData: 0 is flight, 1 is train, 2 is hotel. Any other value,
     * including the default of 4 used when the extra is missing, matches no case, and the screen
     * is left unfilled.
     */
    private int mType;
    /**
     * Only the bean that matches mType is loaded; the other two stay null for the life of the
     * activity.
     */
    private TravelCtripDetailBean.FlightBean mFlightBean;
    private TravelCtripDetailBean.TrainBean mTrainBean;
    private TravelCtripDetailBean.HotelBean mHotelBean;

    /**
     * Transport block shared by the flight and train cases. The hotel case hides it.
     */
    private LinearLayout mTravelLinearLayout;
    private TextView mTravelPersonName;
    private TextView mKind;
    private TextView mTravelDestination;
    private TextView mTravelVehicle;
    private TextView mTravelNumber;
    private TextView mTravelStart;
    private TextView mTravelEnd;
    private TextView mTicketPrice;
    private TextView mTravelRetreatRemarkCost;
    private TextView mServiceSumItem;
    private TextView mCostTotal;

    /**
     * Accommodation block, made visible only in the hotel case (type 2).
     */
    private LinearLayout mStayLinearLayout;
    private TextView mHotelName;
    private TextView mHotelStar;
    private TextView mHotelLayout;
    private TextView mHotelStart;
    private TextView mHotelEnd;
    private TextView mHotelTax;
    private TextView mHotelServerCost;
    private TextView mHotelPrice;
    private TextView mHotelCheckInDay;
    private TextView mTravelKind;

    /**
     * The bean goes under the key "mFlightBean", which initData reads only when mType is 0.
     * Callers must pass 0 here, because the extra is chosen by the type and not by which key is
     * present.
     */
    public static void actionStartFlight(Context context, TravelCtripDetailBean.FlightBean flightBean, int mType) {
        Intent intent = new Intent(context, TravelCtripOriginalDataDetailActivity.class);
        intent.putExtra("mFlightBean", flightBean);
        intent.putExtra("mType", mType);
        context.startActivity(intent);
    }

    /**
     * Stores the train bean under "mTrainBean"; initData reads it only for mType 1, so callers
     * pass 1.
     */
    public static void actionStartTrain(Context context, TravelCtripDetailBean.TrainBean trainBean, int mType) {
        Intent intent = new Intent(context, TravelCtripOriginalDataDetailActivity.class);
        intent.putExtra("mTrainBean", trainBean);
        intent.putExtra("mType", mType);
        context.startActivity(intent);
    }

    /**
     * Stores the hotel bean under "mHotelBean"; initData reads it only for mType 2, so callers
     * pass 2.
     */
    public static void actionStartHotel(Context context, TravelCtripDetailBean.HotelBean hotelBean, int mType) {
        Intent intent = new Intent(context, TravelCtripOriginalDataDetailActivity.class);
        intent.putExtra("mHotelBean", hotelBean);
        intent.putExtra("mType", mType);
        context.startActivity(intent);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_ctrip_original_data_detail;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("携程原始单据链接详情");
    }

    /**
     * Finds the three groups of views: the rows shared by all record kinds, the hotel block and
     * the transport block. initData later writes into them.
     */
    @Override
    protected void initViews() {

        //差旅信息
        mTravelPersonName = (TextView) findViewById(R.id.tv_travel_person_name_value);
        mKind = (TextView) findViewById(R.id.tv_kind);
        mTravelDestination = (TextView) findView(R.id.tv_travel_destination);
        mTravelKind = (TextView) findViewById(R.id.tv_travel_kind);

        //住宿详情
        mStayLinearLayout = (LinearLayout) findView(R.id.linearlayout_stay_data_detail);
        mHotelName = (TextView) findViewById(R.id.tv_hotel_name);
        mHotelStar = (TextView) findViewById(R.id.tv_hotel_star);
        mHotelLayout = (TextView) findViewById(R.id.tv_hotel_layout);
        mHotelStart = (TextView) findViewById(R.id.tv_hotel_start_date);
        mHotelEnd = (TextView) findViewById(R.id.tv_hotel_end_date);
        mHotelTax = (TextView) findViewById(R.id.tv_hotel_tax);
        mHotelServerCost = (TextView) findViewById(R.id.tv_hotel_server_cost);
        mHotelPrice = (TextView) findViewById(R.id.tv_hotel_price);
        mHotelCheckInDay = (TextView) findViewById(R.id.tv_hotel_check_in_day);
        //交通详情
        mTravelLinearLayout = (LinearLayout) findViewById(R.id.linearlayout_travel_data_detail);
        mTravelVehicle = (TextView) findView(R.id.tv_travel_vehicle_value);
        mTravelNumber = (TextView) findViewById(R.id.tv_travel_number_value);
        mTravelStart = (TextView) findViewById(R.id.tv_travel_start_date);
        mTravelEnd = (TextView) findViewById(R.id.tv_travel_end_date);
        mTicketPrice = (TextView) findViewById(R.id.tv_ticket_price);
        mTravelRetreatRemarkCost = (TextView) findViewById(R.id.tv_travel_retreat_remark_cost);
        mServiceSumItem = (TextView) findViewById(R.id.tv_travel_server_cost);
        mCostTotal = (TextView) findViewById(R.id.tv_cost_total_value);
    }

    @Override
    protected void initClickListener() {
        // Back closes this screen and returns to whichever activity started it.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();


        // If no "mType" extra is present, this yields 4. No case matches, no text is set, and both
        // blocks keep the visibility given in the layout file.
        mType = intent.getIntExtra("mType", 4);
        switch (mType) {
            case 0:
                // The cast restores the bean type from the Serializable extra stored by
                // actionStartFlight.
                mFlightBean = (TravelCtripDetailBean.FlightBean) intent.getSerializableExtra("mFlightBean");
                // Showing the transport block and hiding the hotel block keeps the flight rows
                // from appearing next to empty hotel rows.
                mTravelLinearLayout.setVisibility(View.VISIBLE);
                mStayLinearLayout.setVisibility(View.GONE);

                //差旅详情
                mTravelPersonName.setText(StringUtils.getName(mFlightBean.getPASSENGERNAME()));
                mKind.setText(mFlightBean.getType());
                mTravelDestination.setText(mFlightBean.getACITYNAME());
                mTravelVehicle.setText(mFlightBean.getVehicle());
                mTravelNumber.setText(mFlightBean.getFLIGHT());
                mTravelStart.setText(mFlightBean.getTAKEOFFTIME());
                mTravelEnd.setText(mFlightBean.getARRIVALTIME());
                // String.valueOf turns the fare into text before formatting. For example, a fare
                // value of 1200 becomes "1200", is passed to fmtMicrometer2, and then gets "元"
                // appended.
                mTicketPrice.setText(StringUtils.fmtMicrometer2(String.valueOf(mFlightBean.getFlightFaresItem())) + "元");
                mTravelRetreatRemarkCost.setText(StringUtils.fmtMicrometer2(mFlightBean.getAlterTicketItem()) + "元");
                mServiceSumItem.setText(StringUtils.fmtMicrometer2(mFlightBean.getServiceSumItem()) + "元");

                //差旅金额统计
                mCostTotal.setText(StringUtils.fmtMicrometer2(String.valueOf(mFlightBean.getAMOUNT())) + "元");

                break;
            case 1:
                // The train case reuses the flight rows: train name goes in the number row, and
                // departure and arrival times go in the start and end rows.
                mTrainBean = (TravelCtripDetailBean.TrainBean) intent.getSerializableExtra("mTrainBean");
                mTravelLinearLayout.setVisibility(View.VISIBLE);
                mStayLinearLayout.setVisibility(View.GONE);

                //差旅详情
                mTravelPersonName.setText(StringUtils.getName(mTrainBean.getPASSENGERNAME()));
                mKind.setText(mTrainBean.getType());
                mTravelDestination.setText(mTrainBean.getArrivalCityName());

                mTravelVehicle.setText(mTrainBean.getVehicle());
                mTravelNumber.setText(mTrainBean.getTrainName());
                mTravelStart.setText(mTrainBean.getDepartureDateTime());
                mTravelEnd.setText(mTrainBean.getArrivalDateTime());
                mTicketPrice.setText(StringUtils.fmtMicrometer2(mTrainBean.getTrainFaresItem()) + "元");
                // The train cancellation fee fills the same row that the flight case uses for its
                // ticket-change fee.
                mTravelRetreatRemarkCost.setText(StringUtils.fmtMicrometer2(String.valueOf(mTrainBean.getCancelFee())) + "元");
                mServiceSumItem.setText(StringUtils.fmtMicrometer2(mTrainBean.getTrainServiceSumItem()) + "元");

                //差旅金额统计
                mCostTotal.setText(StringUtils.fmtMicrometer2(String.valueOf(mTrainBean.getRealAmount())) + "元");
                break;
            case 2:
                // The hotel case swaps the visibility: the transport block is hidden and the
                // accommodation block is shown.
                mHotelBean = (TravelCtripDetailBean.HotelBean) intent.getSerializableExtra("mHotelBean");
                mTravelLinearLayout.setVisibility(View.GONE);
                mStayLinearLayout.setVisibility(View.VISIBLE);

                //差旅详情
                mTravelPersonName.setText(StringUtils.getName(mHotelBean.getCLIENTNAME()));
                mKind.setText(mHotelBean.getType());
                mTravelDestination.setText(mHotelBean.getCITYNAME());

                //住宿详情
                mHotelName.setText(mHotelBean.getHOTELNAME());
                // Appending "" turns the star value into a string, so setText receives text. An
                // int passed to setText would be read as a resource id.
                mHotelStar.setText(mHotelBean.getSTAR() + "");
                mHotelLayout.setText(mHotelBean.getROOMNAME());
                mHotelStart.setText(mHotelBean.getSTARTTIME());
                mHotelEnd.setText(mHotelBean.getENDTIME());
                mHotelTax.setText(StringUtils.fmtMicrometer2(String.valueOf(mHotelBean.getEXTRACHARGE())) + "元");
                mHotelServerCost.setText(StringUtils.fmtMicrometer2(String.valueOf(mHotelBean.getSERVICEFEE()))
                        + "元");
                // The nightly price is shown as-is with 元 appended. Unlike the other amounts, it
                // is not passed through fmtMicrometer2.
                mHotelPrice.setText(mHotelBean.getPRICE() + "元");
                mHotelCheckInDay.setText(mHotelBean.getQUANTITY() + "");

                //差旅金额统计
                mCostTotal.setText(StringUtils.fmtMicrometer2(mHotelBean.getHotelAmountSumItem()) + "元");
                break;
        }
    }
}
