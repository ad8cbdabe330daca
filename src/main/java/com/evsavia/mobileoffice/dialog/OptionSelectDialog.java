/*
 * Shows a bottom dialog with three wheels, each fed from its own string list, and turns the chosen
 * entries into a date-time string. create() inflates the layout and sets the title; the
 * constructor stores the lists and the default indices; init() loads the wheels and keeps each
 * wheel's last settled index. The OK view builds the string and refuses a time earlier than now
 * with a toast. Otherwise it dismisses the dialog and passes the string to the listener.
 */
package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.widget.WheelView;

import java.util.ArrayList;

public class OptionSelectDialog extends BottomDialog {
    WheelView one_wv, two_wv, three_wv;
    /**
     * The current index of each wheel. Each starts from defaultId and is updated when its wheel
     * settles, and the OK view uses them to index the lists.
     */
    private int oneId, twoId, threeId;
    private ArrayList<String> oneDatas = new ArrayList<>();
    private ArrayList<String> twoDatas = new ArrayList<>();
    private ArrayList<String> threeDatas = new ArrayList<>();
    private IDateTimeSelectListener iDateTimeSelectListener;
    /**
     * Static, so it holds the application context from the most recent create() call; it is used
     * only for the toast.
     */
    private static Context mContext;

    public OptionSelectDialog(Context context, View contentView, ArrayList<String> mOneDatas, ArrayList<String> mTwoDatas, ArrayList<String> mThreeDatas, int[] defaultId) {
        super(context, contentView);
        oneDatas = mOneDatas;
        twoDatas = mTwoDatas;
        threeDatas = mThreeDatas;

        // The defaults apply only when the array has exactly three entries; otherwise every wheel
        // starts at index 0.
        if (defaultId != null && defaultId.length == 3) {
            oneId = defaultId[0];
            twoId = defaultId[1];
            threeId = defaultId[2];
        }
        init(contentView);
    }

    /**
     * Optional. With no listener set, a valid OK just closes the dialog.
     */
    public void setIDateTimeSelectListener(IDateTimeSelectListener listener) {
        iDateTimeSelectListener = listener;
    }

    /**
     * @param context    上下文
     * @param title      标题
     * @param mOneDatas   数据
     * @param mTwoDatas   数据
     * @param mThreeDatas   数据
     * @param defaultDate 默认选中项 长度为3 --  [0]:第一列 [1]:第二列 [2]:第三列
     */
    public static OptionSelectDialog create(final Context context, String title, ArrayList<String> mOneDatas, ArrayList<String> mTwoDatas, ArrayList<String> mThreeDatas, int[] defaultDate) {
        View contentView = View.inflate(context, R.layout.dialog_option_select, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        title_tv.setText(title);
        mContext = context.getApplicationContext();
        return new OptionSelectDialog(context, contentView, mOneDatas, mTwoDatas, mThreeDatas, defaultDate);
    }

    private void init(View contentView) {
        one_wv = (WheelView) contentView.findViewById(R.id.date_wv);
        two_wv = (WheelView) contentView.findViewById(R.id.hour_wv);
        three_wv = (WheelView) contentView.findViewById(R.id.minute_wv);

        one_wv.setData(oneDatas);
        one_wv.setDefault(oneId);
        one_wv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                oneId = id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        two_wv.setData(twoDatas);
        two_wv.setDefault(twoId);
        two_wv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // When the second wheel settles, the third is reloaded with the same list and
                // moved back to its remembered index.
                twoId = id;
                three_wv.setData(threeDatas);
                three_wv.setDefault(threeId);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        three_wv.setData(threeDatas);
        three_wv.setDefault(threeId);
        three_wv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                threeId = id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first 10 characters of the first entry and the first 2 of each of the
                // others, and joins them as 10 characters, a space, 2, a colon and 2. Each entry
                // must be at least that long, or substring throws.
                String selectedTime = oneDatas.get(oneId).substring(0, 10) + " " + twoDatas.get(twoId).substring(0,2) + ":" + threeDatas.get(threeId).substring(0,2);
                // CalendarUtil turns the string into a Date. A time before now keeps the dialog
                // open; otherwise the dialog closes before the listener is called.
                long time = CalendarUtil.getDateWithHourS(selectedTime).getTime();
                long curtime = System.currentTimeMillis();
                if (time < curtime) {
                    ToastUtil.showLongToast(mContext, "选择时间不能小于当前时间");
                    return;
                }
                dismiss();
                if (iDateTimeSelectListener != null) {
                    iDateTimeSelectListener.onDateTimeSelect(selectedTime);
                }
            }
        });
    }

    public interface IDateTimeSelectListener {
        void onDateTimeSelect(String dateTime);
    }
}
