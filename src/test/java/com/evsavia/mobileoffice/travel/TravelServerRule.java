package com.evsavia.mobileoffice.travel;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.Screens;

/**
 * The office-server stand-in for a travel screen test: the app's last requests are answered before
 * it stops, so that a screen's late reload does not reach the next test.
 */
public class TravelServerRule extends OfficeServerRule {
    @Override
    protected void after() {
        try {
            Screens.settle(server());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.after();
    }
}
