package com.evsavia.mobileoffice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {
    private Activity activity;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private Date pickedDate;
    private String pickedText;

    private final DateTimePickerDialog.IDateTimeSelectListener dateListener = new DateTimePickerDialog.IDateTimeSelectListener() {
        @Override
        public void onDateTimeSelect(Date date, String dateText) {
            pickedDate = date;
            pickedText = dateText;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WheelView wheel(Dialog dialog, int id) {
        return (WheelView) dialog.findViewById(id);
    }

    @Test
    public void pickedDayComesBackAsDateAndText_clampedToTheMonthsLastDay() throws Exception {
        DateTimePickerDialog.showTimeDiaog(activity, "开始时间", null, format.parse("2021-03-31"), dateListener);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // 31 March, then the month wheel is turned to February: the 31st becomes the 28th
        wheel(dialog, R.id.hour_wv).setDefault(1);
        dialog.findViewById(R.id.ok_tv).performClick();

        assertEquals("2021-02-28", pickedText);
        assertEquals(format.parse("2021-02-28"), pickedDate);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dayBeforeTheStartDateIsRefusedAndTheDialogStaysOpen() throws Exception {
        DateTimePickerDialog.showTimeDiaog(activity, "结束时间", format.parse("2021-03-10"), format.parse("2021-03-15"), dateListener);
        Dialog dialog = ShadowDialog.getLatestDialog();

        wheel(dialog, R.id.minute_wv).setDefault(4); // 5 March
        dialog.findViewById(R.id.ok_tv).performClick();
        assertNull(pickedText);
        assertTrue(dialog.isShowing());

        wheel(dialog, R.id.minute_wv).setDefault(9); // 10 March, the start day itself
        dialog.findViewById(R.id.ok_tv).performClick();
        assertEquals("2021-03-10", pickedText);
    }

    @Test
    public void yearMonthDayDialogOpensOnThisYearAndReportsIt() {
        DateTimeDialog2 dialog = DateTimeDialog2.create(activity, "日期");
        dialog.setIDateTimeSelectListener(new DateTimeDialog2.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(int year, int month, int day) {
                pickedText = DateTimeDialog2.getSelectedTime(year, month, day);
            }
        });
        dialog.show();
        dialog.findViewById(R.id.ok_tv).performClick();

        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), pickedText.substring(0, 4));
    }

    static class Item implements IPickerViewData {
        private final String text;

        Item(String text) {
            this.text = text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    @Test
    public void linkedSelectReportsThePositionsAndTextsOfTheChosenItems() {
        List<Item> one = Arrays.asList(new Item("北京"), new Item("上海"));
        ArrayList<ArrayList<Item>> two = new ArrayList<>();
        two.add(new ArrayList<>(Arrays.asList(new Item("东城"))));
        two.add(new ArrayList<>(Arrays.asList(new Item("黄浦"), new Item("徐汇"), new Item("静安"))));
        final Object[] result = new Object[4];
        DateTimePickerDialog.showSelect(activity, "选择", one, two, null, new String[]{"", "", ""}, new int[]{1, 2, 0},
                new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                        result[0] = selectText;
                        result[1] = onePosition;
                        result[2] = twoPosition;
                        result[3] = threePosition;
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_tv).performClick();

        assertEquals("上海静安", result[0]);
        assertEquals(1, result[1]);
        assertEquals(2, result[2]);
        assertEquals(0, result[3]);
    }

    @Test
    public void hourListIsTwoDigitsSoOptionSelectDialogCanCutIt() {
        List<String> hours = DateTimePickerDialog.getHourList(24, "时");
        assertEquals(24, hours.size());
        assertEquals("09时", hours.get(9));
        assertEquals("23时", hours.get(23));
    }

    @Test
    public void dateRangeDialogShowsTheTitleSetOnIt() {
        ShowDDialog dialog = new ShowDDialog(activity);
        dialog.setInfo("报销时间");
        dialog.show();

        assertEquals("报销时间", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
