// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's title views with its indicator on top; it tells titles and indicator where the pager is, and turns a tapped title into a page change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** In adjust mode the titles share the width equally; otherwise each takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        rebuild();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        indicator = null;
        selectedIndex = -1;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                View view = (View) title;
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView(view, params);
                if (!view.hasOnClickListeners()) {
                    final int index = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTitleClick(index);
                        }
                    });
                }
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            for (int i = 1; i < count; i++) {
                titles.get(i).onDeselected(i, count);
            }
            select(0);
        }
    }

    private void onTitleClick(int index) {
        ViewParent parent = getParent();
        if (parent instanceof MagicIndicator) {
            ((MagicIndicator) parent).onTitleClick(index);
        } else {
            onPageSelected(index);
        }
    }

    private void select(int index) {
        if (index == selectedIndex || index < 0 || index >= titles.size()) {
            return;
        }
        int count = titles.size();
        if (selectedIndex >= 0 && selectedIndex < count) {
            titles.get(selectedIndex).onDeselected(selectedIndex, count);
        }
        selectedIndex = index;
        titles.get(index).onSelected(index, count);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            bounds.add(new Rect(titleContainer.getLeft() + child.getLeft(), titleContainer.getTop() + child.getTop(),
                    titleContainer.getLeft() + child.getRight(), titleContainer.getTop() + child.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            if (selectedIndex == position + 1) {
                titles.get(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
                titles.get(position).onEnter(position, count, 1 - positionOffset, false);
            } else {
                titles.get(position).onLeave(position, count, positionOffset, true);
                titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
            }
        }
    }

    public void onPageSelected(int position) {
        select(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }
}
