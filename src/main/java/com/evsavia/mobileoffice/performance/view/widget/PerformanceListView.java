/*
 * Custom LinearLayout for a performance score row; when it is created from XML with attributes, it
 * inflates a detail layout and attaches those views as its own children.
 */
package com.evsavia.mobileoffice.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 绩效考核成绩条目
 */

public class PerformanceListView extends LinearLayout {
    private TextView Indicator_Categories_tv;

    public PerformanceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_performance_detail,this,true);
    }
    
    public void setIndicatorCategoriestv(String detail){
    }

}
