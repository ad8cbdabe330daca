/*
 * Holds a list of TravelPersonBean items; the setter keeps the caller's list reference, not a
 * copy.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class TravelPersonListBean {

    private List<TravelPersonBean> items;

    public List<TravelPersonBean> getItems() {
        return items;
    }

    public void setItems(List<TravelPersonBean> items) {
        this.items = items;
    }
}
