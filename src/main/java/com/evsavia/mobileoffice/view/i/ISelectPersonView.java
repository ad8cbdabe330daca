/*
 * Person picker fed one tree level at a time as Node lists, from company down to employee, then
 * handed the checked ids as a Set.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;
import java.util.Set;

public interface ISelectPersonView extends IBaseView {

    void bindCompanyData(List<Node> nodes);

    void bindOfficeData(List<Node> nodes);

    void bindDepartmentData(List<Node> nodes);

    void bindEmployeeData(List<Node> nodes);

    void getCollectionId(Set<String> checkedIds);
}
