/*
 * Binds Node lists for four levels: companies, offices, departments and employees.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.Node;

import java.util.List;

public interface IAddressView {
   void bindCompanyData(List<Node> list);

   void bindOfficeData(List<Node> list);

   void bindDepartmentData(List<Node> list);

   void bindEmployeeData(List<Node> list);

}
