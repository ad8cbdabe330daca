package com.evsavia.mobileoffice.view.activity;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.old.activity.MineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void clearingTheCacheEmptiesItAndTheShownSizeFollows() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/cached.bin");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        MineActivity mine = MineTab.open(server.server());
        mine.findViewById(R.id.module_setting).performClick();
        SettingActivity setting = MineTab.follow(SettingActivity.class);
        ListView list = (ListView) setting.findViewById(R.id.lv_setting);
        assertEquals("3 MB", cacheSize(list));

        shadowOf(list).performItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("清除缓存数据成功", MineTab.toast());
        assertFalse(cached.exists());
        assertEquals("0 KB", cacheSize(list));
    }

    private static String cacheSize(ListView list) {
        TextView row = (TextView) list.getChildAt(3).findViewById(R.id.tv_function_name);
        assertEquals("清除缓存", row.getText().toString());
        return ((TextView) list.getChildAt(3).findViewById(R.id.settings_itemCacheRight)).getText().toString();
    }
}
