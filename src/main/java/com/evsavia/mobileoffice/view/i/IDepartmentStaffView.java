/*
 * Extends IBaseView to receive a department's staff as a Node list, plus a collected flag.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IDepartmentStaffView extends IBaseView{

    void getIsCollection(boolean isCollection);

    void getIDepartmentStaffData(List<Node> info);

}
