package com.evsavia.mobileoffice.view.fragment.basic;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    public static class PlainFragment extends BaseFragment {
        int dataLoads;
        int lazyLoads;

        @Override
        public View initView() {
            return new FrameLayout(mContext);
        }

        @Override
        public void initData() {
            dataLoads++;
        }

        @Override
        protected void lazyLoad() {
            lazyLoads++;
        }
    }

    public static class SubscribingFragment extends PlainFragment {
        String received;

        @Subscribe
        public void onEventMainThread(String event) {
            received = event;
        }
    }

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void fragmentWithoutSubscriberStartsAndSubscriberGetsEventsUntilDestroyed() {
        FragmentActivity activity = host();
        PlainFragment plain = new PlainFragment();
        SubscribingFragment subscriber = new SubscribingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, plain)
                .add(android.R.id.content, subscriber)
                .commitNow();

        assertNotNull(plain.getView());
        assertEquals(1, plain.dataLoads);
        assertFalse(EventBus.getDefault().isRegistered(plain));

        EventBus.getDefault().post("刷新");
        assertEquals("刷新", subscriber.received);

        activity.getSupportFragmentManager().beginTransaction().remove(subscriber).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(subscriber));
    }

    @Test
    public void lazyLoadRunsOnlyWhenShownAfterTheViewExists() {
        PlainFragment fragment = new PlainFragment();
        fragment.setUserVisibleHint(true);
        assertEquals(0, fragment.lazyLoads);

        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(false);
        assertFalse(fragment.isVisible);
        fragment.setUserVisibleHint(true);

        assertTrue(fragment.isVisible);
        assertEquals(1, fragment.lazyLoads);
    }
}
