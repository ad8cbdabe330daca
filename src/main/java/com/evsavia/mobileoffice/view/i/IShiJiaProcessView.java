package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaProcessFormBean;

public interface IShiJiaProcessView {   // 事假进度
    /**
     * Receives the whole personal-leave progress form as one bean to display.
     */
    void setProcessFormInfo(ShiJiaProcessFormBean bean);

    /**
     * The form could not be loaded.
     */
    void dismiss();
}
