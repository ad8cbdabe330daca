/*
 * View callback for event work sheets that adds delivery of EventSystemInfoBean lists to the
 * shared IWorkBaseView callbacks.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.EventSystemInfoBean;

import java.util.List;

public interface IEventWorkView extends IWorkBaseView {
    /**
     * 根据 类型拿到 二级分类
     */
    void getSystemInfoSuccess(List<EventSystemInfoBean> data);
}
