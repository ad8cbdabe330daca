package com.example.admin.myk9mail.message.mymail;

import android.database.Cursor;

import com.example.admin.myk9mail.activity.MyK9EmailActivity;

import java.util.Comparator;
import java.util.List;

/**
 * 邮件列表各排序方式的比较器（按 MyK9EmailActivity 的列序号读游标当前行）
 */
public class MessageListFragmentComparators {

    public static class ReverseComparator<T> implements Comparator<T> {
        private final Comparator<T> mDelegate;

        public ReverseComparator(Comparator<T> delegate) {
            mDelegate = delegate;
        }

        @Override
        public int compare(T a, T b) {
            return mDelegate.compare(b, a);
        }
    }

    /** 依次比较，前一个相等时才用下一个 */
    public static class ComparatorChain<T> implements Comparator<T> {
        private final List<Comparator<T>> mChain;

        public ComparatorChain(List<Comparator<T>> chain) {
            mChain = chain;
        }

        @Override
        public int compare(T a, T b) {
            for (Comparator<T> comparator : mChain) {
                int result = comparator.compare(a, b);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }
    }

    public static class ReverseIdComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            return Long.compare(b.getLong(MyK9EmailActivity.ID_COLUMN), a.getLong(MyK9EmailActivity.ID_COLUMN));
        }
    }

    /** 有附件的在前 */
    public static class AttachmentComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            boolean aHas = a.getInt(MyK9EmailActivity.ATTACHMENT_COUNT_COLUMN) > 0;
            boolean bHas = b.getInt(MyK9EmailActivity.ATTACHMENT_COUNT_COLUMN) > 0;
            return aHas == bHas ? 0 : aHas ? -1 : 1;
        }
    }

    /** 已标记的在前 */
    public static class FlaggedComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            return Integer.compare(b.getInt(MyK9EmailActivity.FLAGGED_COLUMN), a.getInt(MyK9EmailActivity.FLAGGED_COLUMN));
        }
    }

    /** 未读的在前 */
    public static class UnreadComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            return Integer.compare(a.getInt(MyK9EmailActivity.READ_COLUMN), b.getInt(MyK9EmailActivity.READ_COLUMN));
        }
    }

    public static class DateComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            return Long.compare(a.getLong(MyK9EmailActivity.DATE_COLUMN), b.getLong(MyK9EmailActivity.DATE_COLUMN));
        }
    }

    public static class ArrivalComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            return Long.compare(a.getLong(MyK9EmailActivity.INTERNAL_DATE_COLUMN), b.getLong(MyK9EmailActivity.INTERNAL_DATE_COLUMN));
        }
    }

    public static class SubjectComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            String sa = a.getString(MyK9EmailActivity.SUBJECT_COLUMN);
            String sb = b.getString(MyK9EmailActivity.SUBJECT_COLUMN);
            return (sa == null ? "" : sa).compareToIgnoreCase(sb == null ? "" : sb);
        }
    }

    public static class SenderComparator implements Comparator<Cursor> {
        @Override
        public int compare(Cursor a, Cursor b) {
            String sa = MyK9EmailActivity.getSenderAddressFromCursor(a);
            String sb = MyK9EmailActivity.getSenderAddressFromCursor(b);
            return (sa == null ? "" : sa).compareToIgnoreCase(sb == null ? "" : sb);
        }
    }
}
