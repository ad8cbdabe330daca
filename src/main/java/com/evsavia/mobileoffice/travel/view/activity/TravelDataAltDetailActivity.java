/*
 * Shows one corrected travel-expense item passed in through actionStart. Depending on the item's
 * category, it shows either transport or hotel details. initViews takes the item from the Intent
 * and looks up every view. initData then fills the rows, so it depends on initViews having run
 * first. The item's category text chooses between the two layout blocks, and the block not chosen
 * keeps its layout-file visibility. onResume and onPause report page start and end to the Umeng
 * analytics agent under a fixed page name.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

public class TravelDataAltDetailActivity extends BasicActivity {

    /**
     * Back button found in initTitleBar and wired up in initClickListener.
     */
    private ImageButton mTitleLeftIBtn;

    private TextView tv_person_type;
    private TextView tv_travel_person;
    private TextView tv_data_alt_type;
    private TextView tv_place_departure;
    private TextView tv_destination;
    private TextView tv_travel_range;
    private TextView tv_travel_range2;//限住酒店时候的范围
    private TextView tv_tarvel_transport;
    private TextView tv_tarvel_transport_num;
    private TextView tv_travel_start_time;
    private TextView tv_travel_end_time;

    private TextView tv_travle_cost; //交通费
    private TextView tv_travel_change_cost;//改签退票费
    private TextView tv_travel_service_cost;//订票费
    private TextView tv_travel_cost_all;

    private TextView tv_travel_hotel_destination;
    private TextView tv_travel_hotel_name;
    private TextView tv_travel_hotel_star;
    private TextView tv_travel_house_type;
    private TextView tv_travel_open_house_time;
    private TextView tv_travel_leave_time;
    private TextView tv_travel_unit_price;
    private TextView tv_travel_live_days;
    private TextView tv_travel_other_cost;

    /**
     * Item being displayed. It is null when the Intent has no "itemsBeanX" extra; initData then
     * leaves every row blank.
     */
    private TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX itemsBeanX;
    /**
     * Only one of these two blocks is made visible in initData: transport when the category is
     * "交通", hotel otherwise.
     */
    private LinearLayout ll_transprot_layout;
    private LinearLayout ll_hotel_layout;

    /**
     * The item is stored under the key "itemsBeanX", which must match the key read in initViews.
     */
    public static void actionStart(Context context,
            TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX itemsBeanX) {
        Intent intent = new Intent(context, TravelDataAltDetailActivity.class);
        intent.putExtra("itemsBeanX", itemsBeanX);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_data_alt_detail;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("数据修正详情");
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();

        // The item is read here rather than in initData, so it is already set by the time initData
        // checks it.
        itemsBeanX = (TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX)
                intent.getSerializableExtra("itemsBeanX");
        tv_person_type = (TextView) findViewById(R.id.tv_person_type);
        tv_travel_person = (TextView) findViewById(R.id.tv_travel_person);
        tv_data_alt_type = (TextView) findViewById(R.id.tv_data_alt_type);
        tv_place_departure = (TextView) findViewById(R.id.tv_place_departure);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        tv_travel_range = (TextView) findViewById(R.id.tv_travel_range);

        tv_travel_range2 = (TextView) findViewById(R.id.tv_travel_range2);

        tv_tarvel_transport = (TextView) findViewById(R.id.tv_tarvel_transport);
        tv_tarvel_transport_num = (TextView) findViewById(R.id.tv_tarvel_transport_num);
        tv_travel_start_time = (TextView) findViewById(R.id.tv_travel_start_time);
        tv_travel_end_time = (TextView) findViewById(R.id.tv_travel_end_time);
        tv_travle_cost = (TextView) findViewById(R.id.tv_travle_cost);
        tv_travel_change_cost = (TextView) findViewById(R.id.tv_travel_change_cost);
        tv_travel_service_cost = (TextView) findViewById(R.id.tv_travel_service_cost);
        tv_travel_cost_all = (TextView) findViewById(R.id.tv_travel_cost_all);

        tv_travel_hotel_destination = (TextView) findViewById(R.id.tv_travel_hotel_destination);
        tv_travel_hotel_name = (TextView) findViewById(R.id.tv_travel_hotel_name);
        tv_travel_hotel_star = (TextView) findViewById(R.id.tv_travel_hotel_star);
        tv_travel_house_type = (TextView) findViewById(R.id.tv_travel_house_type);
        tv_travel_open_house_time = (TextView) findViewById(R.id.tv_travel_open_house_time);
        tv_travel_leave_time = (TextView) findViewById(R.id.tv_travel_leave_time);
        tv_travel_unit_price = (TextView) findViewById(R.id.tv_travel_unit_price);
        tv_travel_live_days = (TextView) findViewById(R.id.tv_travel_live_days);
        tv_travel_other_cost = (TextView) findViewById(R.id.tv_travel_other_cost);


        ll_transprot_layout = (LinearLayout) findViewById(R.id.ll_transprot_layout);
        ll_hotel_layout = (LinearLayout) findViewById(R.id.ll_hotel_layout);

    }

    @Override
    protected void initData() {
        // Without an item, nothing is written and both detail blocks keep their layout-file
        // visibility.
        if (itemsBeanX != null) {

            tv_person_type.setText(itemsBeanX.getRylbie());
            String travelPerson = itemsBeanX.getFldChuxingren();
            // The traveller string is cut before its first "0". For example, "abc0012" gives index
            // 3, so only "abc" is passed to getName. An index of 0 or -1 (no "0") keeps the whole
            // string.
            int want_index = travelPerson.indexOf("0");
            if (want_index > 0) {
                tv_travel_person.setText(StringUtils.getName(travelPerson.substring(0, want_index)));
            } else {
                tv_travel_person.setText(StringUtils.getName(travelPerson));
            }
            tv_data_alt_type.setText(itemsBeanX.getFldleibie());
            // The adjusted amount is shown as raw text, with no fmtMicrometer2 formatting and no
            // currency suffix.
            tv_travel_cost_all.setText(itemsBeanX.getFldbuluJinE());

            // The category must equal "交通" exactly. Every other value, including other spellings,
            // falls through to the hotel branch.
            if (itemsBeanX.getFldleibie().equals("交通")) {
                ll_transprot_layout.setVisibility(View.VISIBLE);
                tv_place_departure.setText(itemsBeanX.getFldchufacity());
                tv_destination.setText(itemsBeanX.getFldmudidicity());

                tv_travel_range.setText(itemsBeanX.getFldchuxingfanwei());
                tv_tarvel_transport.setText(itemsBeanX.getFldjiaotonggongj());
                tv_tarvel_transport_num.setText(itemsBeanX.getFldhangbanhao());
                tv_travel_start_time.setText(itemsBeanX.getFldChuFaDate());
                tv_travel_end_time.setText(itemsBeanX.getFldDaoDaDate());
                // Of the transport costs, only the ticket cost is passed through fmtMicrometer2.
                // The change and booking fees below are shown as returned.
                tv_travle_cost.setText(StringUtils.fmtMicrometer2(itemsBeanX.getFldpiaojiashu()));
                tv_travel_change_cost.setText(itemsBeanX.getFldtuigaiqian());
                tv_travel_service_cost.setText(itemsBeanX.getFlddingpiaofei());
            } else {
                // Only the hotel block is made visible. The transport block is not hidden here and
                // keeps its layout-file visibility.
                ll_hotel_layout.setVisibility(View.VISIBLE);
                tv_travel_hotel_destination.setText(itemsBeanX.getFldmudidicity());
                tv_travel_hotel_name.setText(itemsBeanX.getFldjiudianname());
                // The hotel branch writes the travel range to tv_travel_range2 because
                // tv_travel_range belongs to the transport block.
                tv_travel_range2.setText(itemsBeanX.getFldchuxingfanwei());
                tv_travel_hotel_star.setText(itemsBeanX.getFldxingji());
                tv_travel_house_type.setText(itemsBeanX.getFldfangxing());
                tv_travel_open_house_time.setText(itemsBeanX.getFldruzhushij());
                tv_travel_leave_time.setText(itemsBeanX.getFldtuifangshij());
                tv_travel_unit_price.setText(itemsBeanX.getFldmeiwandanj());
                tv_travel_live_days.setText(itemsBeanX.getFldjianyes());
                tv_travel_other_cost.setText(itemsBeanX.getFldnewqita());
            }

        }
    }


    @Override
    protected void initClickListener() {
        // Back closes this screen.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause, so that the start
        // and end events pair up.
        MobclickAgent.onPageStart("差旅数据修正详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session tracking begun in onResume, using the same page name string.
        MobclickAgent.onPageEnd("差旅数据修正详情界面");
        MobclickAgent.onPause(this);
    }
}
