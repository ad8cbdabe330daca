// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog of one to three NumberPicker columns (linked or not) that hands the chosen positions to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String[] labels = {"", "", ""};
        private int[] selected = {0, 0, 0};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected = new int[]{option1, option2, option3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items1;
    // linked: column 2 is items2.get(pos1), column 3 is items3.get(pos1).get(pos2);
    // not linked (setNPicker): columns 2 and 3 are the lists themselves.
    private boolean linked = true;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private List<?> plain2, plain3;
    private Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        linked = true;
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        linked = false;
        items1 = options1;
        plain2 = options2;
        plain3 = options3;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        fill(0, items1, builder.selected[0]);
        fill(1, secondColumn(), builder.selected[1]);
        fill(2, thirdColumn(), builder.selected[2]);
        dialog.show();
    }

    private List<?> secondColumn() {
        if (!linked) {
            return plain2;
        }
        return pick(items2, columns[0].getValue());
    }

    private List<?> thirdColumn() {
        if (!linked) {
            return plain3;
        }
        List<?> byFirst = pick(items3, columns[0].getValue());
        return byFirst == null ? null : (List<?>) pick(byFirst, columns[1].getValue());
    }

    private static <E> E pick(List<E> list, int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    private Dialog createDialog() {
        Context context = builder.context;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, builder.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        final TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            columns[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fill(1, secondColumn(), 0);
                    fill(2, thirdColumn(), 0);
                }
            }
        });
        columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fill(2, thirdColumn(), 0);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(position(0), position(1), position(2), v);
                }
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF057DFF);
        view.setText(text);
        return view;
    }

    /** Position chosen in a column; 0 for a column that is not shown. */
    private int position(int column) {
        NumberPicker picker = columns[column];
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }

    private void fill(int column, List<?> items, int selected) {
        NumberPicker picker = columns[column];
        int count = items == null ? 0 : items.size();
        String label = builder.labels[column] == null ? "" : builder.labels[column];
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text + label;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        picker.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
