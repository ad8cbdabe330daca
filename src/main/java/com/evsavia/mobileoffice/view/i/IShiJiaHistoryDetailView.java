package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaHistoryDetailBean;

public interface IShiJiaHistoryDetailView {

    /**
     * One bean type serves both modes; isHistory tells the view which one to render.
     */
    void showHistoryDetail(boolean isHistory, ShiJiaHistoryDetailBean bean);
}
