package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaHistoryDetailBean;

public interface IShiJiaHistoryDetailView {

    /**
     * isSuccess tells the view whether the detail loaded; on failure bean is null.
     */
    void showHistoryDetail(boolean isSuccess, ShiJiaHistoryDetailBean bean);
}
