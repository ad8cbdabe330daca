/*
 * Splits pending-item delivery into two callbacks, one for pull-down refresh and one for
 * load-more, so a screen can tell which action produced each list.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.PendingItemBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IPendingView extends IBaseView {
    /**
     * 获取 下拉刷新的 数据
     */
    void getRefreshDatas(List<PendingItemBean> refreshDatas);

    /**
     * 获取 加载更多 的 数据
     */
    void getLoadMoreDatas(List<PendingItemBean> loadMoreDatas);

}
