/*
 * Shows the tracking history of one parcel. The trace response and the carrier name arrive as
 * Intent extras. A header view summarizes the state, carrier and tracking number, and a ListView
 * below it shows one row per trace entry. initViews reverses the trace list in place before
 * handing it to the inner adapter, which highlights only adapter position 0. The title-bar back
 * button finishes the activity through onClick.
 */
package com.evsavia.mobileoffice.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ExpKndTraceResp;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.Collections;
import java.util.List;

public class ExpTraceStatusActivity extends BasicActivity implements View.OnClickListener {
   private ImageButton title_left_ib;
    private TextView title_centre_tv;

    private ListView status_lv;
    private TextView head_status, head_expName, head_expCode, head_phone;
    private ExpKndTraceResp expInfo;
    private String expressFirmName;

    private List<ExpKndTraceResp.TracesBean> data;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_exp_status;
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(this);

        title_centre_tv = (TextView) findViewById(com.evsavia.mobileoffice.R.id.title_center_tv);
        title_centre_tv.setText("查询结果");
    }

    @Override
    protected void initViews() {
        // The launching Intent must carry a serializable "ExpInfo" and a string "expressFirmName",
        // because expInfo and its trace list are used directly below.
        expInfo = (ExpKndTraceResp) getIntent().getSerializableExtra("ExpInfo");
        expressFirmName=getIntent().getStringExtra("expressFirmName");
        data = expInfo.getTraces();
        // The reversal changes the list object returned by getTraces, and the adapter later holds
        // that same object. For traces A, B, C as received, the rows show C, B, A.
        Collections.reverse(data);
        status_lv = (ListView) findViewById(R.id.status_lv);
        View header = View.inflate(this, R.layout.header_exp_status, null);
        head_status = (TextView) header.findViewById(R.id.head_tv_status);
        // Each header label keeps its layout text as a caption prefix and appends the value. For
        // example, the state label becomes its caption followed by switchStatus's label.
        head_status.setText(head_status.getText()+switchStatus(expInfo.getState()));
        head_expName = (TextView) header.findViewById(R.id.head_tv_expName);
        head_expName.setText(head_expName.getText()+expressFirmName);
        head_expCode = (TextView) header.findViewById(R.id.head_tv_expCode);
        head_expCode.setText(head_expCode.getText() + expInfo.getLogisticCode());
        head_phone = (TextView) header.findViewById(R.id.head_tv_phone);
        // INVISIBLE hides the phone row but keeps its space in the header layout, unlike GONE.
        head_phone.setVisibility(View.INVISIBLE);

        // The header must be added before setAdapter. The ListView then wraps the adapter, so
        // getView still receives positions that count from the first trace, not from the header.
        status_lv.addHeaderView(header);
        status_lv.setAdapter(new ExpStatusAdapter(data));

    }


    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_ib:
                finish();
                break;
        }

    }

    /**
     * Maps the numeric tracking state to its display label by a plain switch, for example 4 gives
     * "已签收". A value outside -1..10 matches no case and returns null.
     */
    private String switchStatus(int status){
        String resStatus=null;
        switch (status){

            case -1:
                resStatus="待查询";

                break;
            case 0:
                resStatus="查询异常";
                break;
            case 1:
                resStatus="暂无记录";

                break;
            case 2:
                resStatus="在途中";
                break;
            case 3:
                resStatus="派送中";
                break;
            case 4:
                resStatus="已签收";
                break;
            case 5:
                resStatus="用户拒签";
                break;
            case 6:
                resStatus="疑难件";
                break;
            case 7:
                resStatus="无效单";
                break;
            case 8:
                resStatus="超时单";
                break;
            case 9:
                resStatus="签收失败";
                break;
            case 10:
                resStatus="退回";
                break;
        }
        return resStatus;
    }





    /**
     * Holds a row's two text views in the row's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView tvStatus;
        TextView tv_time;
    }

    /**
     * Lists trace entries in the order of the list it is given. It keeps the reference passed in,
     * so it sees the reversed order set in initViews.
     */
    class ExpStatusAdapter extends BaseAdapter {

        private List<ExpKndTraceResp.TracesBean> list;

        public ExpStatusAdapter(List<ExpKndTraceResp.TracesBean> data) {
            list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ExpKndTraceResp.TracesBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ExpTraceStatusActivity.this, R.layout.item_exp_status, null);
                holder = new ViewHolder();
                holder.tvStatus = (TextView) convertView.findViewById(R.id.item_tv_status);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set the colour because rows are recycled. A view that last showed
            // position 0 would otherwise keep the blue highlight at another position.
            if (position == 0) {
                holder.tvStatus.setTextColor(getColor(R.color.blue_default_00AEFE));
                holder.tv_time.setTextColor(getColor(R.color.blue_default_00AEFE));
            } else {
                holder.tvStatus.setTextColor(getColor(R.color.gray_757575));
                holder.tv_time.setTextColor(getColor(R.color.gray_757575));
            }
            ExpKndTraceResp.TracesBean dataBean = getItem(position);


            // The remark is appended on a new line only when it is non-empty. Station "X" with
            // remark "Y" shows "X", then "备注Y"; with an empty remark only "X" shows.
            holder.tvStatus.setText(dataBean.getAcceptStation() + ((TextUtils.isEmpty(dataBean.getRemark()) )?"":"\n备注"+dataBean.getRemark()));
            holder.tv_time.setText(dataBean.getAcceptTime());

            return convertView;
        }
    }
}
