package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.schedule.CalendarBean;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期、年份和选项选择的底部弹框（静态方法），由 BottomDialog + WheelView 组成：
 * 日期选择用 dialog_date_time 布局（年/月/日三列），日程的日期时间选择用 DateTimeDialog，
 * 选项选择用 dialog_option_select 布局（最多三列）。
 */
public class DateTimePickerDialog {

    /**
     * 选择日期（年月日）
     *
     * @param context    上下文
     * @param title      标题
     * @param startDate  可选的最早日期，为null时不限制
     * @param selectDate 默认选中的日期，为null时为今天
     * @param listener   回调选中日期（当天0点）和 yyyy-MM-dd 文本
     */
    public static void showTimeDiaog(Context context, String title, Date startDate, Date selectDate, final IDateTimeSelectListener listener) {
        final Context mContext = context;
        final Calendar select = Calendar.getInstance();
        if (selectDate != null) {
            select.setTime(selectDate);
        }
        final Date minDate = startDate == null ? null : dayStart(startDate);
        Calendar now = Calendar.getInstance();
        final int firstYear = startDate != null ? getYear(startDate) : select.get(Calendar.YEAR) - 10;
        int lastYear = Math.max(select.get(Calendar.YEAR), now.get(Calendar.YEAR)) + 10;

        View view = View.inflate(context, R.layout.dialog_date_time, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        final WheelView yearWv = (WheelView) view.findViewById(R.id.date_wv);
        final WheelView monthWv = (WheelView) view.findViewById(R.id.hour_wv);
        final WheelView dayWv = (WheelView) view.findViewById(R.id.minute_wv);
        final BottomDialog dialog = new BottomDialog(context, view);

        ArrayList<String> years = new ArrayList<>();
        for (int i = firstYear; i <= lastYear; i++) {
            years.add(i + "年");
        }
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
        // 年、月、日的当前下标
        final int[] ids = {
                Math.max(0, Math.min(select.get(Calendar.YEAR) - firstYear, years.size() - 1)),
                select.get(Calendar.MONTH),
                select.get(Calendar.DAY_OF_MONTH) - 1};
        yearWv.setData(years);
        yearWv.setDefault(ids[0]);
        monthWv.setData(months);
        monthWv.setDefault(ids[1]);
        dayWv.setData(getDayList(firstYear + ids[0], ids[1]));
        dayWv.setDefault(ids[2]);
        // 年或月变化后按该月天数重建日列表，已选的日超出时取该月最后一天
        WheelView.OnSelectListener yearMonthListener = new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                ids[0] = yearWv.getSelected();
                ids[1] = monthWv.getSelected();
                ArrayList<String> days = getDayList(firstYear + ids[0], ids[1]);
                ids[2] = Math.min(dayWv.getSelected(), days.size() - 1);
                dayWv.setData(days);
                dayWv.setDefault(ids[2]);
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        yearWv.setOnSelectListener(yearMonthListener);
        monthWv.setOnSelectListener(yearMonthListener);

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = firstYear + yearWv.getSelected();
                int month = monthWv.getSelected();
                int day = Math.min(dayWv.getSelected(), getDayList(year, month).size() - 1) + 1;
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, day);
                Date date = calendar.getTime();
                // 早于最早日期时提示，弹框不关闭
                if (minDate != null && date.before(minDate)) {
                    ToastUtil.showToast(mContext, "选择日期不能早于" + formatDate(minDate));
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateTimeSelect(date, formatDate(date));
                }
            }
        });
        dialog.show();
    }

    /**
     * 同 showTimeDiaog
     */
    public static void showTimeDiaog2(Context context, String title, Date startDate, Date selectDate, IDateTimeSelectListener listener) {
        showTimeDiaog(context, title, startDate, selectDate, listener);
    }

    /**
     * 日程的日期时间选择（DateTimeDialog：上月至下月的日期 + 时 + 分），回调 yyyy-MM-dd HH:mm 文本。
     * DateTimeDialog 总是停在当前时间，selectDate 不起作用；早于 startDate 时只提示，不回调。
     */
    public static void showTimeDiaogSchedule(final Context context, String title, final Date startDate, Date selectDate, final IDateTimeSelectListener listener) {
        DateTimeDialog dateTimeDialog = DateTimeDialog.create(context, title);
        dateTimeDialog.setIDateTimeSelectListener(new DateTimeDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(CalendarBean calendarBean, int hour, int minute) {
                if (calendarBean == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(calendarBean.getYear(), calendarBean.getMonth(), calendarBean.getDay(), hour, minute);
                Date date = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (startDate != null && date.before(startDate)) {
                    ToastUtil.showToast(context, "选择时间不能早于" + format.format(startDate));
                    return;
                }
                if (listener != null) {
                    listener.onDateTimeSelect(date, format.format(date));
                }
            }
        });
        dateTimeDialog.show();
    }

    /**
     * 选择年份（近十年，默认今年），回调该年1月1日和年份文本，如 "2018"
     */
    public static void showYearDialog(Context context, final IDateTimeSelectListener listener) {
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final List<String> years = new ArrayList<>();
        for (int i = thisYear - 10; i <= thisYear; i++) {
            years.add(String.valueOf(i));
        }
        showRegulatorySelect(context, "选择年份", years, null, null, new String[]{"", "", ""},
                new int[]{years.size() - 1, 0, 0}, new IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(Calendar.YEAR, thisYear - 10 + onePosition);
                        if (listener != null) {
                            listener.onDateTimeSelect(calendar.getTime(), years.get(onePosition));
                        }
                    }
                });
    }

    /**
     * 联动选择：第二列随第一列变化（two.get(第一列位置)），第三列随前两列变化。
     * 列表项显示 IPickerViewData.getPickerViewText()，其他对象显示 toString()。
     *
     * @param labels        每列选项后附加的文字
     * @param selectOptions 三列默认选中位置
     */
    public static <T, V, O> void showSelect(Context context, String title, final List<T> one, final ArrayList<ArrayList<V>> two,
                                            final ArrayList<ArrayList<ArrayList<O>>> three, String[] labels, int[] selectOptions,
                                            IOptionsSelectListener listener) {
        showOptions(context, title, one, two, three, true, labels, selectOptions, listener);
    }

    /**
     * 不联动的选择：三列各自独立，为null的列不显示
     */
    public static <T, V, O> void showRegulatorySelect(Context context, String title, List<T> one, List<V> two, List<O> three,
                                                      String[] labels, int[] selectOptions, IOptionsSelectListener listener) {
        showOptions(context, title, one, two, three, false, labels, selectOptions, listener);
    }

    /**
     * 两位数的序号列表，如 getHourList(24, "时") 为 "00时" ~ "23时"
     */
    public static ArrayList<String> getHourList(int count, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
        }
        return list;
    }

    private static void showOptions(Context context, String title, final List<?> one, final List<?> two, final List<?> three,
                                    final boolean linked, String[] labels, int[] selectOptions, final IOptionsSelectListener listener) {
        final String[] mLabels = new String[3];
        for (int i = 0; i < 3; i++) {
            mLabels[i] = (labels != null && labels.length > i && labels[i] != null) ? labels[i] : "";
        }
        final int[] ids = new int[3];
        if (selectOptions != null) {
            for (int i = 0; i < 3 && i < selectOptions.length; i++) {
                ids[i] = selectOptions[i];
            }
        }
        View view = View.inflate(context, R.layout.dialog_option_select, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        final WheelView[] wheels = {
                (WheelView) view.findViewById(R.id.date_wv),
                (WheelView) view.findViewById(R.id.hour_wv),
                (WheelView) view.findViewById(R.id.minute_wv)};
        final BottomDialog dialog = new BottomDialog(context, view);
        wheels[1].setVisibility(two == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(three == null ? View.GONE : View.VISIBLE);
        final ColumnFiller filler = new ColumnFiller() {
            @Override
            public void fill(int column) {
                List<?> items = column == 0 ? one : column == 1 ? two : three;
                if (items == null) {
                    return;
                }
                if (linked) {
                    items = column == 1 ? (List<?>) getOrNull(two, ids[0])
                            : column == 2 ? (List<?>) getOrNull((List<?>) getOrNull(three, ids[0]), ids[1]) : one;
                }
                ArrayList<String> texts = new ArrayList<>();
                if (items != null) {
                    for (Object item : items) {
                        texts.add(getText(item) + mLabels[column]);
                    }
                }
                if (ids[column] >= texts.size()) {
                    ids[column] = 0;
                }
                wheels[column].setData(texts);
                wheels[column].setDefault(ids[column]);
            }
        };
        for (int i = 0; i < 3; i++) {
            filler.fill(i);
            final int column = i;
            wheels[i].setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    ids[column] = id;
                    // 联动时后面的列回到第一项
                    if (linked) {
                        for (int next = column + 1; next < 3; next++) {
                            ids[next] = 0;
                            filler.fill(next);
                        }
                    }
                }

                @Override
                public void selecting(int id, String text) {
                }
            });
        }

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] positions = new int[3];
                StringBuilder selectText = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    List<?> items = i == 0 ? one : i == 1 ? two : three;
                    if (items == null) {
                        continue;
                    }
                    // 空列（getSelected 为 -1）按第一项回调
                    positions[i] = Math.max(0, wheels[i].getSelected());
                    if (linked && i > 0) {
                        items = i == 1 ? (List<?>) getOrNull(two, positions[0])
                                : (List<?>) getOrNull((List<?>) getOrNull(three, positions[0]), positions[1]);
                    }
                    Object item = getOrNull(items, positions[i]);
                    if (item != null) {
                        selectText.append(getText(item));
                    }
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(selectText.toString(), positions[0], positions[1], positions[2]);
                }
            }
        });
        dialog.show();
    }

    private interface ColumnFiller {
        void fill(int column);
    }

    private static Object getOrNull(List<?> list, int position) {
        return (list == null || position < 0 || position >= list.size()) ? null : list.get(position);
    }

    private static String getText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private static ArrayList<String> getDayList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            days.add(i + "日");
        }
        return days;
    }

    private static Date dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public interface IDateTimeSelectListener {
        void onDateTimeSelect(Date date, String dateText);
    }

    public interface IOptionsSelectListener {
        /**
         * selectText 为选中各列文字相连；位置为各列选中下标
         */
        void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition);
    }
}
