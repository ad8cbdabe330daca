/*
 * One callback through which the view receives an EntrustModuleBean once it is loaded.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.EntrustModuleBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IEntrustModuleView extends IBaseView {
    void setEntrustData(EntrustModuleBean entrustModuleBean);
}
