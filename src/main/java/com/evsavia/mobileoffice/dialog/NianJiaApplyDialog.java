/*
 * Shows an untitled, full-width dialog that lists JSON objects in a RecyclerView and passes the
 * chosen object's "lbUid" string to a callback. A row tap updates the adapter and the remembered
 * index. The confirm view reads that index back from the array, calls the callback and closes the
 * dialog.
 */
package com.evsavia.mobileoffice.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.CheckDialogAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NianJiaApplyDialog {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void showCheckDialog(Context mContext, int layout_id, final JSONArray datas, final OnGetDialogInfo dialogInfo) {
        // A one-element array, so the anonymous listeners can change the chosen index. It starts
        // at 0, so confirming without a tap picks the first object.
        final int[] mWhich = {0};
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉默认得Title。
        View view = LayoutInflater.from(mContext).inflate(layout_id, null);
        dialog.setContentView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_check_dialog);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure_check_dialog);

        //数据
        final CheckDialogAdapter checkDialogAdapter = new CheckDialogAdapter(mContext, datas);
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        checkDialogAdapter.setOnItemClickListener(new CheckDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkDialogAdapter.setDatas(position);
                mWhich[0] = position;
            }
        });
        recyclerView.setAdapter(checkDialogAdapter);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the entry lacks "lbUid", the JSONException is swallowed: the callback is
                    // skipped, but the dialog still closes.
                    JSONObject obj = (JSONObject) datas.get(mWhich[0]);
                    dialogInfo.setGetDialogListener(obj.getString("lbUid"));
                } catch (JSONException e) {
                }
                dialog.dismiss();
            }
        });

        // Not cancelable, so the back key does not close it and the confirm view is the way out.
        dialog.setCancelable(false);
        dialog.show();

        // The width comes from the display and the height from the content; both are applied after
        // show().
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();//设置dialog宽度为屏幕的
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    public interface OnGetDialogInfo {
        //设置点击确定后的点击事件
        void setGetDialogListener(String uid);
    }
}
