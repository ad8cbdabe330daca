package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.HistoryRecordNewBean;

import java.util.List;

/**
 * Search and query results both carry a flag saying whether they come from load-more.
 */
public interface ILeaveHistoryView {
    void dismiss();

    void searchSuccess(boolean isLoadMore, List<HistoryRecordNewBean.TblBean> mTblBeanList);

    void querySuccess(boolean isLoadMore, List<HistoryRecordNewBean.TblBean> mTblBeanList);
}
