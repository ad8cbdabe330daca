package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaDetailFormBean;

public interface IShiJiaDetailView {       // 事假详情
    /**
     * isReapply tells the view whether this detail is opened for reapplying.
     */
    void setDetailFormInfo(boolean isReapply, ShiJiaDetailFormBean bean);
}
