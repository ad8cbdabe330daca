package com.evsavia.mobileoffice.widget;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyViewGroupTest {

    @Test
    public void selectionsAreReportedInTheOrderTheyWereMade() {
        MyViewGroup group = new MyViewGroup(RuntimeEnvironment.getApplication());
        group.addChildView(Arrays.asList("已受理", "处理中", "已解决"));
        group.setCanSelectMore(true);
        final List<List<Integer>> reports = new ArrayList<>();
        group.setOnItemsClickListener(new MyViewGroup.OnItemsClickListener() {
            @Override
            public void setOnItemsClickListener(List<Integer> mSelectPositions) {
                reports.add(mSelectPositions);
            }
        });

        group.getChildAt(2).performClick();
        group.getChildAt(0).performClick();
        group.getChildAt(2).performClick();
        assertEquals(Arrays.asList(Arrays.asList(2), Arrays.asList(2, 0), Arrays.asList(0)), reports);

        group.clear();
        assertFalse(group.getChildAt(0).isSelected());

        group.setCanSelectMore(false);
        group.getChildAt(1).performClick();
        group.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), reports.get(reports.size() - 1));
    }
}
