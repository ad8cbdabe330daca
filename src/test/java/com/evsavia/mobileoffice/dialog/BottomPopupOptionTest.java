package com.evsavia.mobileoffice.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomPopupOptionTest {

    @Test
    public void itemTapReportsItsPosition_titleButtonsReportAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder clicks = new StringBuilder();
        BottomPopupOption option = new BottomPopupOption(activity);
        option.setItemText("经办人", "收款人");
        option.setTitleText("全部");
        option.showPopupWindow();
        option.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicks.append(position);
            }
        });
        option.setAllClickListener(new BottomPopupOption.onPopupWindowAllClickListener() {
            @Override
            public void onAllClick() {
                clicks.append("all");
            }
        });

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("全部", ((TextView) content.findViewById(R.id.tv_popup_title)).getText().toString());
        LinearLayout items = content.findViewById(R.id.layout_popup_add);
        assertEquals(2, items.getChildCount());
        TextView second = items.getChildAt(1).findViewById(R.id.btn_popup_option);
        assertEquals("收款人", second.getText().toString());
        second.performClick();
        content.findViewById(R.id.btn_sure).performClick();

        assertEquals("1all", clicks.toString());
    }
}
