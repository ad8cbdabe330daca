package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaHistoryDetailBean;

public interface INianJiaHistoryDetailView {

    /**
     * isSuccess tells the view whether the detail loaded; on failure bean is null.
     */
    void showHistoryDetail(boolean isSuccess, NianJiaHistoryDetailBean bean);
}
