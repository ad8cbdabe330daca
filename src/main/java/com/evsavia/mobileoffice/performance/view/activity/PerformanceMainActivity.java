/*
 * Runs the performance-management home screen: actionStart passes in a summary bean, and the
 * screen uses its rank and counts to hide entry tiles, fill two badges and route taps to other
 * performance screens. initTitleBar fills the rank and count fields that initViews and the click
 * handlers read. If initViews ran first, the switch on a null rank would throw. The personnel
 * relation list is fetched over HTTP in initData, can be replaced by a type "3"
 * PerformanceEmployeeEvent, and is read only by the profile tile. Each resume posts a to-do
 * refresh event.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;
import com.evsavia.mobileoffice.performance.beans.PerformanceTotalNumber;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc:   绩效管理
 */
public class PerformanceMainActivity extends BasicActivity {

    /**
     * Entry tiles; initViews hides some of them by rank, and initClickListener gives each one its
     * own target screen.
     */
    private LinearLayout ll_performance_todo, ll_performance_dspsx, ll_performance_brdbsx, ll_performance_szzsq, ll_performance_wdzl, ll_performance_ckbrkh,
    ll_performance_ckxskh,ll_performance_cktfjg,ll_performance_brkhcj,ll_performance_xskhcj;
    private TextView tv_dspsx_num, tv_brdbsx_num;
    private ImageButton mTitleLeftIbtn;
    /**
     * Total number of to-do items and the part of them awaiting approval; the own-to-do badge
     * shows the difference, e.g. total 7 and approval 3 give badge 4.
     */
    private int mPerformanceDoNumber, mPerformancedaibanTotal;
    private String mPerformanceRank;
    private PerformanceTotalNumber.DataBean  mPerformanceData;
    private PerformancePersonRelationList performancePersonRelationList;

    /**
     * The bean is stored under the key "mPerformanceData" and read back with getSerializableExtra,
     * so it must be Serializable.
     */
    public static void actionStart(Context context, PerformanceTotalNumber.DataBean DataBean) {
        Intent intent = new Intent(context, PerformanceMainActivity.class);
        intent.putExtra("mPerformanceData", DataBean);
        context.startActivity(intent);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_main;
    }

