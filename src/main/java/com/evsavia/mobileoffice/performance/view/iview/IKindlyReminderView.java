/*
 * Callback through which a reminder screen receives a single reminder bean.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.KindlyReminderBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 温馨提醒
 */
public interface IKindlyReminderView extends IBaseView{

    void setReminder(KindlyReminderBean bean);
}
