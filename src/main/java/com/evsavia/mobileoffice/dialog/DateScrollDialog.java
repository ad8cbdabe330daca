/*
 * Bottom dialog with three wheels for year, month and day, reporting the choice through
 * IDateTimeSelectListener when OK is pressed. The year wheel offers the seven years ending with
 * the current one. init fills the label lists and sets today as each wheel's default. The wheel
 * callbacks keep the current choice in mYear, mMonthIndex and mDayIndex. The day wheel lists 31
 * entries for every month, so the OK handler clamps the day to the chosen month's length before
 * reporting. The constructor is private, and instances come from create, which inflates the
 * layout.
 */
package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择Dialog
 */
public class DateScrollDialog extends BottomDialog {
    /**
     * Date picker. The year is reported as picked; month and day as zero-based list positions.
     */
    private ArrayList<String> years = new ArrayList<>();
    /**
     * Twelve labels from 1月 to 12月; a label's index is the zero-based month.
     */
    private ArrayList<String> month = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    /**
     * Starts as the current year and is replaced by the year parsed from the picked label.
     */
    private int mYear = -1;
    private int mMonthIndex = -1;
    private int mDayIndex = -1;

    private IDateTimeSelectListener iDateTimeSelectListener;

    private DateScrollDialog(Context context, View view) {
        super(context, view);
        init(view);
    }


    public static DateScrollDialog create(Context context) {
        View view = View.inflate(context, R.layout.dialog_date_scroll, null);
        return new DateScrollDialog(context, view);
    }

    private void init(View view) {
        //选择年
        Calendar calendar = Calendar.getInstance();
        years.clear();
        mYear = calendar.get(Calendar.YEAR);
        for (int i = -7; i < 0 ; i++) {
            years.add(((mYear+i+1) + "年"));
        }
        final WheelView yearwv = (WheelView) view.findViewById(R.id.year_wv);
        yearwv.setData(years);
        // The current year, the last entry, is the default; the year picked is passed on as is.
        yearwv.setDefault(years.size() - 1);
        yearwv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Strips the 年 suffix and parses the number, so mYear holds the actual year rather
                // than a wheel position.
                mYear = Integer.parseInt(text.replace("年", ""));
            }

            @Override
            public void selecting(int id, String text) {
            }

        });
        //选择月
        month.clear();
        for (int i = 1; i < 13; i++) {
            month.add((i + "月"));
        }
        // Calendar.MONTH is already zero-based, matching the index of its label in month.
        mMonthIndex = calendar.get(Calendar.MONTH);
        WheelView monthwv = (WheelView) view.findViewById(R.id.month_wv);
        monthwv.setData(month);
        monthwv.setDefault(mMonthIndex);
        monthwv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The month is updated both while scrolling and at the end, unlike the year and
                // day wheels, which update only at the end.
                mMonthIndex = month.indexOf(text);
            }

            @Override
            public void selecting(int id, String text) {
                mMonthIndex = month.indexOf(text);
            }
        });

        //选择日
        days.clear();
        for (int i = 1; i < 32; i++) {
            days.add((i + "日"));
        }
        // DAY_OF_MONTH is one-based, so subtracting one gives the label index; the 15th is index
        // 14.
        mDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        WheelView daywv = (WheelView) view.findViewById(R.id.day_wv);
        daywv.setData(days);
        daywv.setDefault(mDayIndex);
        daywv.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                mDayIndex = days.indexOf(text);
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
                // Without a listener, pressing OK neither reports nor closes the dialog.
                if (iDateTimeSelectListener != null) {
                    // Month index 1 is February: any day past its last day (index 27, or 28 in a
                    // leap year) is clamped to that day. Indices 3, 5, 8 and 10 are the 30-day
                    // months, so the 31st (index 30) becomes the 30th (index 29).
                    if (mMonthIndex == 1) {
                        // The clamp overwrites mDayIndex itself. After the 31st and February in a
                        // common year, the index stays 27 until the day wheel moves.
                        mDayIndex = Math.min(mDayIndex, ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0) ? 28 : 27);
                    } else if (mMonthIndex == 3 || mMonthIndex == 5 || mMonthIndex == 8 || mMonthIndex == 10) {
                        mDayIndex = mDayIndex == 30 ? 29 : mDayIndex;
                    }
                    iDateTimeSelectListener.onDateTimeSelect(
                            mYear,
                            mMonthIndex,
                            mDayIndex);
                    dismiss();
                }
            }
        });
    }

    public void setIDateTimeSelectListener(IDateTimeSelectListener dateTimeSelectListener) {
        iDateTimeSelectListener = dateTimeSelectListener;
    }

    public interface IDateTimeSelectListener {
        void onDateTimeSelect(int year,int month,int day);
    }

}
