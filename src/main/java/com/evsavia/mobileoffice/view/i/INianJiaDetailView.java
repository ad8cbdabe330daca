package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaDetailFormBean;

public interface INianJiaDetailView {       // 年假详情

    /**
     * isReapply tells the view whether this detail is opened for reapplying.
     */
    void setDetailFormInfo(boolean isReapply, NianJiaDetailFormBean bean);

}
