/*
 * View contract whose one extra callback receives an add result as text.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IAddNumChecktView extends IBaseView{

    void showAddResult(String result);
}
