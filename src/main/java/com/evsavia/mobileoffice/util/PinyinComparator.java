/*
 * Orders address entries by their index letter so that "@" comes first, "#" comes last and all
 * other letters sort by String.compareTo.
 */
package com.evsavia.mobileoffice.util;

import com.evsavia.mobileoffice.modle.AddressCollectionsBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<AddressCollectionsBean> {
    @Override
    public int compare(AddressCollectionsBean o1, AddressCollectionsBean o2) {
        // Equal letters are tested first, so "@" against "@" gives 0 rather than -1. For example,
        // "@" against "B" gives -1, "C" against "#" gives -1, and "#" against "A" gives 1.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
