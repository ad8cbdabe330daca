/*
 * Shared callbacks that the event, service and business-management views extend: a loading toggle
 * with a message, user info tagged with a load type, dictionary type lists, and the results of
 * uploading, deleting and processing photos.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.TypeBean;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IWorkBaseView extends IBaseView {
    /**
     * onfailure 显示加载圈
     */
    void showLoading(String msg, boolean isShow);

    /**
     * 拿到用户信息
     */
    void getUserInfoSuccess(WorkUserInfoBean data, int loadType);

    /**
     * 获取 字典类型
     */
    void getTypeInfoSuccess(List<TypeBean> data);

    /**
     * 拿到上传的图片资源
     */
    void getUpLoadImgSuccess(String data);

    /**
     * 删除图片信息
     */
    void getDeleteImgSuccess(int position);

    /**
     * Takes the same TypeBean list shape as getTypeInfoSuccess, so one adapter can serve both
     * results.
     */
    void getTestInfoSuccess(List<TypeBean> data);

    /**
     * 拿到 处理 拍照回来的数据
     */
    void getDealImgResult(List<UpLoadImageBean> upLoadImageBeanList, boolean isSuccess);

}
