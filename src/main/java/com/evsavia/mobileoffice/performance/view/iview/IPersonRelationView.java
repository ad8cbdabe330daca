/*
 * Callbacks for a person-relation screen: one receives the relation list bean, the other signals
 * that a confirmation finished.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * Description：人员关系Iview
 */

public interface IPersonRelationView extends IBaseView {
    void setPeronRelationData(PerformancePersonRelationList bean);
    void setConfirmResult();
}
