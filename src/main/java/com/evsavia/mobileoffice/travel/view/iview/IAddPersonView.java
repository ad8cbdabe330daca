/*
 * One callback through which the loaded AddPersonBean reaches the view.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.AddPersonBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IAddPersonView extends IBaseView {
    void setPersonData(AddPersonBean datas);
}
