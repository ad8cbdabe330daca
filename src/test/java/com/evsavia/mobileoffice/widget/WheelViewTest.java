package com.evsavia.mobileoffice.widget;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private final List<String> events = new ArrayList<>();

    private WheelView wheel(List<String> data) {
        WheelView wheelView = new WheelView(RuntimeEnvironment.getApplication());
        wheelView.setData(data);
        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                events.add("end " + id + " " + text);
            }

            @Override
            public void selecting(int id, String text) {
                events.add("selecting " + id + " " + text);
            }
        });
        return wheelView;
    }

    @Test
    public void defaultOutsideTheDataKeepsTheFirstItem() {
        WheelView wheelView = wheel(Arrays.asList("2019年", "2020年", "2021年"));
        wheelView.setDefault(2021);
        assertEquals(0, wheelView.getSelected());
        wheelView.setDefault(2);
        assertEquals(2, wheelView.getSelected());
        // new data starts again at the first item
        wheelView.setData(Arrays.asList("1月", "2月"));
        assertEquals(0, wheelView.getSelected());
    }

    @Test
    public void draggingUpOneRowSelectsTheNextItemAndReportsItOnRelease() {
        WheelView wheelView = wheel(Arrays.asList("0时", "1时", "2时", "3时"));
        wheelView.setDefault(1);
        float row = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        wheelView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        wheelView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 300 - row, 0));
        wheelView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 300 - row, 0));

        assertEquals(Arrays.asList("selecting 2 2时", "end 2 2时"), events);
        assertEquals(2, wheelView.getSelected());
    }
}
