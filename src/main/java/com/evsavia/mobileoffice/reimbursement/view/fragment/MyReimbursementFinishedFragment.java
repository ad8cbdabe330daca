/*
 * Shows the finished reimbursement appointments as a paged list that can be pulled down to reload
 * and pulled up to load more. initData wires the presenter and adapter around one shared row list
 * and requests page 1. The presenter answers through setFinishedListData or loadFail. Those
 * callbacks read isRefreshing and currentpage, which getMyReimbursementsData sets before each
 * request, to decide whether to replace or append rows and which finish state to give the refresh
 * layout. A matching GtasksMessageEvent reloads page 1, and onDestroy calls
 * ApiReimbursementLoadDatas.dispose().
 */
package com.evsavia.mobileoffice.reimbursement.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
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
 * 报销预约已完成
 */
public class MyReimbursementFinishedFragment extends BaseFragment implements IMyreimbursementFragmentView, MyReimbursementDataListAdapter.CancelReimbursementInterface{


	private PhSwipeRefreshLayout mRefresh;
	private ListView mListView;
	/**
	 * Set only in getMyReimbursementsData: true for a page-1 reload, false for a load-more. The
	 * callbacks read it to tell which kind of request just finished.
	 */
	private boolean isRefreshing = true;//标识是否正在刷新
	/**
	 * Gates pull-up loading. It is cleared when a page comes back empty, or when a load-more
	 * returns fewer than 5 rows.
	 */
	private boolean hasMoreData = true;

	private MyReimbursementFragmentPresenter mPresenter;
	private MyReimbursementDataListAdapter mAdapter;
	/**
	 * The same list instance is handed to the adapter, so it is changed in place and followed by
	 * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
	 */
	private List<MyReimbursmentBean> adpterDatas;
	/**
	 * One-based page index of the last page requested.
	 */
	private int currentpage = 1;

	/**
	 * Replaced in initData from the "reimbursement_satus" argument. It is passed to the adapter
	 * and compared with incoming events.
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
		// Needs a non-null arguments bundle; if the key is absent, getInt yields 0.
		reimbursement_satus = getArguments().getInt("reimbursement_satus");
		mPresenter = new MyReimbursementFragmentPresenter(this);
		adpterDatas = new ArrayList<>();
		mAdapter = new MyReimbursementDataListAdapter(getActivity(),reimbursement_satus,adpterDatas);
		mAdapter.setCancelReimbursementListner(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is used directly as an index into adpterDatas, so this relies on the
				// list view having no header rows.
				BookDetailActivity.actionStart(mContext,adpterDatas.get(position).getAppointmentReimbursementCode());
			}
		});
		mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
			@Override
			public void startLoadMoreInfo() {
				if(hasMoreData){
					getMyReimbursementsData(false);
				}else{
					ToastUtil.showToast(getActivity(),"没有更多数据");
				}
			}

			@Override
			public void startRefreshInfo() {
				getMyReimbursementsData(true);
			}
		});
		getMyReimbursementsData(true);
	}

	private void getMyReimbursementsData(boolean isRefrash) {
		isRefreshing = isRefrash;
		// Example: after page 3 has loaded, a pull-up requests page 4, while a pull-down always
		// goes back to page 1.
		currentpage = isRefrash ? 1 : currentpage + 1;
		mPresenter.getFinishedReimbursementData(currentpage);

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
		// A failed load-more steps the page back so the next pull retries the same page. For
		// example, if page 4 fails, currentpage returns to 3. A failed refresh leaves it at 1.
		if(!isRefreshing){
			currentpage--;
		}
		dismissLoading();
		mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);
	}

	@Override
	public void setWattingListData(MyWaittingReimbursmentResponseBean datas) {

	}

	@Override
	public void setFinishedListData(List<MyReimbursmentBean> datas) {
		dismissLoading();
		// An empty result ends paging. On a refresh it also clears the old rows so the list shows
		// empty; on a load-more the rows already shown are kept.
		if (datas == null || datas.size() == 0){
			hasMoreData = false;
			if(isRefreshing){
				adpterDatas.clear();
				mAdapter.notifyDataSetChanged();
				mRefresh.setRefreshLoadMoreInfoFinish(6, false);
			}else{
				mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
			}
			return;
		}
		// Page 1 replaces the rows; later pages append to them.
		if(currentpage == 1){
			adpterDatas.clear();
		}
		adpterDatas.addAll(datas);
		mAdapter.notifyDataSetChanged();
		// A successful refresh always re-enables load-more, whatever the row count. Only load-more
		// responses apply the 5-row test.
		if(isRefreshing){
			hasMoreData = true;
			mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, true);
		}else{
			// Fewer than 5 rows is taken as the last page. For example, 3 rows on page 2 sets
			// hasMoreData to false.
			if(datas.size()<5){
				hasMoreData = false;
				mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
			}else{
				hasMoreData = true;
				mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
			}
		}
	}


	@Override
	public void cancelReimberment(String appointmentReimbursementCode,String appointment_user_id) {
	}

	@Subscribe
	public void onEventMainThread(GtasksMessageEvent event){
		// Ignores every event type except the reimbursement refresh.
		if(event.getEventType() != GtasksMessageEvent.MY_REIMBURSMENT_REFRESH){
			return;
		}
		// Only the fragment whose reimbursement_satus equals the event's int reloads page 1.
		if(event.getIntType() == reimbursement_satus){
			getMyReimbursementsData(true);
		}

	}

	@Override
	public void setCancelReimbursementResult(CommonResponseBean commBean) {
		dismissLoading();
		// For data code "0", the waiting list is reloaded and a refresh event with int 2 is
		// posted, so subscribers whose reimbursement_satus is 2 reload. Code "1" opens
		// ReimbursementActivity with the returned start and end dates. Any other code only
		// dismisses loading.
		if("0".equals(commBean.getDataCode())){//被取消成功
			mPresenter.getWaittingReimbursementData();
			EventBus.getDefault().post(new GtasksMessageEvent(2,GtasksMessageEvent.MY_REIMBURSMENT_REFRESH));
		}else if("1".equals(commBean.getDataCode())){
			ReimbursementActivity.actionStart(getActivity(),commBean.getStartDate(),commBean.getEndDate());
		}
	}
}
