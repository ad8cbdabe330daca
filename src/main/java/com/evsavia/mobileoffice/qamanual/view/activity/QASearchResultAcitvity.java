/*
 * Shows question-manual search results as two swipeable tabs, questions first and answers second,
 * each held by its own fragment in a ViewPager that is linked to a TabLayout. The search text and
 * label id arrive in the Intent built by launch, and searchText() and lableID() read them back
 * from that Intent on each call. Tapping the search bar reopens the search entry screen with the
 * same label id. The back button closes this screen, and the home button posts a TOHOME event,
 * which this screen also handles by finishing.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.QASearchFragmentsAdapter;
import com.evsavia.mobileoffice.qamanual.view.fragment.ASearchFragmnet;
import com.evsavia.mobileoffice.qamanual.view.fragment.QSearchFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QASearchResultAcitvity extends BasicActivity {
    private ImageButton title_left_ib;
    private TextView mSearch;
    private ViewPager mVp;
    private QASearchFragmentsAdapter mAdapter;
    private TabLayout mTabLayout;
    private ASearchFragmnet aSearchFragmnet;
    private QSearchFragment qSearchFragment;
    private String type;
    private String lableID;
    private int pageIndex;
    private int pageSize;
    private ImageButton title_right_ib;

    public QASearchResultAcitvity() {
    }

    /**
     * Starts the result screen; the two extras put here are what searchText() and lableID() later
     * return.
     */
    public static void launch(Context context, String searchText, String lableID) {
        Intent intent = new Intent(context, QASearchResultAcitvity.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("lableID", lableID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qamanual_search;
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        title_center_tv.setText("搜索");
        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.VISIBLE);
        title_right_ib.setImageResource(R.drawable.icon_return_home);
    }

    @Override
    protected void initViews() {
        mVp = findView(R.id.vp_search);
        mSearch = findView(R.id.tv_search);
        mTabLayout = findView(R.id.tb_search);
    }

    @Override
    protected void initClickListener() {
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on the default bus rather than handled locally, so every subscriber that
                // handles TOHOME can finish, this screen included.
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TOHOME));
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the literal "2" and the label id read in initData; lableID is null until
                // initData has run.
                QASearchAcitvity.launch(QASearchResultAcitvity.this, "2",lableID);

            }
        });
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        qSearchFragment = new QSearchFragment();
        aSearchFragmnet = new ASearchFragmnet();
        // List order sets tab order: index 0 is the question fragment and index 1 is the answer
        // fragment.
        fragments.add(qSearchFragment);
        fragments.add(aSearchFragmnet);
        mAdapter = new QASearchFragmentsAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(mAdapter);
        // Builds one tab per adapter page, titled from the adapter, and keeps tab taps and swipes
        // in step.
        mTabLayout.setupWithViewPager(mVp);

        // launch never puts type, pageIndex or pageSize, so a screen started through it gets null,
        // 0 and 10 here.
        type = getIntent().getStringExtra("type");
        lableID = getIntent().getStringExtra("lableID");
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        pageSize = getIntent().getIntExtra("pageSize", 10);
    }

    /**
     * Reads the Intent on every call instead of caching the value, so it always returns what
     * launch supplied.
     */
    public String searchText() {
        return getIntent().getStringExtra("searchText");
    }

    public String lableID() {
        return getIntent().getStringExtra("lableID");
    }

    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent) {
        // Only TOHOME is acted on; every other event number is ignored.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }
}
