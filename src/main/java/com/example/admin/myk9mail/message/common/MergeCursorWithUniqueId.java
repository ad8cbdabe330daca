package com.example.admin.myk9mail.message.common;

import android.database.AbstractCursor;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 把几个同样排序的游标按 comparator 归并为一个；_id 列换成归并后的位置，保证唯一
 */
public class MergeCursorWithUniqueId extends AbstractCursor {
    private final Cursor[] mCursors;
    // 归并后每一行：{游标序号, 该游标中的位置}
    private final List<int[]> mRows = new ArrayList<>();
    private Cursor mCurrent;
    private int mIdColumn = -2;

    public MergeCursorWithUniqueId(Cursor[] cursors, Comparator<Cursor> comparator) {
        mCursors = cursors;
        for (Cursor c : cursors) {
            if (c != null) {
                c.moveToFirst();
            }
        }
        while (true) {
            int smallest = -1;
            for (int i = 0; i < cursors.length; i++) {
                Cursor c = cursors[i];
                if (c == null || c.isAfterLast()) {
                    continue;
                }
                if (smallest == -1 || comparator.compare(c, cursors[smallest]) < 0) {
                    smallest = i;
                }
            }
            if (smallest == -1) {
                break;
            }
            mRows.add(new int[]{smallest, cursors[smallest].getPosition()});
            cursors[smallest].moveToNext();
        }
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        int[] row = mRows.get(newPosition);
        mCurrent = mCursors[row[0]];
        return mCurrent.moveToPosition(row[1]);
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public String[] getColumnNames() {
        for (Cursor c : mCursors) {
            if (c != null) {
                return c.getColumnNames();
            }
        }
        return new String[0];
    }

    @Override
    public String getString(int column) {
        return column == idColumn() ? String.valueOf(getPosition()) : mCurrent.getString(column);
    }

    @Override
    public short getShort(int column) {
        return column == idColumn() ? (short) getPosition() : mCurrent.getShort(column);
    }

    @Override
    public int getInt(int column) {
        return column == idColumn() ? getPosition() : mCurrent.getInt(column);
    }

    @Override
    public long getLong(int column) {
        return column == idColumn() ? getPosition() : mCurrent.getLong(column);
    }

    @Override
    public float getFloat(int column) {
        return mCurrent.getFloat(column);
    }

    @Override
    public double getDouble(int column) {
        return mCurrent.getDouble(column);
    }

    @Override
    public boolean isNull(int column) {
        return column != idColumn() && mCurrent.isNull(column);
    }

    private int idColumn() {
        if (mIdColumn == -2) {
            mIdColumn = getColumnIndex("_id");
        }
        return mIdColumn;
    }

    @Override
    public void close() {
        for (Cursor c : mCursors) {
            if (c != null) {
                c.close();
            }
        }
        super.close();
    }
}
