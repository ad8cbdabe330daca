/*
 * Lists ET_ATTEND records handed over through the launching Intent and picks the row adapter and
 * the title by a kind code. actionStart puts the list into the Intent as a Serializable extra, and
 * initData reads it back together with the kind. HR0022 uses WriteOffAdapter and HR0020 uses
 * PublicInformationAdapter.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.adapter.PublicInformationAdapter;
import com.evsavia.mobileoffice.sap.adapter.WriteOffAdapter;
import com.evsavia.mobileoffice.sap.beans.ET_ATTEND;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.io.Serializable;
import java.util.List;

public class WriteOffActivity extends BasicActivity {

    private TextView mTitleCenterTxt;

    private ImageButton mTitleLeftIBtn;

    private ListView mListView;
    private WriteOffAdapter writeOffAdapter;

    private List<ET_ATTEND> et_attend;
    private String kind;

    public static void actionStart(Context context, String kind, List<ET_ATTEND> et_attend) {
        Intent intent = new Intent(context, WriteOffActivity.class);
        intent.putExtra("kind", kind);
        // The cast requires the list passed in to be Serializable; a List that is not throws
        // ClassCastException here.
        intent.putExtra("et_attend", (Serializable) et_attend);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_write_off_list;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findView(R.id.lv_write_off);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Unchecked cast back to the list type that actionStart stored.
        et_attend = (List<ET_ATTEND>) getIntent().getSerializableExtra("et_attend");
        kind = getIntent().getStringExtra("kind");

        // Any other kind leaves the list without an adapter and the title unset, so the page stays
        // empty.
        if (kind.equals("HR0022")) {
            writeOffAdapter = new WriteOffAdapter(this);
            writeOffAdapter.setmDatas(et_attend);
            mListView.setAdapter(writeOffAdapter);
            mTitleCenterTxt.setText("核销信息");
        } else if (kind.equals("HR0020")) {
            // Kept local because nothing else in the class reads it, unlike writeOffAdapter.
            PublicInformationAdapter publicInformationAdapter = new PublicInformationAdapter(this);
            publicInformationAdapter.setmDatas(et_attend);
            mListView.setAdapter(publicInformationAdapter);
            mTitleCenterTxt.setText("公出信息");
        }
    }
}
