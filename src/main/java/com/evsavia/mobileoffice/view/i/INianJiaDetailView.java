package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaDetailFormBean;

public interface INianJiaDetailView {       // 年假详情

    /**
     * isSuccess tells the view whether the form loaded; on failure bean is null.
     */
    void setDetailFormInfo(boolean isSuccess, NianJiaDetailFormBean bean);

}
