/*
 * Single callback telling the view whether sending an email succeeded.
 */
package com.evsavia.mobileoffice.view.i;

public interface ISendEmailView {

    void sendEmailSuccess(boolean isSuccess);

}
