/*
 * Callback contract through which business-management results reach a screen, each method handing
 * over one list of implementation groups, group engineers, reject types, RootCauseBean items or
 * YeguanHelpDeskBean entries. The loading, user-info, dictionary and image callbacks come from
 * IWorkBaseView.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.ItsmRejectTypeBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupEngineerBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupImplBean;
import com.evsavia.mobileoffice.itsm.beans.RootCauseBean;
import com.evsavia.mobileoffice.itsm.beans.YeguanHelpDeskBean;

import java.util.List;

public interface IBusinessManagermentView extends IWorkBaseView {
    void getItsmSelectGroupImpl(List<ItsmSelectGroupImplBean> itsmSelectGroupImplBeanList);

    void getItsmSelectGroupEngineer(List<ItsmSelectGroupEngineerBean> itsmSelectGroupEngineerBeanList);

    void getItsmRejectType(List<ItsmRejectTypeBean> itsmRejectTypeBeanList);

    void getItsmReason(List<RootCauseBean> rootCauseBeanList);

    void getYeguanHelpDesk(List<YeguanHelpDeskBean> yeguanHelpDeskBeanList);
}
