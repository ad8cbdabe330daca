/*
 * Callbacks for the pending-review list: list rows with a total page count, detailed row info,
 * load failure, dialog show and hide, and batch-approval results.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;

import java.util.List;
import java.util.Map;

/**
 * 待审核界面的IView
 */
public interface IWaitingCheckView {
    void setWaitCheckData(List<WaitingCheckFormBean2> beans);

    void hideDialog();

    void setPageTotalNums(int pageTotalNums);

    void setWaitCheckDataInfo(List<WaitingCheckFormBeanInfo> list);

    void setWaitCheckDataFail();

    void showRefreshLoadingDialog();

    /**
     * Batch results arrive as a string-to-string map.
     */
    void afterCommitBatchCheckData(Map<String,String> map);
}
