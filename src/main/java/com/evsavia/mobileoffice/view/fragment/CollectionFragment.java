/*
 * Shows the user's saved contacts in a list sorted by the first pinyin letter of each name, with a
 * side bar for jumping to a letter. initData requests the list from the presenter.
 * getAddressCollectionsData tags each entry with a letter through filledData, sorts the entries
 * and rebuilds the RecyclerView. The side-bar listener scrolls using the adapter and layout
 * manager created there. An AddressContactEvent of type 1000 or a call to getPersonInfo reloads
 * the list.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.CollectionsAdapter;
import com.evsavia.mobileoffice.event.AddressContactEvent;
import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.modle.CollectionsSearchBean;
import com.evsavia.mobileoffice.presenter.CollectionsPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.PinyinComparator;
import com.evsavia.mobileoffice.util.PinyinUtils;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.ICollectionsView;
import com.evsavia.mobileoffice.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 联系人收藏夹页面
 */

public class CollectionFragment extends BaseFragment implements ICollectionsView {

    private CollectionsPresenter mPresenter;
    private RecyclerView mCollectionsRv;
    private List<AddressCollectionsBean> mDatas;
    private CollectionsAdapter mAdapter;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Created together with the adapter when data arrives; the side-bar listener scrolls through
     * it.
     */
    LinearLayoutManager manager;
    private PinyinComparator pinyinComparator;
    private TextView tv_reload;
    private LinearLayout ll_progrss_bar;

    @Override
    public View initView() {
        pinyinComparator = new PinyinComparator();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collection, null, false);
        mCollectionsRv = (RecyclerView) view.findViewById(R.id.rv_collections);
        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        ll_progrss_bar = (LinearLayout) view.findViewById(R.id.ll_progrss_bar);

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Any exception is ignored, including the case where no list has loaded yet and
                // mAdapter and manager are still null.
                try {
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        manager.scrollToPositionWithOffset(position,0);
                    }
                } catch (Exception e) {

                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        mPresenter = new CollectionsPresenter(this);
        mPresenter.getPersonInfo(AppSetting.getInstance().getUserbean().getUserid());
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPersonInfo(AppSetting.getInstance().getUserbean().getUserid());
            }
        });
    }

    @Override
    public void getAddressCollectionsData(List<AddressCollectionsBean> mData) {
        // A null list marks a failed load and shows the reload text; otherwise the whole list,
        // adapter and layout manager are rebuilt.
        if(mData==null){
            tv_reload.setVisibility(View.VISIBLE);
        }else {
            tv_reload.setVisibility(View.GONE);
            mDatas = filledData(mData);
            // Sorting has to follow filledData, because the comparator works with the letters it
            // assigns.
            Collections.sort(mDatas, pinyinComparator);
            manager = new LinearLayoutManager(getContext());
            manager.setOrientation(OrientationHelper.VERTICAL);
            mCollectionsRv.setLayoutManager(manager);
            mAdapter = new CollectionsAdapter(getActivity(), mDatas);
            mCollectionsRv.setAdapter(mAdapter);
            mAdapter.updateList(mDatas);
        }
    }

    @Override
    public void getCollectionsSearchData(List<CollectionsSearchBean> mData) {

    }

    @Override
    public void showHintMsg(String errmsg) {

    }

    @Override
    public void showLoading(String msg) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errcode) {
        // Unlike AllFragment, any code other than "0000" hides the reload text again.
        if("0000".equals(errcode)){
            tv_reload.setVisibility(View.VISIBLE);
            tv_reload.setText("网络错误，点击重新加载");
        }else{
            tv_reload.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSuccess(Object obj) {

    }

    /**
     * Returns a new list holding the same bean objects, each given a section letter. A name whose
     * pinyin starts with "z" gets "Z", while one whose first character converts to a non-letter,
     * such as a digit, gets "#". Any entry whose conversion throws is left out, so the result can
     * be shorter than the input.
     */
    private List<AddressCollectionsBean> filledData(List<AddressCollectionsBean> date) {
        List<AddressCollectionsBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            AddressCollectionsBean sortModel = date.get(i);
            try {
                //汉字转换成拼音
                 String sortString = PinyinUtils.getPingYin(date.get(i).getName()).
                        substring(0, 1).toUpperCase();
                // 正则表达式 判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase().trim());
                } else {
                    sortModel.setLetters("#");
                }
            }catch (Exception e){
                // Skips the add below, so the entry never appears in the list.
                continue;
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Subscribe
    public void onEventMainThread(AddressContactEvent messageEvent) {
        // Only event type 1000 reloads this list; the mPresenter check covers events that arrive
        // before initData has run.
        if (messageEvent.getEventType() == 1000) {
            if (mPresenter != null) {
                mPresenter.getPersonInfo(AppSetting.getInstance().getUserbean().getUserid());
            }
        }
    }

    /**
     * Public refresh hook; unlike the event handler, it does not check mPresenter, so it must be
     * called after initData.
     */
    public void getPersonInfo() {
        mPresenter.getPersonInfo(AppSetting.getInstance().getUserbean().getUserid());
    }

}
