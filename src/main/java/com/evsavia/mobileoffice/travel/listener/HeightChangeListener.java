/*
 * Declares a single callback that hands an integer height to its implementer.
 */
package com.evsavia.mobileoffice.travel.listener;

public interface HeightChangeListener {
    void resetViewPagerHight(int height);
}
