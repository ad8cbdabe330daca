/*
 * View callback for service work sheets that adds delivery of ServiceSystemInfoBean lists to the
 * shared IWorkBaseView callbacks.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.ServiceSystemInfoBean;

import java.util.List;

public interface IServiceWorkView extends IWorkBaseView {
    /**
     * 根据 类型拿到 二级分类
     */
    void getSystemInfoSuccess(List<ServiceSystemInfoBean> data);
}
