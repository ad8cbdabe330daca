/*
 * Shows the photos of one news item as swipeable pages, with a "current/total" counter and each
 * photo's description and details. actionStart passes the news id as the "NewsID" extra, and
 * initData reads it and, when it is not empty, asks NewsPhotoDetailsPresenter for the photos. The
 * presenter hands the list back through bindData. bindData builds one inflated page per photo,
 * loads each image with Glide and keeps the counter and texts in step with the selected page.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.PhotoDetailsPagerAdapter;
import com.evsavia.mobileoffice.modle.NewsPhotoDetailsBean;
import com.evsavia.mobileoffice.presenter.NewsPhotoDetailsPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INewsPhotoDetailsView;
import com.evsavia.mobileoffice.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 图片详情的页面
 */

public class NewsPhotoDetailsActivity extends BasicActivity implements INewsPhotoDetailsView {
    private static final String TAG = "NewsPhotoDetailsActivit";

    /**
     * Back button of the shared title bar, looked up in initTitleBar and dereferenced in
     * initClickListener, so initTitleBar has to run first.
     */
    private ImageButton mTitleLeftIbtn;

    private ViewPager mPhotoPager; // 图片轮播viewpager

    private TextView mIndexTxt; // 图片的下标指示

    private View mFlagView;  // 下标前面的间隔符号

    private TextView mDescTxt; // 图片的描述信息

    private TextView mDetailsTxt; // 图片的显示具体内容

    // 图片
    private ZoomImageView mPhotoImg;

    /**
     * One inflated page per photo, in the same order as the list given to bindData, so pager
     * position i always matches datas.get(i).
     */
    private List<View> mItems; // 引用的图片布局

    // pagerAdapter
    private PhotoDetailsPagerAdapter mPagerAdapter;

    private LayoutInflater mInflater;

    private NewsPhotoDetailsPresenter mPresenter;

    public static void actionStart(Context context, String colId) {
        Intent intent = new Intent(context, NewsPhotoDetailsActivity.class);
        intent.putExtra("NewsID", colId);
        context.startActivity(intent);
    }

    // 修改statusbar的颜色
    @Override
    protected void setStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so on older versions the status bar
        // keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_news_photo_details;
    }

    @Override
    protected void initTitleBar() {
        RelativeLayout titleBar = ((RelativeLayout) findViewById(R.id.titlebar));
        // Drops the title bar's background drawable; of the title bar, only the back button is
        // made visible here.
        titleBar.setBackground(null);
        mTitleLeftIbtn = ((ImageButton) findViewById(R.id.title_left_ib));
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mPhotoPager = ((ViewPager) findViewById(R.id.vp_photo));
        mIndexTxt = ((TextView) findViewById(R.id.tv_index));
        mFlagView = findViewById(R.id.view_flag);
        mDescTxt = ((TextView) findViewById(R.id.tv_description_info));
        mDetailsTxt = ((TextView) findViewById(R.id.tv_details_info));
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPhotoDetailsActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        mInflater = LayoutInflater.from(this);

        // 获取新闻 id
        String newsID = getIntent().getStringExtra("NewsID");

        // 请求网络获取数据
        mPresenter = new NewsPhotoDetailsPresenter(this);
        // With a missing or empty id no request is made, so bindData is not triggered from here
        // and the pager stays empty.
        if (!TextUtils.isEmpty(newsID)) {
            mPresenter.getNewsPhoto(newsID);
        }
    }

    /**
     * presenter绑定数据
     * @param datas datas
     */
    @Override
    public void bindData(final List<NewsPhotoDetailsBean> datas){
        // Expects at least one entry, because the first photo's texts are shown before any page is
        // selected; an empty list makes datas.get(0) throw.
        mFlagView.setVisibility(View.VISIBLE);
        mIndexTxt.setText("1/" + datas.size());
        mDescTxt.setText(datas.get(0).getDescription());
        mDetailsTxt.setText(datas.get(0).getDetails());

        mItems = new ArrayList<>();
        // Each photo gets its own page, inflated against the pager without attaching it, plus a
        // Glide load that shows the default drawable until the image arrives.
        for (int i = 0; i < datas.size(); i++) {
            // 具体图片的加载
            View item = mInflater.inflate(R.layout.item_news_photo_detail, mPhotoPager, false);
            mPhotoImg = ((ZoomImageView) item.findViewById(R.id.iv_news_photo));

            // 使用图片框架进行加载
            Glide.with(this).load(datas.get(i).getPhotoUrl())
                    .placeholder(getResources().getDrawable(R.drawable.bg_newchinalife_default))
                    .into(mPhotoImg);
            mItems.add(item);
        }

        // pagerAdapter 初始化
        mPagerAdapter = new PhotoDetailsPagerAdapter(mItems);
        mPhotoPager.setAdapter(mPagerAdapter);

        // 设置监听事件
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with 5 photos, swiping to position 2 shows "3/5" and
                // the texts of datas.get(2).
                mIndexTxt.setText((position + 1) + "/" + datas.size());
                mDescTxt.setText(datas.get(position).getDescription());
                mDetailsTxt.setText(datas.get(position).getDetails());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
