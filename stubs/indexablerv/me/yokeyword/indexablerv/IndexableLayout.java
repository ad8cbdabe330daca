// Stand-in for indexablerv's IndexableLayout: a RecyclerView list grouped under the first pinyin letter of each item's index text, with header sections, section titles, a letter bar and a centred letter overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter<?> adapter;
    private final List<SimpleHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private boolean showAllLetter = true;
    private int compareMode;
    private boolean overlayCenter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        overlay.setBackground(background);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** true: the letter bar always shows A-Z and #; false: only the letters that have items. */
    public void showAllLetter(boolean showAllLetter) {
        this.showAllLetter = showAllLetter;
        refresh();
    }

    /** This stand-in draws no sticky section title, which is what false asks for. */
    public void setStickyEnable(boolean stickyEnable) {
    }

    /** 0: items of a section are sorted by the pinyin of their index text; any other value keeps the given order. */
    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
        refresh();
    }

    /** While the letter bar is touched, its letter is shown large in the middle of the list. */
    public void setOverlayStyle_Center() {
        overlayCenter = true;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
        }
        refresh();
    }

    public void addHeaderAdapter(SimpleHeaderAdapter<?> headerAdapter) {
        if (headerAdapter != null && !headerAdapters.contains(headerAdapter)) {
            headerAdapter.layout = this;
            headerAdapters.add(headerAdapter);
            refresh();
        }
    }

    public void removeHeaderAdapter(SimpleHeaderAdapter<?> headerAdapter) {
        if (headerAdapters.remove(headerAdapter)) {
            headerAdapter.layout = null;
            refresh();
        }
    }

    /** Rebuilds the rows: header sections first, then one section per letter A-Z, then #. */
    void refresh() {
        rows.clear();
        if (adapter == null) {
            indexBar.setLetters(new ArrayList<String>(), new ArrayList<Integer>());
            rowAdapter.notifyDataSetChanged();
            return;
        }
        List<String> barLetters = new ArrayList<>();
        List<Integer> barPositions = new ArrayList<>();
        for (SimpleHeaderAdapter<?> header : headerAdapters) {
            if (header.getIndex() != null) {
                barLetters.add(header.getIndex());
                barPositions.add(rows.size());
            }
            if (header.getIndexTitle() != null) {
                rows.add(Row.title(header.getIndexTitle()));
            }
            for (Object item : header.getItems()) {
                rows.add(Row.extra(header, item));
            }
        }
        List<Entry> entries = new ArrayList<>();
        List<? extends IndexableEntity> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            entries.add(new Entry(items.get(i), i));
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                int byLetter = ALL_LETTERS.indexOf(a.letter) - ALL_LETTERS.indexOf(b.letter);
                if (byLetter != 0 || compareMode != 0) {
                    return byLetter;
                }
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        String letter = null;
        for (Entry entry : entries) {
            if (!entry.letter.equals(letter)) {
                letter = entry.letter;
                if (!showAllLetter) {
                    barLetters.add(letter);
                    barPositions.add(rows.size());
                }
                rows.add(Row.title(letter));
            }
            rows.add(Row.content(entry.entity, entry.originalPosition));
        }
        if (showAllLetter) {
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                String each = String.valueOf(ALL_LETTERS.charAt(i));
                barLetters.add(each);
                barPositions.add(sectionAtOrAfter(each));
            }
        }
        indexBar.setLetters(barLetters, barPositions);
        rowAdapter.notifyDataSetChanged();
    }

    /** Row of the first letter section at or after the given letter (the last section if none). */
    private int sectionAtOrAfter(String letter) {
        int wanted = ALL_LETTERS.indexOf(letter);
        int last = -1;
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row.type == IndexableAdapter.TYPE_TITLE && row.title.length() == 1
                    && ALL_LETTERS.contains(row.title)) {
                last = i;
                if (ALL_LETTERS.indexOf(row.title) >= wanted) {
                    return i;
                }
            }
        }
        return last;
    }

    private void scrollToRow(int position) {
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Pinyin of the Chinese characters (read by phrase where pinyin4j knows the phrase), other characters kept; lower case. */
    private static String toPinyin(String text) {
        try {
            return PinyinHelper.toHanYuPinyinString(text, PINYIN_FORMAT, "", true).toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return text.toLowerCase(Locale.ROOT);
        }
    }

    private static final class Entry {
        final IndexableEntity entity;
        final int originalPosition;
        final String pinyin;
        final String letter;

        Entry(IndexableEntity entity, int originalPosition) {
            this.entity = entity;
            this.originalPosition = originalPosition;
            String field = entity.getFieldIndexBy();
            field = field == null ? "" : field.trim();
            entity.setFieldIndexBy(field);
            pinyin = toPinyin(field);
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
    }

    private static final class Row {
        int type;
        String title;
        Object entity;
        int originalPosition = -1;
        AbstractHeaderFooterAdapter<?> owner;

        static Row title(String title) {
            Row row = new Row();
            row.type = IndexableAdapter.TYPE_TITLE;
            row.title = title;
            return row;
        }

        static Row content(Object entity, int originalPosition) {
            Row row = new Row();
            row.type = IndexableAdapter.TYPE_CONTENT;
            row.entity = entity;
            row.originalPosition = originalPosition;
            return row;
        }

        static Row extra(AbstractHeaderFooterAdapter<?> owner, Object entity) {
            Row row = new Row();
            row.type = owner.getItemViewType();
            row.owner = owner;
            row.entity = entity;
            return row;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == IndexableAdapter.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder;
            if (viewType == IndexableAdapter.TYPE_CONTENT) {
                holder = adapter.onCreateContentViewHolder(parent);
            } else {
                holder = ownerOf(viewType).onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position < 0 || position >= rows.size()) {
                        return;
                    }
                    Row row = rows.get(position);
                    if (row.owner != null) {
                        row.owner.onItemClick(v, position, row.entity);
                    } else if (row.type == IndexableAdapter.TYPE_CONTENT) {
                        adapter.dispatchItemClick(v, row.originalPosition, position, row.entity);
                    }
                }
            });
            return holder;
        }

        private AbstractHeaderFooterAdapter<?> ownerOf(int viewType) {
            for (Row row : rows) {
                if (row.owner != null && row.type == viewType) {
                    return row.owner;
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == IndexableAdapter.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.owner != null) {
                row.owner.bind(holder, row.entity);
            } else {
                bindContent(adapter, holder, row.entity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends IndexableEntity> void bindContent(IndexableAdapter<T> adapter,
                                                                RecyclerView.ViewHolder holder, Object entity) {
        adapter.onBindContentViewHolder(holder, (T) entity);
    }

    /** The letters down the right edge; touching one scrolls the list to its section. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private List<Integer> positions = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters, List<Integer> positions) {
            this.letters = letters;
            this.positions = positions;
            invalidate();
        }

        private float itemHeight() {
            return letters.isEmpty() ? 0 : Math.min(getHeight() / (float) letters.size(), paint.getTextSize() * 1.6f);
        }

        private float top() {
            return (getHeight() - itemHeight() * letters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float itemHeight = itemHeight();
            float top = top();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, top + itemHeight * (i + 0.75f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            float itemHeight = itemHeight();
            int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - top()) / itemHeight);
            index = Math.max(0, Math.min(index, letters.size() - 1));
            if (overlayCenter) {
                overlay.setText(letters.get(index));
                overlay.setVisibility(VISIBLE);
            }
            scrollToRow(positions.get(index));
            return true;
        }
    }
}
