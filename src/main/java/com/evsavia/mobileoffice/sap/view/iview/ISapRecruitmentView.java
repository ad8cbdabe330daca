/*
 * Extends the base view callbacks with delivery of an SAPGroupData result.
 */
package com.evsavia.mobileoffice.sap.view.iview;

import com.evsavia.mobileoffice.sap.beans.SAPGroupData;

public interface ISapRecruitmentView extends ISapBaseView {

    void setGroupDataResult(SAPGroupData data);

}
