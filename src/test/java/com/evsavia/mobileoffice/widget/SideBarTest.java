package com.evsavia.mobileoffice.widget;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
public class SideBarTest {

    @Test
    public void touchingReportsEachNewLetterOnceAndHidesTheHintOnRelease() {
        SideBar sideBar = new SideBar(RuntimeEnvironment.getApplication());
        // 27 rows (A-Z and #) of 10 px each
        sideBar.layout(0, 0, 20, 270);
        TextView hint = new TextView(RuntimeEnvironment.getApplication());
        sideBar.setTextView(hint);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });

        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 15, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 18, 0));
        assertEquals("B", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());

        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 265, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 265, 0));

        assertEquals(Arrays.asList("B", "#"), letters);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }
}
