/*
 * View contract for the knowledge-list screen, which receives the tag list, QA data and
 * search-detail results from its presenter.
 */
package com.evsavia.mobileoffice.qamanual.view.iview;

import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

/**
 * QA系统>>知识列表
 *
 */
public interface  IQATagsActivityView extends IBaseView {

    void setTagsData(List<QATagBean> qaDataBeanList);

    void setQAData(QADataBean qaDataBean);

    void setQASearchDetail(QADataBean qaDataBean);
}
