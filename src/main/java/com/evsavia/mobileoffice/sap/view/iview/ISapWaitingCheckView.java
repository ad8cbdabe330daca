/*
 * Callbacks for a view that shows a tip message and receives its to-do list as a SapListBean.
 */
package com.evsavia.mobileoffice.sap.view.iview;

import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 代验
 */
public interface ISapWaitingCheckView extends IBaseView {

    void showTip(String msg);

    void getToDoList(SapListBean response);
}
