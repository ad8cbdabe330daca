/*
 * Extends IBaseView to receive a contact's detail bean, a collected flag, and a collect info
 * string.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ContactsDetailBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IContactsDetailView extends IBaseView{

    void getIsCollection(boolean isCollection);

    void getContactsDetail(ContactsDetailBean detailBean);

    void getIsCollect(String info);

}
