package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 绩效考核详情
 */

public interface IAssessmentDetailView extends IBaseView {
    /**
     * 获取成绩详情
     */
    void getAssessmentDetail(AssessmentDetailBean bean);

}
