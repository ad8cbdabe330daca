package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动浏览图片地址列表，从指定位置开始
 */
public class LookBigImageActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    private TextView mIndex;
    private ArrayList<String> mUrls;
    private GestureDetector mTapDetector;

    public static void actionStart(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, LookBigImageActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_image);
        mUrls = getIntent().getStringArrayListExtra("urls");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mViewPager = (ViewPager) findViewById(R.id.vp_big_image);
        mIndex = (TextView) findViewById(R.id.tv_big_image_index);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView imageView = new ZoomImageView(LookBigImageActivity.this);
                Glide.with(LookBigImageActivity.this).load(mUrls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex.setText((position + 1) + "/" + mUrls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
        mIndex.setText((position + 1) + "/" + mUrls.size());
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mViewPager.performClick();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
