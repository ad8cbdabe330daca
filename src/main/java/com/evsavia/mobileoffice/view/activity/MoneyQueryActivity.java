/*
 * A reimbursement query form. A bottom popup picks the query scope, a ShowDDialog with two
 * DateScrollDialog pickers sets an optional date range, and two text fields take a reimbursement
 * number and a reason. The query button maps the scope label to "1", "2" or "3", hands all five
 * values to MoneyQueryPresenter.getMoneyInfo and shows a progress indicator. setMoneyInfo, the
 * IMoneyQueryView callback, hides that indicator and on success opens QueryResultActivity with the
 * results. The fields begin and end are shared between the date dialog and the query; the
 * placeholder "请选择" in them means no date and is sent as an empty string.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.BottomPopupOption;
import com.evsavia.mobileoffice.dialog.DateScrollDialog;
import com.evsavia.mobileoffice.dialog.ShowDDialog;
import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.presenter.MoneyQueryPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IMoneyQueryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 报销查询界面
 */
public class MoneyQueryActivity extends BasicActivity implements
        IMoneyQueryView,
        View.OnClickListener {

    /**
     * Trimmed scope label read from tvqueryinfo when the query button is pressed.
     */
    private String state;
    /**
     * Scope code sent to the presenter: "1" for 全部, "2" for 经办人, "3" for 收款人. It is assigned only
     * when the label matches, so it stays null until then and otherwise keeps the code of an
     * earlier query.
     */
    private String intstate;
    private RelativeLayout moneyData;
    private TextView tvmoneydate;
    private RelativeLayout queryinfo;
    private TextView tvqueryinfo;
    private EditText remark;
    /**
     * Created on first use and reused. Its listener reads the tvbegin field when a date is picked,
     * so the date goes into whichever ShowDDialog was opened last.
     */
    private DateScrollDialog begindialog;
    private DateScrollDialog enddialog;
    private EditText inputnum;
    private EditText inputevent;
    /**
     * Start and end dates as "y-M-d" text or the placeholder "请选择". They are empty until the date
     * dialog is first opened.
     */
    private String begin = "";
    private String end = "";
    private ShowDDialog showallialog;
    /**
     * Date text views of the current ShowDDialog, replaced each time showdate runs.
     */
    private TextView tvbegin;
    private TextView tvend;
    private Button chaxun;
    private ImageButton mTitleleft;
    private TextView mTitlecenter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_money_query;
    }

    /**
     * Besides the title bar, binds the number and reason inputs that the query button reads.
     */
    @Override
    protected void initTitleBar() {
        inputnum = (EditText) findViewById(R.id.et_input_num);
        inputevent = (EditText) findViewById(R.id.et_input_event);
        mTitleleft = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleleft.setVisibility(View.VISIBLE);
        mTitleleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitlecenter = (TextView) findViewById(R.id.title_center_tv);
        mTitlecenter.setText("报销查询");
    }

    /**
     * Binds the date row, the scope row and the query button, all of which onClick handles.
     */
    @Override
    protected void initViews() {
        moneyData = (RelativeLayout) findViewById(R.id.rl_money_data);
        moneyData.setOnClickListener(this);
        queryinfo = (RelativeLayout) findViewById(R.id.rl_query_info);
        queryinfo.setOnClickListener(this);
        remark = (EditText) findViewById(R.id.et_remark);
        chaxun = (Button) findViewById(R.id.chaxun);
        chaxun.setOnClickListener(this);
        tvqueryinfo = (TextView) findViewById(R.id.tv_query_info);
        tvmoneydate = (TextView) findViewById(R.id.tv_money_date);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        Util.checkUpdate(this, 10014);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_money_data:
                showdate();
                break;
            case R.id.rl_query_info:
                showStatePopwindow();
                break;
            case R.id.chaxun:
                //查询
                MoneyQueryPresenter moneyQueryPresenter = new MoneyQueryPresenter(this);
                state = tvqueryinfo.getText().toString().trim();//获取查询信息
                if (state == null) {
                    ToastUtil.showToast(getApplicationContext(), "查询信息不能为空");
                    return;
                }
                //将经办人全部 转化为相应的数值
                if ("全部".equals(state)) {
                    intstate = "1";
                } else if ("经办人".equals(state)) {
                    intstate = "2";
                } else if ("收款人".equals(state)) {
                    intstate = "3";
                }
                // Reached when no label has matched yet, for example before any scope is chosen,
                // so intstate is still null.
                if (TextUtils.isEmpty(intstate)) {
                    ToastUtil.showToast(getApplicationContext(), "查询信息不能为空");
                    return;
                }
                String num = inputnum.getText().toString().trim();//获取报销单号
                String event = inputevent.getText().toString().trim();//获取事由

                // Placeholder dates become empty strings. Example: begin "2018-5-10" with end
                // "请选择" sends "2018-5-10" and "", matching the "至今" range the dialog shows.
                moneyQueryPresenter.getMoneyInfo(intstate, num == null ? "" : num, event == null ? "" : event, "请选择".equals(begin) ? "" : begin, "请选择".equals(end) ? "" : end);
                Log.w("query", "num" + num);
                Log.w("query", "event" + event);
                Log.w("query", "begin" + begin);
                Log.w("query", "end" + end);

                // Shown after the request is started; setMoneyInfo dismisses it whether or not the
                // query succeeded.
                showProcess("loading");
                break;
            default:
                break;
        }
    }


    /**
     * 选择时间的对话框
     */
    private void showdate() {
        // A fresh dialog is built on every open, and begin and end are reset from its texts right
        // after it is shown, so a range picked earlier is replaced by what the new dialog
        // displays.
        showallialog = new ShowDDialog(this);
        showallialog.show();

        tvbegin = showallialog.getTvbeginchoice();
        tvend = showallialog.getTvendchoice();
        begin = tvbegin.getText().toString().trim();
        end = tvend.getText().toString().trim();

        showallialog.setClickListener(new ShowDDialog.IClickListener() {
            @Override
            public void onLeftClick() {
                // Cancel resets the dialog and summary texts to the placeholder; begin and end
                // keep the values read when the dialog opened.
                showallialog.dismiss();
                tvbegin.setText("请选择");
                tvend.setText("请选择");
                tvmoneydate.setText("请选择");
            }

            @Override
            public void onRightClick() {
                // Confirm rereads both texts and handles four cases; only the valid ones close the
                // dialog.
                begin = tvbegin.getText().toString().trim();
                end = tvend.getText().toString().trim();
                if ("请选择".equals(begin) && "请选择".equals(end)) {
                    tvmoneydate.setText("请选择");
                    showallialog.dismiss();
                } else if ("请选择".equals(begin) && !"请选择".equals(end)) {
                    // An end date without a start date is refused, and the dialog stays open.
                    ToastUtil.showToast(getApplicationContext(), "请选择开始时间");
                } else if (!"请选择".equals(begin) && "请选择".equals(end)) {
                    // A start date alone shows as an open range up to today; end stays the
                    // placeholder and is sent as empty.
                    tvmoneydate.setText(begin + " 至今");
                    showallialog.dismiss();
                } else if (!"请选择".equals(begin) && !"请选择".equals(end)) {

                    // Equal dates are accepted, so a one-day range can be queried. An unparsable
                    // date counts as 0.
                    if (parseStrTime2LongTime(begin) > parseStrTime2LongTime(end)) {
                        // Example: "2018-5-10" and "2018-5-9" parse to midnights a day apart. The
                        // start is later, so this message appears and the dialog stays open.
                        ToastUtil.showToast(getApplicationContext(), "开始时间不能大于结束时间");
                        return;
                    }
                    tvmoneydate.setText(begin + " 至 " + end);
                    showallialog.dismiss();
                }
            }

            @Override
            public void onBeginClick() {
                showBegin();
            }

            @Override
            public void onEndClick() {
                showEnd();
            }
        });
    }


    /**
     * Opens the start-date picker, creating it on first use.
     */
    private void showBegin() {
        if(null == begindialog) {
            begindialog = DateScrollDialog.create(this);
            begindialog.setIDateTimeSelectListener(new DateScrollDialog.IDateTimeSelectListener() {
                @Override
                public void onDateTimeSelect(int year, int month, int day) {
                    // The year is used as is; month and day are zero-based. Example: (2018, 4, 9)
                    // gives "2018-5-10".
                    tvbegin.setText(year + "-" + (month + 1) + "-" + (day + 1));
                }
            });
        }
        begindialog.show();
    }

    /**
     * Counterpart of showBegin for the end date; it writes into tvend with the same month and day
     * offsets.
     */
    private void showEnd() {
        if (null == enddialog) {
            enddialog = DateScrollDialog.create(this);
            enddialog.setIDateTimeSelectListener(new DateScrollDialog.IDateTimeSelectListener() {
                @Override
                public void onDateTimeSelect(int year, int month, int day) {
                    tvend.setText(year + "-" + (month + 1) + "-" + (day + 1));
                }
            });
        }
        enddialog.show();
    }

    /*
        显示popwindow
     */
    private void showStatePopwindow() {
        // A new popup is built on every open. Item 0 is 经办人 and item 1 is 收款人, while the title
        // acts as the 全部 option through its own listener.
        final BottomPopupOption bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("经办人", "收款人");
        bottomPopupOption.setTitleText("全部");
        //显示窗口
        bottomPopupOption.showPopupWindow();
        //设置选项点击监听器
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each choice only sets the label; the code is worked out from that label when the
                // query button is pressed.
                switch (position) {
                    case 0:
                        bottomPopupOption.dismiss();
                        tvqueryinfo.setText("经办人");
                        break;
                    case 1:
                        bottomPopupOption.dismiss();
                        tvqueryinfo.setText("收款人");
                        break;
                    default:
                        break;
                }
            }
        });
        //设置顶部全部按钮监听器
        bottomPopupOption.setAllClickListener(new BottomPopupOption.onPopupWindowAllClickListener() {
            @Override
            public void onAllClick() {
                bottomPopupOption.dismiss();
                tvqueryinfo.setText("全部");

            }
        });
    }


    @Override
    public void setMoneyInfo(boolean isSuccess, List<ReimburseBean> datas) {
        dismissProcess();
        if (isSuccess) {
            //跳转到查询结果界面
            QueryResultActivity.actionStart(this, datas);
        }
    }

    /**
     * Starts the screen with no extras; all query input is entered on the screen itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MoneyQueryActivity.class);
        context.startActivity(intent);
    }
    /*
        时间大小的比较
     */
    private long parseStrTime2LongTime(String time) {

        // Parses with the default locale and time zone and returns the epoch milliseconds of that
        // day's midnight. Single-digit months and days such as "2018-5-9" also parse, because the
        // dashes separate the fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            return 0;
        }
        return d.getTime();

    }
}
