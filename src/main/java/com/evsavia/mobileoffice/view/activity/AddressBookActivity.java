/*
 * The address book screen holds two fragment pages, favorites and all contacts, in a ViewPager
 * linked to a TabLayout, and opens on the all-contacts page. A search box sends submitted queries
 * to ContactsSearchActivity. An EventBus subscriber answers AddressContactEvent type 2000 by
 * calling getCollectionId on the all-contacts fragment. Drawable helpers resize images by drawing
 * them into bitmaps.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.AdressBookPagerAdapter;
import com.evsavia.mobileoffice.event.AddressContactEvent;
import com.evsavia.mobileoffice.old.activity.Message_notifyActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.fragment.AllFragment;
import com.evsavia.mobileoffice.view.fragment.CollectionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddressBookActivity extends BasicActivity {

    private ViewPager mAddressBookContentVp;
    private ImageButton mTitleRightIbtn;
    private SearchView mSearchView;
    private List<Fragment> mFragments;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTv = (TextView) findView(R.id.title_center_tv);
        mTitleTv.setText("通讯录");
        // The button is hidden, so its click listener below only fires if it is made visible
        // again.
        mTitleRightIbtn = (ImageButton) findView(R.id.title_right_ib);
        // 不显示notif
        mTitleRightIbtn.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        mFragments = new ArrayList<Fragment>();
        TabLayout mIndicatorTab = (TabLayout) findViewById(R.id.tab_address_book);
        mAddressBookContentVp = (ViewPager) findViewById(R.id.vp_address_book_content);
        mSearchView = (SearchView) findViewById(R.id.searchview);
        collectionFragment = new CollectionFragment();
        allFragment = new AllFragment();
        mFragments.add(collectionFragment);
        mFragments.add(allFragment);
        AdressBookPagerAdapter mFragmentPagerAdapter = new AdressBookPagerAdapter(getSupportFragmentManager(), mFragments);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mAddressBookContentVp.setOffscreenPageLimit(2);
        mAddressBookContentVp.setAdapter(mFragmentPagerAdapter);
        //将TabLayout和mAddressBookContentVp（ViewPager）关联起来。
        mIndicatorTab.setupWithViewPager(mAddressBookContentVp);

        // Each tab gets its own inflated copy of custom_tab, since one view cannot be the custom
        // view of two tabs.
        View customTab0 = getLayoutInflater().inflate(R.layout.custom_tab, null);
        ImageView iconImageView = (ImageView) customTab0.findViewById(R.id.icon);
        iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.collections));
        TextView tabTitleTextView = (TextView) customTab0.findViewById(R.id.tvTitle);
        tabTitleTextView.setText("收藏");
        View customTab1 = getLayoutInflater().inflate(R.layout.custom_tab, null);
        ImageView iconImageView1 = (ImageView) customTab1.findViewById(R.id.icon);
        iconImageView1.setImageDrawable(getResources().getDrawable(R.drawable.addressbook));
        TextView tabTitleTextView1 = (TextView) customTab1.findViewById(R.id.tvTitle);
        tabTitleTextView1.setText("全部");


        // getTabAt returns tabs only after setupWithViewPager has built one per page, so these
        // calls must follow it. Index 0 and 1 match the order in which the fragments were added.
        mIndicatorTab.getTabAt(0).setCustomView(customTab0);
        mIndicatorTab.getTabAt(1).setCustomView(customTab1);
        mIndicatorTab.getTabAt(0).setText("收藏").setIcon(getResources().getDrawable(R.drawable.collections));
        mIndicatorTab.getTabAt(1).setText("全部").setIcon(getResources().getDrawable(R.drawable.addressbook));
        // Index 1 is the AllFragment page, so the screen opens on all contacts.
        mAddressBookContentVp.setCurrentItem(1);

    }

    @Override
    protected void initClickListener() {
        mTitleRightIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressBookActivity.this, Message_notifyActivity.class);
                startActivity(intent);
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //进入搜索页面
                ContactsSearchActivity.actionStart(AddressBookActivity.this, query);
                // Returning true marks the submit as handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query drops focus from the search box.
                if (newText.equals("")) {
                    mSearchView.clearFocus();
                }
                return true;
            }
        });

    }

    @Override
    protected void initData() {

    }


    private AllFragment allFragment;
    private CollectionFragment collectionFragment;

    /**
     * Type 1000 is ignored, 2000 calls getCollectionId on allFragment, and other types do nothing.
     * allFragment is set in initViews, so events must arrive after that.
     */
    @Subscribe
    public void onEventMainThread(AddressContactEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 1000:
                break;
            case 2000:
                allFragment.getCollectionId();
                break;
        }
    }


    /**
     * Drawables without an intrinsic size report -1, and createBitmap then throws
     * IllegalArgumentException.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A non-opaque drawable needs ARGB_8888 to keep alpha; an opaque one uses RGB_565 at two
        // bytes per pixel.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the decoded resource to exactly width by height with filtering, ignoring aspect
     * ratio; a 100x50 image scaled to 40x40 is squashed.
     */
    public Drawable zoomImage(int res, int width, int height) {


        Resources resources = getBaseContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, res);
        Bitmap zoom = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Drawable drawable = new BitmapDrawable(resources, zoom);


        return drawable;
    }

    public Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int wIntrinsic = drawable.getIntrinsicWidth();
        int hIntrinsic = drawable.getIntrinsicHeight();

        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // The float cast avoids integer division. Intrinsic 48x48 with w 96 and h 24 gives scales
        // 2.0 and 0.5, so the result is a 96x24 bitmap.
        float scaleWidth = ((float) w / wIntrinsic);
        float scaleHeight = ((float) h / hIntrinsic);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, wIntrinsic, hIntrinsic, matrix, true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The Resources object is built from the current display metrics so the BitmapDrawable
        // takes the screen's density.
        Resources resources = new Resources(getBaseContext().getAssets(), metrics, null);

        return new BitmapDrawable(resources, newbmp);
    }
}
