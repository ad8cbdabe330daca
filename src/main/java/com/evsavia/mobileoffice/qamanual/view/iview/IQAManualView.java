/*
 * View contract through which a presenter delivers QA manual data, a page of manual list items or
 * search-detail results to the screen showing them.
 */
package com.evsavia.mobileoffice.qamanual.view.iview;

import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QAManualListBeans;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * QA系统>>手册
 *
 */
public interface IQAManualView extends IBaseView {
    void setQAManual(ManualBeans maps);

    void setManualByPage(QAManualListBeans qaManualListBeans);

    /**
     * Called with one page of search results; the receiver decides how to merge it with pages it
     * already shows.
     */
    void setQASearchDetail(QADataBean qaDataBean);
}
