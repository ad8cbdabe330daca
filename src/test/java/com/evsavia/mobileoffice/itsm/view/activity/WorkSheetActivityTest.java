package com.evsavia.mobileoffice.itsm.view.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;

/** IT服务平台 on the work tab: its to-do count and the service menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private static int itsmTile(GridView grid) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            WorkBean bean = (WorkBean) grid.getAdapter().getItem(i);
            if (bean != null && "IT服务平台".equals(bean.getModuleName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theWorkTabCountsTheUsersSheetsAndOpensTheServiceMenu() throws Exception {
        WorkActivity work = Screens.tab(Screens.logIn(), R.id.tab_work, WorkActivity.class);
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        // the two open sheets the user handles: INC202406030003 and SRM202406030003
        OfficeServerRule.waitFor(() -> itsmTile(grid) >= 0
                && ((WorkBean) grid.getAdapter().getItem(itsmTile(grid))).getNeedToDoNumber() == 2);

        tapItem(grid, itsmTile(grid));
        WorkSheetActivity menu = follow();
        assertEquals("IT服务平台", ((TextView) menu.findViewById(R.id.title_center_tv)).getText().toString());
    }
}
