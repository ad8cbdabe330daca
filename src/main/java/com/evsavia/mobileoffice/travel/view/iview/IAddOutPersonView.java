/*
 * Declares no methods of its own, so implementers only fulfil IBaseView.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IAddOutPersonView extends IBaseView {
}
