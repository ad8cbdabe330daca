/*
 * Binds Node lists for companies, offices, departments and employees, and receives the set of
 * collected ids, on top of the IBaseView callbacks.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;
import java.util.Set;

public interface IAddressBookView extends IBaseView {
    void bindCompanyData(List<Node> list);

    void bindOfficeData(List<Node> list);

    void bindDepartmentData(List<Node> list);

    void bindEmployeeData(List<Node> list);

    void getCollectionId(Set<String> collection);
}
