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
public class SlipPButtonTest {

    private void tap(SlipPButton button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void onlyTheUserTogglingTheSwitchIsReported() {
        SlipPButton button = new SlipPButton(RuntimeEnvironment.getApplication());
        button.layout(0, 0, 100, 50);
        final List<Boolean> changes = new ArrayList<>();
        button.SetOnChangedListener(new SlipPButton.OnChangedListener() {
            @Override
            public void OnChanged(SlipPButton slipButton, boolean checkState) {
                changes.add(checkState);
            }
        });

        // restoring a saved state is not a change
        button.setChecked(true);
        tap(button);
        tap(button);
        button.setEnabled(false);
        tap(button);

        assertEquals(Arrays.asList(false, true), changes);
    }
}
