/*
 * Shows the waiting reimbursement appointments as one unpaged list that a pull-down reloads. Each
 * response from getWaittingReimbursementData replaces all rows with three server lists joined
 * together. Cancelling an item goes through a confirm dialog and then the presenter. On success,
 * setCancelReimbursementResult reloads the list and posts a refresh event for the list with int 2.
 * A refresh event whose int matches reimbursement_satus also reloads, and onDestroy calls
 * ApiReimbursementLoadDatas.dispose().
 */
package com.evsavia.mobileoffice.reimbursement.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.adapter.MyReimbursementDataListAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyReimbursmentBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyWaittingReimbursmentResponseBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.MyReimbursementFragmentPresenter;
import com.evsavia.mobileoffice.reimbursement.view.activity.BookDetailActivity;
import com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementActivity;
import com.evsavia.mobileoffice.reimbursement.view.iview.IMyreimbursementFragmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 报销待审批
 */
public class MyReimbursementWaitingFragment extends BaseFragment implements IMyreimbursementFragmentView, MyReimbursementDataListAdapter.CancelReimbursementInterface{


	private PhSwipeRefreshLayout mRefresh;
	private ListView mListView;

	private MyReimbursementFragmentPresenter mPresenter;
	private MyReimbursementDataListAdapter mAdapter;
	/**
	 * The adapter holds this same instance, so it is only changed in place and then notified.
	 */
	private List<MyReimbursmentBean> adpterDatas;


	/**
	 * Replaced in initData from the "reimbursement_satus" argument; it is used for the adapter and
	 * for filtering events.
	 */
	private int reimbursement_satus = 1;

	@Override
	public View initView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gtasks, null, false);
		mListView = (ListView) view.findViewById(R.id.listview);
		mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
		mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
		return view;
	}

	@Override
	public void initData() {
		reimbursement_satus = getArguments().getInt("reimbursement_satus");
		mPresenter = new MyReimbursementFragmentPresenter(this);
		adpterDatas = new ArrayList<>();
		mAdapter = new MyReimbursementDataListAdapter(getActivity(),reimbursement_satus,adpterDatas);
		mAdapter.setCancelReimbursementListner(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is used directly as an index into adpterDatas, so the list must have no
				// header rows.
				BookDetailActivity.actionStart(mContext,adpterDatas.get(position).getAppointmentReimbursementCode());
			}
		});
		mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
			// Pull-up is a no-op because the whole waiting list arrives in a single response.
			@Override
			public void startLoadMoreInfo() {
			}

			@Override
			public void startRefreshInfo() {
				mPresenter.getWaittingReimbursementData();
			}
		});
		// The first load starts as soon as the listeners are wired.
		mPresenter.getWaittingReimbursementData();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ApiReimbursementLoadDatas.dispose();
	}

	@Override
	public void showHintMsg(String msg) {
		dismissLoading();
		ToastUtil.showToast(getActivity(),msg);
	}

	@Override
	public void showLoading(String message) {
		mRefresh.setRefreshing(true);
	}

	@Override
	public void dismissLoading() {
		if(mRefresh.isRefreshing()){
			mRefresh.setRefreshing(false);
		}
	}

	@Override
	public void loadSuccess(Object data) {

	}

	@Override
	public void loadFail(String errmsg) {
		ToastUtil.showToast(getActivity(),errmsg);
		dismissLoading();
		// Failures always report LOAD_MORE_FAIL with false, since there is no page state to roll
		// back.
		mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
	}

	@Override
	public void setWattingListData(MyWaittingReimbursmentResponseBean datas) {
		dismissLoading();
		// An empty result is a null response or all three lists empty. When datas is non-null,
		// each getter must return a non-null list, because size is called on each one.
		if (datas == null || (datas.getAppointmentTodayList().size() == 0
				&& datas.getAppointmentNotTodayList().size() == 0
				&& datas.getAppointmentPlusNotApproveList().size() == 0)){
			// The old rows are cleared so a now-empty list shows nothing stale.
			adpterDatas.clear();
			mAdapter.notifyDataSetChanged();
			mRefresh.setRefreshLoadMoreInfoFinish(6, false);
			return;
		}
		// Every non-empty response replaces the rows outright, in order: today, not today, then
		// not approved.
		adpterDatas.clear();
		adpterDatas.addAll(datas.getAppointmentTodayList());
		adpterDatas.addAll(datas.getAppointmentNotTodayList());
		adpterDatas.addAll(datas.getAppointmentPlusNotApproveList());
		mAdapter.notifyDataSetChanged();
		// Finishes with REFRESH_FINISH and false.
		mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);

	}

	@Override
	public void setFinishedListData(List<MyReimbursmentBean> datas) {

	}


	@Override
	public void cancelReimberment(final String appointmentReimbursementCode, final String appointment_user_id) {
		// The confirm button sends the cancel request with the item's code and user id; the cancel
		// button does nothing.
		CommonDialog.showConfirmDialog(getActivity(),"取消","确定","你确定要取消该条报销么？",new CommonDialog.DialogClickListener() {
			@Override
			public void setConfirm() {
				mPresenter.cancelMyReimbursement(appointmentReimbursementCode,appointment_user_id);
			}

			@Override
			public void setCancel() {

			}
		});
	}

	@Subscribe
	public void onEventMainThread(GtasksMessageEvent event){
		if(event.getEventType() != GtasksMessageEvent.MY_REIMBURSMENT_REFRESH){
			return;
		}
		// Only refresh events whose int equals this fragment's reimbursement_satus trigger a
		// reload.
		if(event.getIntType() == reimbursement_satus){
			mPresenter.getWaittingReimbursementData();
		}

	}

	@Override
	public void setCancelReimbursementResult(CommonResponseBean commBean) {
		dismissLoading();
		// On "0", the list reloads and listeners with reimbursement_satus 2 are told to refresh.
		// On "1", ReimbursementActivity opens with the returned start and end dates. Any other
		// code only dismisses loading.
		if("0".equals(commBean.getDataCode())){//被取消成功
			mPresenter.getWaittingReimbursementData();
			EventBus.getDefault().post(new GtasksMessageEvent(2,GtasksMessageEvent.MY_REIMBURSMENT_REFRESH));
		}else if("1".equals(commBean.getDataCode())){
			ReimbursementActivity.actionStart(getActivity(),commBean.getStartDate(),commBean.getEndDate());
		}
	}
}
