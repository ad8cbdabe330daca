/*
 * Shows one travel confirmation item, passed in through the Intent, as read-only text. Each
 * numbered data field of the item maps to one TextView. Only the two amounts are reformatted;
 * every other field is shown as it arrives. The back button closes the screen, and onResume and
 * onPause report the page to MobclickAgent.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

public class TravelCtripDataDetailActivity extends BasicActivity {

    private TextView tv_travel_person;//同行人员
    private TextView tv_place_departure;//出发地
    private TextView tv_destination;// 目的地
    private TextView tv_tarvel_transport;//交通工具
    private TextView tv_tarvel_transport_num;//交通工具号
    private TextView tv_travel_start_time;//开始时间
    private TextView tv_travel_end_time;//结束时间
    private TextView tv_travel_hotel_name;//入住酒店
    private TextView tv_travel_unit_price;//单价
    private TextView tv_travel_live_days;//天数
    private TextView tv_travel_ctrip_status;//携程状态
    private TextView tv_total_amount;//携程合计

    private ImageButton mTitleLeftIBtn;//返回

    /**
     * Null when the screen is started without the extra; initData then fills nothing and the views
     * keep their layout defaults.
     */
    private TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX itemsBeanXX;

    /**
     * The key "itemsBeanXX" must match the one read by getSerializableExtra in initViews, and the
     * bean travels through the Intent as a Serializable.
     */
    public static void actionStart(Context context, TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX itemsBeanXX) {
        Intent intent = new Intent(context, TravelCtripDataDetailActivity.class);
        intent.putExtra("itemsBeanXX", itemsBeanXX);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_ctrip_data_detail;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView mTitleCenterTv = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTv.setText("携程数据详情");
    }

    @Override
    protected void initViews() {
        // Read in initViews rather than initData, so the bean is ready before initData fills the
        // views; this depends on initViews running first.
        itemsBeanXX = (TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX) getIntent().getSerializableExtra("itemsBeanXX");
        tv_travel_person = (TextView) findViewById(R.id.tv_travel_person);
        tv_place_departure = (TextView) findViewById(R.id.tv_place_departure);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        tv_tarvel_transport = (TextView) findViewById(R.id.tv_tarvel_transport);
        tv_tarvel_transport_num = (TextView) findViewById(R.id.tv_tarvel_transport_num);
        tv_travel_start_time = (TextView) findViewById(R.id.tv_travel_start_time);
        tv_travel_end_time = (TextView) findViewById(R.id.tv_travel_end_time);
        tv_travel_hotel_name = (TextView) findViewById(R.id.tv_travel_hotel_name);
        tv_travel_unit_price = (TextView) findViewById(R.id.tv_travel_unit_price);
        tv_travel_live_days = (TextView) findViewById(R.id.tv_travel_live_days);
        tv_travel_ctrip_status = (TextView) findViewById(R.id.tv_travel_ctrip_status);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
    }

    @Override
    protected void initData() {
        // Skipping the whole block on null avoids a NullPointerException when the extra is
        // missing.
        if (itemsBeanXX != null) {
            tv_travel_person.setText(itemsBeanXX.getFldquerenxinxidata1());//同行人
            tv_place_departure.setText(itemsBeanXX.getFldquerenxinxidata2());//出发地
            tv_destination.setText(itemsBeanXX.getFldquerenxinxidata3());//目的地
            tv_tarvel_transport.setText(itemsBeanXX.getFldquerenxinxidata4());//交通工具
            tv_tarvel_transport_num.setText(itemsBeanXX.getFldquerenxinxidata5());//交通工具号
            tv_travel_hotel_name.setText(itemsBeanXX.getFldquerenxinxidata6());//入住酒店
            tv_travel_start_time.setText(itemsBeanXX.getFldquerenxinxidata7());//开始时间
            tv_travel_end_time.setText(itemsBeanXX.getFldquerenxinxidata8());//结束时间
            tv_travel_live_days.setText(itemsBeanXX.getFldquerenxinxidata9());//天数
            // Only the unit price and the total go through StringUtils.fmtMicrometer2; all other
            // fields are shown as returned.
            tv_travel_unit_price.setText(StringUtils.fmtMicrometer2(itemsBeanXX.getFldquerenxinxidata10()));//单价
            tv_total_amount.setText(StringUtils.fmtMicrometer2(itemsBeanXX.getFldquerenxinxidata11()));//合计
            tv_travel_ctrip_status.setText(itemsBeanXX.getFldquerenxinxidata12());//携程状态
        }
    }

    @Override
    protected void initClickListener() {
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
        // The page name here must be the same string as in onPause for MobclickAgent to pair the
        // two calls.
        MobclickAgent.onPageStart("差旅携程数据详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅携程数据详情界面");
        MobclickAgent.onPause(this);
    }
}