    @Override
    protected void initTitleBar() {
        // With no extra under this key the cast yields null and the getTotal call below throws.
        mPerformanceData = (PerformanceTotalNumber.DataBean) getIntent().getSerializableExtra("mPerformanceData");
        mPerformanceDoNumber = mPerformanceData.getTotal();
        mPerformanceRank = mPerformanceData.getRank();
        mPerformancedaibanTotal = mPerformanceData.getDaiBanTotal();

        TextView mTitleTextTv = (TextView) findView(R.id.title_center_tv);
        mTitleTextTv.setText("绩效管理");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initViews() {
        ll_performance_todo = (LinearLayout) findViewById(R.id.ll_performance_todo);
        ll_performance_dspsx = (LinearLayout) findViewById(R.id.ll_performance_dspsx);
        ll_performance_brdbsx = (LinearLayout) findViewById(R.id.ll_performance_brdbsx);
        ll_performance_szzsq = (LinearLayout) findViewById(R.id.ll_performance_szzsq);
        ll_performance_wdzl = (LinearLayout) findViewById(R.id.ll_performance_wdzl);
        ll_performance_ckbrkh = (LinearLayout) findViewById(R.id.ll_performance_ckbrkh);
        ll_performance_ckxskh = (LinearLayout) findViewById(R.id.ll_performance_ckxskh);
        ll_performance_cktfjg = (LinearLayout) findViewById(R.id.ll_performance_cktfjg);
        ll_performance_brkhcj = (LinearLayout) findViewById(R.id.ll_performance_brkhcj);
        ll_performance_xskhcj = (LinearLayout) findViewById(R.id.ll_performance_xskhcj);
        tv_dspsx_num = (TextView) findViewById(R.id.tv_dspsx_num);
        tv_brdbsx_num = (TextView) findViewById(R.id.tv_brdbsx_num);

        // 按用户级别隐藏入口
        switch (mPerformanceRank){
            // Only ranks "1", "2" and "3" hide anything; any other rank leaves every tile visible.
            // GONE removes the to-do section from the layout, while INVISIBLE keeps each hidden
            // tile's slot so the grid does not shift.
            case "1":

                ll_performance_todo.setVisibility(View.GONE);//待办事项
                ll_performance_cktfjg.setVisibility(View.INVISIBLE);//查看团队绩效考核结果
                ll_performance_ckxskh.setVisibility(View.INVISIBLE);//查看下属绩效考核结果
                ll_performance_xskhcj.setVisibility(View.INVISIBLE);//下属绩效考核成绩

                break;
            // Ranks "2" and "3" hide the same two tiles, the own to-do tile and the team result
            // tile.
            case "2":


                ll_performance_brdbsx.setVisibility(View.INVISIBLE);//本人待办事项
                ll_performance_cktfjg.setVisibility(View.INVISIBLE);//查看团队绩效考核结果

                break;
            case "3":


                ll_performance_brdbsx.setVisibility(View.INVISIBLE);//本人待办事项
                ll_performance_cktfjg.setVisibility(View.INVISIBLE);//查看团队绩效考核结果

                break;

        }
        //内容更新框
        if (mPerformancedaibanTotal > 0){
            // A badge is shown only for a positive count; for zero it keeps whatever visibility
            // the layout gives it.
            tv_dspsx_num.setVisibility(View.VISIBLE);
            tv_dspsx_num.setText(mPerformancedaibanTotal+"");
        }
        // Own to-do count is total minus approval items, e.g. total 5 and approval 5 give 0, so
        // this badge is left untouched.
        if ((mPerformanceDoNumber - mPerformancedaibanTotal) > 0) {
            tv_brdbsx_num.setVisibility(View.VISIBLE);
            tv_brdbsx_num.setText((mPerformanceDoNumber - mPerformancedaibanTotal) + "");
        }

    }

    @Override
    protected void initClickListener() {

        //待审批事项
        ll_performance_dspsx.setOnClickListener(new View.OnClickListener() {
            // Integer.valueOf parses the rank on every tap, so a non-numeric rank throws
            // NumberFormatException. Ranks below 4 only get a "not yet available" toast. The flags
            // (false, false) set this entry apart from the own to-do tile's (false, true) and the
            // result tiles, which pass true first.
            @Override
            public void onClick(View view) {
                // 仅级别不低于4时可进入
                if (Integer.valueOf(mPerformanceRank)>=4){
                    PerformanceWaitAndCheckListActivity.actionStart(PerformanceMainActivity.this,false,false,mPerformanceRank);
                }else{
                    ToastUtil.showToast(PerformanceMainActivity.this, "该功能暂未开通");
                }
            }
        });
        //本人待办列表
        ll_performance_brdbsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅级别不低于4时可进入
                if (Integer.valueOf(mPerformanceRank)>=4){
                    PerformanceWaitAndCheckListActivity.actionStart(PerformanceMainActivity.this,false,true,mPerformanceRank);
                }else{
                    ToastUtil.showToast(PerformanceMainActivity.this, "该功能暂未开通");
                }
            }
        });
        //授权
        ll_performance_szzsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              DelegationActivity.actionStart(PerformanceMainActivity.this);
            }
        });
        //我的资料
        ll_performance_wdzl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list stays null until a request succeeds or a type "3" event arrives. Until
                // then the user is asked to wait and the request is sent again.
                if(performancePersonRelationList!=null){
                    // Unconfirmed relations take priority: if any exist, the confirmation screen
                    // opens even when confirmed ones also exist.
                    if(performancePersonRelationList.getUnConfirmedList()!=null&&performancePersonRelationList.getUnConfirmedList().size()>0){//如果列表里有数据，那么是未确定过关系的，则需要跳到待确认的页面
                        PerformancePersonRelationActivity.actionStart(PerformanceMainActivity.this, performancePersonRelationList);
                    }else if(performancePersonRelationList.getConfirmedList()!=null&&performancePersonRelationList.getConfirmedList().size()>0){//已经确定关系的人员数据
                        PerformanceConfirmedRelationActivity.actionStart(PerformanceMainActivity.this, performancePersonRelationList.getConfirmedList());
                    }else{//没有数据 提示
                        ToastUtil.showToast(PerformanceMainActivity.this,"当前用户个人资料无数据可查！");
                    }
                }else{
                    // Nothing opens on this tap; the request is resent, and the user has to tap
                    // again after it stores a list.
                    ToastUtil.showToast(PerformanceMainActivity.this,"请稍后！");
                    getPersonRelationList();
                }


            }
        });
        //查看被考核人资料
        ll_performance_ckbrkh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              PerformanceGetPersonalDataActivity.actionStart(PerformanceMainActivity.this);
            }
        });
        //查看下属绩效考核结果
         ll_performance_ckxskh.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Unlike the approval tiles, the result tiles check no rank; they rely only on
                 // the visibility set in initViews.
                 PerformanceWaitAndCheckListActivity.actionStart(PerformanceMainActivity.this,true,false,mPerformanceRank);
             }
         });

        //查看团队绩效考核结果
        ll_performance_cktfjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PerformanceWaitAndCheckListActivity.actionStart(PerformanceMainActivity.this,true,true,mPerformanceRank);
            }
        });
        //被考核人考核成绩
        ll_performance_brkhcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true opens the score screen for the assessed person and false opens it for
                // subordinates, matching the two tile labels.
                PerformanceGetEmployeeScoreActivity.actionStart(PerformanceMainActivity.this,true);
            }
        });
        //下属考核成绩
        ll_performance_xskhcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PerformanceGetEmployeeScoreActivity.actionStart(PerformanceMainActivity.this,false);
            }
        });
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

        Util.checkUpdate(this,10008);

        getPersonRelationList();
    }

    /**
     * Sends a GET with the current user's code as empNo. Only a non-empty body whose errorCode is
     * "0000" replaces the cached list with the parsed "data" object. An empty body, another code,
     * a parse error or a network error leaves the previous value, possibly null, without telling
     * the user.
     */
    public void getPersonRelationList() {
        OkHttpUtils.get()
                .url("https://moa.insurer.example/mo/mo/getPersonnelRelationList.gsp?")
                .addParams("empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        try {
                            if (!TextUtils.isEmpty(mCallBackVo)) {
                                // A body without "errorCode" makes getString return null, and the
                                // equals call throws; the catch below swallows that case.
                                if (JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")) {
                                    performancePersonRelationList = JSON.parseObject(JSON.parseObject(mCallBackVo).getString("data"), PerformancePersonRelationList.class);

                                }
                            }

                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });


    }


    /**
     * Type "2" carries a new total and recomputes the own to-do badge. Unlike initViews, it hides
     * the badge when the result is not positive, e.g. approval 3 and num 3 give 0 and GONE. Type
     * "3" replaces the cached list; PerformancePersonRelationActivity.setPeronRelationData posts
     * that event. Other types and null fields are ignored.
     */
    @Subscribe
    public void onEvent(PerformanceEmployeeEvent event) {
        if (event == null || event.getmTypeOfDatas() == null) {
            return;
        }

        if (event.getmTypeOfDatas().equals("2")) {//本人待办事项总数
            mPerformanceDoNumber = event.getNum();
            int todoNum = mPerformanceDoNumber - mPerformancedaibanTotal;
            tv_brdbsx_num.setVisibility(todoNum > 0 ? View.VISIBLE : View.GONE);
            tv_brdbsx_num.setText(todoNum + "");

        } else if (event.getmTypeOfDatas().equals("3")) {
            performancePersonRelationList = event.getPerformancePersonRelationList();

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first one right after creation, so other
        // subscribers refresh the performance to-do counts.
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.TODOFUNCTIONREFRESH,PublicEvent.SYSCODE_JXSP));
    }

}
