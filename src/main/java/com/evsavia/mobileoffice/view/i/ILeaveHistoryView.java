package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.HistoryRecordNewBean;

import java.util.List;

/**
 * Search and query results both carry a flag saying whether the request succeeded.
 */
public interface ILeaveHistoryView {
    void dismiss();

    void searchSuccess(boolean isSuccess, List<HistoryRecordNewBean.TblBean> mTblBeanList);

    void querySuccess(boolean isSuccess, List<HistoryRecordNewBean.TblBean> mTblBeanList);
}
