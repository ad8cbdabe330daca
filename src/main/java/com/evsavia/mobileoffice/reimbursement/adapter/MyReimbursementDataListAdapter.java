/*
 * Binds reimbursement appointment records to list rows. getView reuses a row through its
 * ViewHolder tag, then fills the times, invoice summaries, duration, accountant name and queue
 * status from each bean. The status fixed at construction picks the label text and whether a
 * cancel button appears. Tapping the button passes the record's two codes to the listener set
 * through setCancelReimbursementListner. transformInvoicesType splits the bean's invoice string
 * into the bills text and the attachments text.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.beans.MyReimbursmentBean;

import java.util.List;

public class MyReimbursementDataListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyReimbursmentBean> mDatas;
    /**
     * Chosen at construction: 1 gives the expected-processing-time label and may show the cancel
     * button, and 2 gives the processing-duration label and hides it; any other value leaves both
     * as the reused row had them.
     */
    private int reimbursement_satus;

    public MyReimbursementDataListAdapter(Context context, int reimbursement_satus, List<MyReimbursmentBean> mDatas) {
        this.mContext = context;
        this.reimbursement_satus = reimbursement_satus;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyReimbursmentBean itemBean = mDatas.get(position);
        final ViewHolder holder;
        // A fresh row is inflated and its views are looked up once; the holder stored as the tag
        // lets reused rows skip findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myreimbursement_record, parent, false);
            holder.tv_book_time = convertView.findViewById(R.id.tv_book_time);
            holder.tv_deal_time = convertView.findViewById(R.id.tv_deal_time);
            holder.tv_apply_bills = convertView.findViewById(R.id.tv_apply_bills);
            holder.tv_apply_attachment = convertView.findViewById(R.id.tv_apply_attachment);
            holder.tv_apply_deal_text = convertView.findViewById(R.id.tv_apply_deal_text);
            holder.tv_apply_dealDuration = convertView.findViewById(R.id.tv_apply_dealDuration);
            holder.tv_apply_deal_name = convertView.findViewById(R.id.tv_apply_deal_name);
            holder.tv_waiting_status = convertView.findViewById(R.id.tv_waiting_status);
            holder.ib_funtion_cancel = convertView.findViewById(R.id.ib_funtion_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_book_time.setText(itemBean.getShowTime());
        holder.tv_deal_time.setText(itemBean.getShowDealTime());
        // Both fields are cleared when there is no invoice text, so a reused row does not keep the
        // previous record's values.
        if (!TextUtils.isEmpty(itemBean.getInvoicesType())) {
            String[] invoicesType = transformInvoicesType(itemBean.getInvoicesType());
            holder.tv_apply_bills.setText(invoicesType[0]);
            holder.tv_apply_attachment.setText(invoicesType[1]);
        } else {
            holder.tv_apply_bills.setText("");
            holder.tv_apply_attachment.setText("");
        }
        holder.tv_apply_dealDuration.setText(itemBean.getDealDuration() + "分钟");
        holder.tv_apply_deal_name.setText(itemBean.getAccountantName());
        // Example: row number "12" builds "目前有12人排队等候，请耐心等待" and colours characters 3 and 4 (end
        // index 5) red, since the fixed prefix is three characters long, so only the count stands
        // out.
        if (!TextUtils.isEmpty(itemBean.getRowNumber())) {
            holder.tv_waiting_status.setVisibility(View.VISIBLE);
            String status = "目前有" + itemBean.getRowNumber() + "人排队等候，请耐心等待";
            SpannableStringBuilder style = new SpannableStringBuilder(status);
            style.setSpan(new ForegroundColorSpan(Color.RED), 3, itemBean.getRowNumber().length() + 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_waiting_status.setText(style);
        } else {
            holder.tv_waiting_status.setVisibility(View.GONE);
        }
        if (1 == reimbursement_satus) {
            holder.tv_apply_deal_text.setText("预计处理时间");
            // Only isCancel "1" shows the button; the listener must already be set before a tap,
            // as onClick calls it directly.
            if ("1".equals(itemBean.getIsCancel())) {
                holder.ib_funtion_cancel.setVisibility(View.VISIBLE);
                holder.ib_funtion_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelReimbursementListner.cancelReimberment(itemBean.getAppointmentReimbursementCode(),
                                itemBean.getAppointmentCode());
                    }
                });
            } else {
                holder.ib_funtion_cancel.setVisibility(View.GONE);
            }
        } else if (2 == reimbursement_satus) {
            holder.tv_apply_deal_text.setText("处理时长");
            holder.ib_funtion_cancel.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_book_time, tv_deal_time, tv_apply_bills, tv_apply_attachment, tv_apply_deal_text,
                         tv_apply_dealDuration, tv_apply_deal_name, tv_waiting_status;
        private ImageButton ib_funtion_cancel;
    }

    public interface CancelReimbursementInterface {
        void cancelReimberment(String AppointmentReimbursementCode, String AppointmentCode);
    }

    /**
     * Receives cancel taps from the pending list; only setCancelReimbursementListner assigns it.
     */
    private CancelReimbursementInterface cancelReimbursementListner;

    public void setCancelReimbursementListner(CancelReimbursementInterface cancelReimbursementListner) {
        this.cancelReimbursementListner = cancelReimbursementListner;
    }

    /**
     * Turns entries like "A(1,2)" into a bills text with the first number and an attachments text
     * with the second. Example "A(1,2);B(3,4)": each entry adds "A(1" + ");" to the bills text and
     * "A(" + "2)" + ";" to the attachments text, so after the last separator is removed the result
     * is {"A(1);B(3)", "A(2);B(4)"}. A single entry "A(1,2)" yields {"A(1)", "A(2)"}. Every entry
     * must contain a comma; without one, indexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public String[] transformInvoicesType(String InvoicesType) {
        if (InvoicesType.contains(";")) {
            String[] typeEntries = InvoicesType.split(";");
            StringBuilder sb_danju = new StringBuilder(), sb_fujian = new StringBuilder();
            for (int i = 0; i < typeEntries.length; i++) {
                sb_danju.append(typeEntries[i].substring(0, typeEntries[i].indexOf(",")));
                sb_danju.append(");");
                sb_fujian.append(typeEntries[i].substring(0, typeEntries[i].indexOf("(") + 1));
                sb_fujian.append(typeEntries[i].substring((typeEntries[i].indexOf(",") + 1)));
                sb_fujian.append(";");
            }
            // Each builder ends with one separator too many, which is dropped here; split ignores
            // trailing empty entries, so a final ";" in the input adds nothing.
            return new String[] { sb_danju.deleteCharAt(sb_danju.length() - 1).toString(),
                sb_fujian.deleteCharAt(sb_fujian.length() - 1).toString() };
        } else {
            return new String[] { InvoicesType.substring(0, InvoicesType.indexOf(",")) + ")",
                InvoicesType.substring(0, InvoicesType.indexOf("(") + 1)
                    + InvoicesType.substring(InvoicesType.indexOf(",") + 1) };
        }
    }
}
