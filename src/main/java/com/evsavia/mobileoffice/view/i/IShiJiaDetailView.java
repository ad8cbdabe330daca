package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaDetailFormBean;

public interface IShiJiaDetailView {       // 事假详情
    /**
     * isSuccess tells the view whether the form loaded; on failure bean is null.
     */
    void setDetailFormInfo(boolean isSuccess, ShiJiaDetailFormBean bean);
}
