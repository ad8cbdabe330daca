/*
 * Adds no methods, so implementers only fulfil the IBaseView contract.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IPasswordView extends IBaseView {
}
