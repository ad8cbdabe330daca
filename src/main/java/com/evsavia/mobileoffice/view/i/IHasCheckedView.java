/*
 * Paged list callbacks: row data and matching info lists for each page, total page count, refresh
 * indicator show and hide, and a load failure.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;

import java.util.List;

public interface IHasCheckedView {

    void setHasCheckedData(List<WaitingCheckFormBean2> datas);

    void setHasCheckedDataInfo(List<WaitingCheckFormBeanInfo> infoDatas);

    void setPageTotalNums(int pageTotalNums);

    void showRefreshLoadingDialog();

    void hideDialog();

    void setHasCheckedDataFail();

}
