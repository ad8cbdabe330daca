/*
 * Shows a pull-to-refresh, load-more list of forms for approval, fetched from
 * WaitingCheckPresenter ten per page, and submits batch approvals. A refresh resets the page to 1
 * and load-more increments it. The presenter answers through setPageTotalNums, setWaitCheckData
 * and setWaitCheckDataInfo, which fill two lists aligned by position; setWaitCheckDataFail steps
 * the page back. The host LeaveWaitCheckActivity switches batch mode through a listener, and
 * confirm sends the selected ids. afterCommitBatchCheckData reports the outcome and posts an event
 * whose handler reloads page 1; the host activity must be a LeaveWaitCheckActivity, since several
 * calls cast to it.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.WaitingCheckListAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.presenter.WaitingCheckPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.LeaveWaitCheckActivity;
import com.evsavia.mobileoffice.view.activity.OutworkCheckActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.IWaitingCheckView;
import com.evsavia.mobileoffice.widget.MyLoadMoreListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitingCheckFragment extends BaseFragment implements IWaitingCheckView {

    private SwipeRefreshLayout mRefresh;
    private MyLoadMoreListView mListView;
    private TextView tv_data_load_tip;
    private LeaveWaitCheckActivity.LeaveWaitCheckListener listener;
    private LinearLayout ll_data_area;
    private Button btn_cancel;
    private Button btn_confirm;
    private LinearLayout ll_batch_extend_area;
    private WaitingCheckListAdapter mAdapter;
    /**
     * Whether more pages remain; set in setWaitCheckData and passed to the list's load-more
     * footer.
     */
    private boolean isHasMoreInfo;
    //Model
    private WaitingCheckPresenter mPresenter;
    /**
     * Assigned in initView and handed to the adapter there; later code only clears and appends to
     * this instance, then calls notifyDataSetChanged.
     */
    private List<WaitingCheckFormBean2> adpterDatas;
    /**
     * Detail objects kept in step with adpterDatas: onItemClick reads both lists at the same
     * position, so the presenter must deliver them in the same order and count.
     */
    private List<WaitingCheckFormBeanInfo> dataInfos = new ArrayList<>();
    /**
     * Page size sent with every request.
     */
    private static final int mOnePageNum = 10;
    /**
     * Total page count reported through setPageTotalNums; 0 until the presenter sets it.
     */
    private int mTotalNum = 0;
    /**
     * 1-based number of the page last requested; page 1 means replace the rows, higher pages mean
     * append.
     */
    private int mNowNum = 1;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waiting_check, null, false);
        mListView = (MyLoadMoreListView) view.findViewById(R.id.listview);
        ll_batch_extend_area = (LinearLayout) view.findViewById(R.id.ll_batch_extend_area);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        ll_data_area = (LinearLayout) view.findViewById(R.id.ll_data_area);
        tv_data_load_tip = (TextView) view.findViewById(R.id.tv_data_load_tip);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_news_flash);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setWaitCheckData and setWaitCheckDataInfo clear their
                // lists before adding the reply.
                mRefresh.setRefreshing(true);
                mNowNum = 1;
                mPresenter.getWaitCheckData(false, mNowNum, mOnePageNum);
            }
        });

        AdapterView.OnItemClickListener adapterListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes both lists, so they must match in length and order;
                // the row's wf_num is copied onto the info object before it goes to
                // OutworkCheckActivity.
                WaitingCheckFormBeanInfo dataInfo = dataInfos.get(position);
                //回来携带的数据
                dataInfo.setWf_num(adpterDatas.get(position).getWf_num());
                OutworkCheckActivity.actionStart(getActivity(), dataInfo, false);
            }
        };
        mListView.setOnItemClickListener(adapterListener);
        mListView.setOnLoadMoreInfoListener(new MyLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // The page is advanced before the request; setWaitCheckDataFail steps it back if
                // the request fails.
                mNowNum++;
                mPresenter.getWaitCheckData(false, mNowNum, mOnePageNum);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSelect();
            }
        });
        //批量审批
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, or an empty string of selected ids, confirm only leaves batch mode
                // and shows no dialog.
                if (adpterDatas == null || adpterDatas.size() == 0) {
                    cancelSelect();
                    return;
                }
                if ("".equals(mAdapter.getCommitSelectIds())) {
                    cancelSelect();
                    return;
                }
                CommonDialog.showBatchCheckDialog(getActivity(), new CommonDialog.BatchConfirmListener() {
                    @Override
                    public void setConfirm(String reason, boolean isAgree) {
                        ((LeaveWaitCheckActivity) getActivity()).showProcess("批量数据提交中......");
                        // The progress shown here is dismissed in afterCommitBatchCheckData.
                        mPresenter.sendCheckData(mAdapter.getCommitSelectIds(), isAgree, reason);
                    }

                    // Cancelling the dialog only shows a toast; batch mode and the selection stay
                    // as they were.
                    @Override
                    public void setCancel() {
                        ToastUtil.showToast(getActivity(), "取消数据审批。。。。");
                    }
                });
            }
        });

        // Called by the host activity to switch batch mode on or off. Checkboxes change only when
        // the adapter has rows, but showOrHideExtendArea runs regardless, so the button area
        // follows isSelect even on an empty list.
        listener = new LeaveWaitCheckActivity.LeaveWaitCheckListener() {
            @Override
            public void dealWithBatch(boolean isSelect) {
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    mAdapter.setShowCheckBox(isSelect);
                    mAdapter.notifyDataSetChanged();
                    if (isSelect) {
                        ll_batch_extend_area.setVisibility(View.VISIBLE);
                    } else {
                        ll_batch_extend_area.setVisibility(View.GONE);
                    }
                }
                showOrHideExtendArea(isSelect);
            }
        };
        ((LeaveWaitCheckActivity) getActivity()).setListener(listener);

        // The presenter callbacks write to this list and adapter, so they depend on initView
        // having run.
        adpterDatas = new ArrayList<>();
        mAdapter = new WaitingCheckListAdapter(getActivity(), adpterDatas);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        // The listeners set up in initView read mPresenter when they fire, so they depend on this
        // assignment having happened first.
        mPresenter = new WaitingCheckPresenter(this);
        mPresenter.getWaitCheckData(false, mNowNum, mOnePageNum);
    }

    @Override
    public void setWaitCheckData(List<WaitingCheckFormBean2> datas) {
        // Compares the current page with the total: with total 3, page 2 gives true and page 3
        // gives false. A page above the total, as when the total is still 0, keeps the previous
        // value.
        if (mNowNum < mTotalNum) {
            isHasMoreInfo = true;
        } else if (mNowNum == mTotalNum) {
            isHasMoreInfo = false;
        }
        mListView.setLoadMoreInfoFinish(2, isHasMoreInfo);
        // Page 1 replaces the rows and later pages append to them. An empty or null first page
        // clears every row and shows the no-data tip; on a later page it leaves the rows as they are.
        if (datas != null && datas.size() > 0) {
            if (mNowNum == 1) {
                adpterDatas.clear();
            }
            adpterDatas.addAll(datas);
            tv_data_load_tip.setVisibility(View.GONE);
        } else if (mNowNum == 1) {
            tv_data_load_tip.setText("暂无数据");
            tv_data_load_tip.setVisibility(View.VISIBLE);
            adpterDatas.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWaitCheckDataInfo(List<WaitingCheckFormBeanInfo> infoDatas) {
        // Page 1 clears the list even if infoDatas is null; on later pages a null list adds
        // nothing.
        if (mNowNum == 1) {
            dataInfos.clear();
        }
        if (infoDatas != null) {
            dataInfos.addAll(infoDatas);
        }
    }

    @Override
    public void afterCommitBatchCheckData(Map<String, String> results) {
        // A non-empty map holds items the server reported back, keyed by wf_ins_id, and is shown
        // as a failure dialog; an empty map means every item succeeded. The map must not be null.
        if (results.size() > 0) {
            showCheckResult(results);
        } else {
            ToastUtil.showToast(getActivity(), "全部审批成功！");
            cancelSelect();
        }
        ((LeaveWaitCheckActivity) getActivity()).dismissProcess();
        // Posted on both outcomes; onEventMainThread in this class answers it by reloading page 1.
        EventBus.getDefault().post(new GtasksMessageEvent("fasong eventbus", GtasksMessageEvent.SENDBATCHCHECKSUCCRESS));
    }

    /**
     * 批量审批，服务器有返回信息时，提示
     *
     * @param results
     */
    public void showCheckResult(Map<String, String> results) {
        // Adds one line per result key that matches a selected bean's wf_ins_id; a key with no
        // match adds nothing, and break stops at the first match. Example: keys A and B with
        // selected beans A and C give a single line for A. The selection is still intact here
        // because cancelSelect runs only when the dialog closes.
        StringBuilder sb = new StringBuilder();
        for (String key : results.keySet()) {
            for (WaitingCheckFormBean2 bean : mAdapter.getSelectedBeans()) {
                if (key.equals(bean.getWf_ins_id())) {
                    sb.append(bean.getApplicant_name() + bean.getComment() + bean.getDesciption() + "  " + key);
                    sb.append("\n");
                    break;
                }
            }
        }
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("审批失败");
        inputDialog.setMessage(sb.toString());
        inputDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelSelect();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 默认第一次显示加载dialog
     */
    @Override
    public void showRefreshLoadingDialog() {
        // Posted so setRefreshing runs from the view's message queue, after the layout work
        // pending at that moment.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 关闭refresh
     */
    @Override
    public void hideDialog() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setPageTotalNums(int pageTotalNums) {
        mTotalNum = pageTotalNums;
    }

    @Override
    public void setWaitCheckDataFail() {
        tv_data_load_tip.setText("暂无数据");
        tv_data_load_tip.setVisibility(View.VISIBLE);
        mListView.setLoadMoreInfoFinish(0, isHasMoreInfo);
        // Steps back the page advanced by the failed request, so the next load-more asks for it
        // again: a failed page 3 leaves 2, and the next load-more requests 3. A failed page 1
        // leaves 0, so the next load-more requests page 1, which replaces the rows.
        mNowNum--;
    }

    /**
     * 显示或隐藏批量操作区域
     */
    public void showOrHideExtendArea(boolean isBtach) {
        ll_batch_extend_area.setVisibility(isBtach ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventMainThread(GtasksMessageEvent event) {
        // Reloads from page 1 after a batch commit, clearing any refresh indicator first.
        if (event.getEventType() == GtasksMessageEvent.SENDBATCHCHECKSUCCRESS) {
            hideDialog();
            mNowNum = 1;
            mPresenter.getWaitCheckData(false, mNowNum, mOnePageNum);
        }
    }

    /**
     * 取消选择
     */
    public void cancelSelect() {
        // Turns off the checkboxes, tells the host to leave batch mode, hides the button area and
        // drops the adapter's selection, then redraws.
        mAdapter.setShowCheckBox(false);
        ((LeaveWaitCheckActivity) getActivity()).setBatch(false);
        ll_batch_extend_area.setVisibility(View.GONE);
        mAdapter.clearSelectedDate();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Cancels the presenter's pending requests before the fragment is destroyed.
            mPresenter.cancelHttp();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics: onPageStart here pairs with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("待审批"); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("待审批");
        MobclickAgent.onPause(getActivity());
    }
}
