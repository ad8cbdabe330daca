/*
 * Bottom dialog that picks a date in this year or the next. The month wheel's endSelect rebuilds
 * the shared dayText list through setDayDates and clamps dayId, so the day list follows the chosen
 * month. On OK the listener gets the year position, the month and the day, each plus one, a form
 * that getSelectedTime turns into a yyyy-MM-dd string. The two isAfterToday methods compare dates
 * field by field: year, then month, then day. Both count an equal date as not earlier.
 */
package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期时间选择Dialog
 */
 public class DateTimeDialog2 extends BottomDialog {
     /**
      * All ids are zero-based positions. yearWv shows years, monthWv shows months and dayWv
      * shows days.
      */
     private int yearId;
     private int monthId;
     private int dayId;
     /**
      * The now* fields hold today's positions on the same zero-based scale, and the instance
      * isAfterToday compares against them.
      */
     private int nowYearId;
     private int nowMonthId;
     private int nowDayId;
     /**
      * Kept as fields so the month wheel's listener can reset the day wheel.
      */
     WheelView yearWv;
     WheelView monthWv;
     WheelView dayWv;
    private ArrayList<String> yearText =new ArrayList<>();
    private ArrayList<String> monthText =new ArrayList<>();
    private ArrayList<String> dayText= new ArrayList<>();

    private IDateTimeSelectListener iDateTimeSelectListener;

    private DateTimeDialog2(Context context, View view) {
        super(context, view);
        init(view);
    }


    public static DateTimeDialog2 create(Context context, String title) {
        View view = View.inflate(context, R.layout.dialog_date_time, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        return new DateTimeDialog2(context, view);
    }

    private void init(View view) {
        yearWv = (WheelView) view.findViewById(R.id.date_wv);
        monthWv = (WheelView) view.findViewById(R.id.hour_wv);
        dayWv = (WheelView) view.findViewById(R.id.minute_wv);
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and DAY_OF_MONTH one-based, so both become wheel positions;
        // the 5th of the third month gives 2 and 4.
        nowMonthId =(calendar.get(Calendar.MONTH));
        nowDayId =(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        monthId = nowMonthId;
        dayId = nowDayId;
        // Two years are offered, this year at position 0 and the next at position 1; this year is
        // selected.
        yearId = 0;
        nowYearId = 0;
        yearText.add(nowYear + "年");
        yearText.add((nowYear + 1) + "年");
        yearWv.setData(yearText);
        yearWv.setDefault(yearId);
        yearWv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                yearId = id;
            }

            @Override
            public void selecting(int id, String text) {

            }

        });

        //月
        for (int i = 1; i < 13; i++) {
            monthText.add(i + "月");
        }

        monthWv.setData(monthText);
        monthWv.setDefault(monthId);
        monthWv.setOnSelectListener(new WheelView.OnSelectListener() {

            // A month change rebuilds the day list for that month. dayId is kept, limited to the
            // last day of that month, and set again as the day wheel's default.
            @Override
            public void endSelect(int id, String text) {
                monthId = id;
                // setDayDates takes a one-based month, hence monthId plus one.
                setDayDates(monthId + 1);
                // For example, dayId 30 (the 31st) with April, which has 30 entries, becomes 29;
                // moving back to a 31-day month keeps 29.
                if (dayId >= dayText.size()) {
                    dayId = dayText.size() - 1;
                }
                dayWv.setData(dayText);
                dayWv.setDefault(dayId);
            }

            @Override
            public void selecting(int id, String text) {

            }

        });

        //日
        setDayDates(monthId+1);
        // Today can be past the list's end only on 29 February, since setDayDates gives February
        // 28 entries; dayId 28 then becomes 27.
        if (dayId >= dayText.size()) {
            dayId = dayText.size() - 1;
        }
        dayWv.setData(dayText);
        dayWv.setDefault(dayId);
        dayWv.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                // Only the day wheel's endSelect sets dayId directly; the month listener may also
                // lower it.
                dayId = id;
            }

            @Override
            public void selecting(int id, String text) {

            }

        });

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDateTimeSelectListener != null) {
                    // All three values are one-based, so a year of 1 means this year, matching the
                    // mapping in getSelectedTime. This handler does not call dismiss.
                    iDateTimeSelectListener.onDateTimeSelect(
                            yearId+1,monthId+1,dayId+1);
                }
            }
        });
    }

    /**
     * Refills and returns the shared dayText list, so the list already given to the day wheel
     * changes too. Months 1–12 give 31, 28 or 30 entries; February always has 28. Any other value
     * leaves the list empty.
     */
    private ArrayList<String> setDayDates(int monthId) {
        dayText.clear();
        switch (monthId) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int i = 1; i < 32; i++) {
                    dayText.add(i + "日");
                }
                break;
            case 2:
                for (int i = 1; i < 29; i++) {
                    dayText.add(i + "日");
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int i = 1; i < 31; i++) {
                    dayText.add(i + "日");
                }
        }
        // The callers here ignore the returned list and rely on dayText having been refilled.
        return dayText;
    }

    public void setIDateTimeSelectListener(IDateTimeSelectListener dateTimeSelectListener) {
        iDateTimeSelectListener = dateTimeSelectListener;
    }

    /**
     * 判断所选日期是否不早于今天
     *
     * @param yearId  年
     * @param monthId 月
     * @param dayId   日
     * @return
     */
    public boolean isAfterToday(int yearId, int monthId, int dayId) {
        // Arguments must be zero-based positions, like the fields. With today at month 4, day 9:
        // (0, 4, 8) is false, (0, 5, 8) is true through the month check, and (1, 2, 0) is true
        // through the year check.
        if (yearId < nowYearId) {
            return false;
        }
        if (monthId < nowMonthId) {
            return yearId > nowYearId;
        }
        if (dayId < nowDayId) {
            if (yearId > nowYearId) {
                return true;
            } else {
                return monthId > nowMonthId;
            }
        }
        return true;
    }

    public static boolean isAfterToday(int yearId, int monthId, int dayId,int startYearId, int startMonthId, int startDayId) {
        // Logs both dates under the tag hh before comparing.
        Log.i("hh","结束年"+yearId+"月"+monthId+"日"+dayId+"开始年"+startYearId+"月"+startMonthId+"日"+startDayId);
        // Follows the same field-by-field order as the instance method, with the start date in
        // place of today. Both dates must use the same numbering, and equal dates return true.
        if (yearId < startYearId) {
            return false;
        }
        if (monthId < startMonthId) {
            return yearId > startYearId;
        }
        if (dayId < startDayId) {
            if (yearId > startYearId) {
                return true;
            } else {
                return monthId > startMonthId;
            }
        }
        return true;
    }

    /**
     * Position 1 maps to this year and every other value to the next. Month and day are
     * zero-padded to two digits, e.g. (2, 3, 7) in 2026 gives "2027-03-07".
     */
    public static String getSelectedTime(int yearId, int monthId, int dayId) {
        StringBuilder selectedTime = new StringBuilder();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        if (yearId == 1) {
            selectedTime.append(nowYear + "-");
        } else {
            selectedTime.append((nowYear + 1) + "-");
        }
        if (monthId < 10) {
            selectedTime.append("0" + monthId);
        } else {
            selectedTime.append(monthId);
        }
        if (dayId < 10) {
            selectedTime.append("-0" + dayId);
        } else {
            selectedTime.append("-" + dayId);
        }
        return selectedTime.toString();
    }

    public interface IDateTimeSelectListener {
        void onDateTimeSelect(int year,int month,int day);
    }

}
