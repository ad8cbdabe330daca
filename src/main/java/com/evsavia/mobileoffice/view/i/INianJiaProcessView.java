package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaProcessFormBean;

public interface INianJiaProcessView {   // 年假进度

    /**
     * Receives the whole annual-leave progress form as one bean to display.
     */
    void setProcessFormInfo(NianJiaProcessFormBean bean);

    /**
     * The form could not be loaded.
     */
    void dismiss();

}
