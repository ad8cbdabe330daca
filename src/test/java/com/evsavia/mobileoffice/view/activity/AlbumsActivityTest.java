package com.evsavia.mobileoffice.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.FakeMediaStore;
import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Set;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album picker whose result FeedBackActivity takes (request and result code 1, "SelectImg");
 * nothing in the app starts it, so it is started here as the feedback screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private FakeMediaStore media;

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        media = FakeMediaStore.install(new File(RuntimeEnvironment.getApplication().getCacheDir(), "media"));
    }

    @Test
    public void photosPickedInAFolderGoToTheFeedback() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera");
        File screenshots = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Screenshots");
        camera.mkdirs();
        screenshots.mkdirs();
        for (int i = 1; i <= 4; i++) {
            media.add(FeedBackActivityTest.photo("Camera/IMG_" + i + ".png"), "image/png");
        }
        media.add(FeedBackActivityTest.photo("Screenshots/shot.png"), "image/png");
        MineTab.open().findViewById(R.id.module_feedback).performClick();
        FeedBackActivity feedback = MineTab.follow(FeedBackActivity.class);

        final AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        final GridView grid = (GridView) albums.findViewById(R.id.gv_albums);
        waitFor(() -> grid.getAdapter() != null);
        // the folder with the most pictures first
        assertEquals("Camera", text(albums, R.id.tv_path));
        assertEquals("4", text(albums, R.id.tv_count));

        // another folder from the list, and back
        pickFolder(albums, "Screenshots");
        assertEquals("1", text(albums, R.id.tv_count));
        pickFolder(albums, "Camera");

        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).findViewById(R.id.item_iv).performClick();
        }
        assertEquals("最多选择三张图片。", Screens.toast());
        albums.findViewById(R.id.title_right_tv).performClick();

        assertTrue(albums.isFinishing());
        assertEquals(1, shadowOf(albums).getResultCode());
        Intent picked = shadowOf(albums).getResultIntent();
        assertEquals(3, ((Set<?>) picked.getSerializableExtra("SelectImg")).size());
        shadowOf(feedback).callOnActivityResult(1, shadowOf(albums).getResultCode(), picked);
        assertEquals(4, ((GridView) feedback.findViewById(R.id.gv_feed_add_photo)).getAdapter().getCount());
    }

    @Test
    public void cameraPicturesWithUpperCaseSuffixesAreListed() throws Exception {
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM").mkdirs();
        media.add(FeedBackActivityTest.photo("DCIM/IMG_1.JPG"), "image/jpeg");
        media.add(FeedBackActivityTest.photo("DCIM/IMG_2.JPG"), "image/jpeg");

        final AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        final GridView grid = (GridView) albums.findViewById(R.id.gv_albums);
        waitFor(() -> grid.getAdapter() != null || albums.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DCIM", text(albums, R.id.tv_path));
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void withoutPicturesTheAlbumSaysSoAndCloses() throws Exception {
        final AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        waitFor(albums::isFinishing);
        assertEquals("暂无图片信息！", Screens.toast());
    }

    private static void pickFolder(AlbumsActivity albums, String name) {
        albums.findViewById(R.id.rl_bottom).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView folders = (ListView) popup.getContentView().findViewById(R.id.lv_image_dir);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            TextView folder = (TextView) folders.getAdapter().getView(i, null, folders).findViewById(R.id.tv_dir_name);
            if (name.equals(folder.getText().toString())) {
                shadowOf(folders).performItemClick(i);
                assertEquals(name, text(albums, R.id.tv_path));
                return;
            }
        }
        throw new AssertionError("no folder " + name);
    }

}
