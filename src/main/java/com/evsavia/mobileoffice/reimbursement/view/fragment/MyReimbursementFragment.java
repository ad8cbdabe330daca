/*
 * Shows either the waiting or the finished reimbursement list, chosen by the reimbursement_satus
 * argument. Mode 1 loads the waiting list whole through getWaittingReimbursementData; mode 2 pages
 * the finished list with currentpage and isRefreshing. Presenter callbacks fill one shared row
 * list that the adapter also holds. Cancelling an item first shows a confirm dialog and then goes
 * through the presenter, and setCancelReimbursementResult handles the reply. Matching refresh
 * events reload the list, and onDestroy calls ApiReimbursementLoadDatas.dispose().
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
 * 我的报销Fragment
 */
public class MyReimbursementFragment extends BaseFragment implements IMyreimbursementFragmentView, MyReimbursementDataListAdapter.CancelReimbursementInterface{


	private PhSwipeRefreshLayout mRefresh;
	private ListView mListView;
	/**
	 * Along with currentpage, this is changed only on the mode 2 path, so in mode 1 currentpage
	 * stays 1.
	 */
	private boolean isRefreshing = true;//标识是否正在刷新
	private boolean hasMoreData = true;

	private MyReimbursementFragmentPresenter mPresenter;
	private MyReimbursementDataListAdapter mAdapter;
	private List<MyReimbursmentBean> adpterDatas;
	private int currentpage = 1;

	/**
	 * Read from arguments in initData; 1 selects the waiting list and 2 the finished list.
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
				// The click index maps straight onto adpterDatas, so this assumes no header rows.
				BookDetailActivity.actionStart(mContext,adpterDatas.get(position).getAppointmentReimbursementCode());
			}
		});
		mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
			@Override
			public void startLoadMoreInfo() {
				// Load-more works only in mode 2 and only while hasMoreData holds; otherwise it
				// just shows a "no more data" toast.
				if(hasMoreData && 2 == reimbursement_satus){
					getMyReimbursementsData(false,reimbursement_satus);
				}else{
					ToastUtil.showToast(getActivity(),"没有更多数据");
				}
			}

			@Override
			public void startRefreshInfo() {
				getMyReimbursementsData(true,reimbursement_satus);
			}
		});
		getMyReimbursementsData(true,reimbursement_satus);
	}

	/**
	 * The parameter shadows the field of the same name. A value other than 1 or 2 sends no request
	 * at all.
	 */
	private void getMyReimbursementsData(boolean isRefrash, int reimbursement_satus) {
		if(reimbursement_satus == 1){
			mPresenter.getWaittingReimbursementData();
		}else if(reimbursement_satus == 2){
			isRefreshing = isRefrash;
			// Example: from page 2, a load-more asks for page 3, while a refresh resets to page 1.
			currentpage = isRefrash ? 1 : currentpage + 1;
			mPresenter.getFinishedReimbursementData(currentpage);
		}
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
		if(reimbursement_satus == 2){
			// The page is stepped back only after a failed load-more, and never below 1. For
			// example, if page 3 fails, currentpage returns to 2.
			if(!isRefreshing && currentpage > 1){
				currentpage--;
			}
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);
		}else{
			// In mode 1, a failure reports LOAD_MORE_FAIL with false and leaves currentpage
			// untouched.
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);	}

	}

	@Override
	public void setWattingListData(MyWaittingReimbursmentResponseBean datas) {
		dismissLoading();
		// A null waiting response keeps the current rows and only reports LOAD_MORE_NODATA.
		if (datas == null){
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
			return;
		}
		// Because mode 1 never moves currentpage off 1, each waiting response replaces the whole
		// list.
		if(currentpage == 1){
			adpterDatas.clear();
		}
		// Rows are joined in a fixed order: today, not today, then not approved. Each getter must
		// return a non-null list, because addAll would throw on null.
		adpterDatas.addAll(datas.getAppointmentTodayList());
		adpterDatas.addAll(datas.getAppointmentNotTodayList());
		adpterDatas.addAll(datas.getAppointmentPlusNotApproveList());
		mAdapter.notifyDataSetChanged();
		mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, false);

	}

	@Override
	public void setFinishedListData(List<MyReimbursmentBean> datas) {
		dismissLoading();
		// An empty page ends paging. The old rows are cleared only when the request was a refresh.
		if (datas == null || datas.size() == 0){
			hasMoreData = false;
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
			if(isRefreshing){
				adpterDatas.clear();
				mAdapter.notifyDataSetChanged();
			}
			return;
		}
		if(currentpage == 1){
			adpterDatas.clear();
		}
		adpterDatas.addAll(datas);
		mAdapter.notifyDataSetChanged();
		// Unlike a refresh in the finished-only fragment, this 5-row test covers refreshes too. A
		// refresh that returns 4 rows disables load-more.
		if(datas.size()<5){
			hasMoreData = false;
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
		}else{
			hasMoreData = true;
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
		}
	}


	@Override
	public void cancelReimberment(final String appointmentReimbursementCode, final String appointment_user_id) {
	// Only the confirm button sends the cancel request; the cancel button does nothing.
	CommonDialog.showConfirmDialog(getActivity(),"取消","确定","你确定要取消该条预约么？",new CommonDialog.DialogClickListener() {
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
		// The reload runs only when the event's int matches this fragment's mode.
		if(event.getIntType() == reimbursement_satus){
			getMyReimbursementsData(true,reimbursement_satus);
		}

	}

	@Override
	public void setCancelReimbursementResult(CommonResponseBean commBean) {
		dismissLoading();
		// On "0", the waiting list is reloaded and listeners with reimbursement_satus 2 are told
		// to refresh. On "1", ReimbursementActivity opens with the returned dates. Other codes
		// only stop the spinner.
		if("0".equals(commBean.getDataCode())){//被取消成功
			mPresenter.getWaittingReimbursementData();
			EventBus.getDefault().post(new GtasksMessageEvent(2,GtasksMessageEvent.MY_REIMBURSMENT_REFRESH));
		}else if("1".equals(commBean.getDataCode())){
			ReimbursementActivity.actionStart(getActivity(),commBean.getStartDate(),commBean.getEndDate());
		}
	}
}
