/*
 * Drives the screen that adds, edits or shows one travel subsidy item, choosing the mode from
 * mType (0 add, 1 edit, 2 view). The caller starts it through actionStartForResult, which packs
 * every value into one "data" bundle. getBaseDatas unpacks that bundle, and initData calls
 * bindDatas to fill the views from the stored item or from defaults. The chosen travel range
 * decides which fee fields setVisiable shows: "境外" and "境内" use tools, subsidy and misc fees, and
 * the two "境内-" ranges use a grant capped per day. Text watchers re-apply the caps and call
 * reSetTotalMoney whenever days or amounts change. Save checks the fields in order, builds a new
 * ItemsBean, and returns it with setResult using mRequestCode as the result code.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.travel.beans.AddPersonBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.PersonTypeBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.presenter.AddPersonPresenter;
import com.evsavia.mobileoffice.travel.view.iview.IAddPersonView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.MyMoneyEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：出差添加出差补贴界面
 */
public class AddTravelSubsidyActivity extends BasePhActivity implements IAddPersonView {

    /**
     * Bound to R.id.tv_person_type_value, but holds the travel range text. That text picks the
     * visible fields, the caps and the total formula.
     */
    private TextView mTravelArea;
    /**
     * Travel type label. Its text is compared against fixed category strings to choose a 180 or
     * 100 per-day cap.
     */
    private TextView tv_travel_type_value;
    private TextView mTravelPerson;
    private TextView mRank;
    private TextView mEndCity;
    /**
     * Day count input. Its watcher clamps it to maxDays and enables the grant field only while it
     * is non-empty.
     */
    private EditText mTimeNumber;
    private TextView tv_grant_subsidies;
    /**
     * Grant amount for the two "境内-" ranges, capped at 180 or 100 times the day count depending on
     * the travel type.
     */
    private MyMoneyEditText et_grant_subsidies_value;
    private View view_line_below_grantsubsidies;
    private TextView tv_underline_fee;
    /**
     * Derived underline fee: 180 times days minus the grant for "境内-系统内" with the non-meeting
     * types, shown as "0.00" for "境内-系统外".
     */
    private TextView tv_underline_fee_value;
    private View view_line_below_underlinefee;
    private TextView tv_tools_cost;
    private View view_line_below_toolscost;
    private TextView tv_subsidy;
    private View view_line_below_subsidy;
    private TextView tv_miscellaneous;
    private View view_line_below_miscellaneous;
    private MyMoneyEditText mToolsCost;
    private MyMoneyEditText mSubsidy;
    private MyMoneyEditText mMiscellaneous;
    /**
     * Shows the total, recomputed by reSetTotalMoney and overwritten with the stored total in
     * setSubsidyDatas.
     */
    private TextView mTotal;
    private TextView mCancel;
    private TextView mSure;

    /**
     * Any other value gets the "添加" title and no branch in bindDatas.
     */
    private int mType;  //类型：0：新增    1：修改    2：查看
    /**
     * Upper bound for the day count, passed in by the caller. The days watcher replaces larger
     * input with this value.
     */
    private int maxDays;

    /**
     * Range options from extendsBean. setmTravelArea edits this list in place, dropping "境内"
     * entries and adding two defaults if it ends up empty.
     */
    private List<TravelDetailInfoBean.ExtendsBean.CxfwRangeBean> cxfwRange;
    /**
     * Destination options shown by the end-city picker.
     */
    private List<TravelDetailInfoBean.ExtendsBean.CxfwRangeBean> mddRange;
    /**
     * Traveller options. Picking a new name asks the presenter for that person's info.
     */
    private List<TravelDetailInfoBean.ExtendsBean.CxrRangeBean> cxrRange;
    /**
     * Travel type defaults. Its first entry seeds mTravelTypeValue when no stored type exists.
     */
    private List<TravelDetailInfoBean.ExtendsBean.CxfwRangeBean> cclbrange;
    private TravelDetailInfoBean.ExtendsBean extendsBean;
    /**
     * Lock flag. It is "" when the item or its value is missing, and setSubsidyDatas branches on
     * "yes" or "no" to set which views can change.
     */
    private String tempzdsc;

    /**
     * The item being edited or viewed. It stays null in add mode, while modes 1 and 2 dereference
     * it without a check.
     */
    private TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean mSubsidyBean = null;

    /**
     * The two rank choices offered by the rank picker, and only when the current rank is "公司领导".
     */
    private List<PersonTypeBean> mListTravelType;
    /**
     * Person details. In edit and view modes this is a fresh bean holding only the stored rank,
     * until setPersonData replaces it with presenter data.
     */
    private AddPersonBean mPersonInfoBean;

    /**
     * Travel type list read from AppSetting each time the type label is tapped.
     */
    private List<PersonCommomInfoBean.CclxBean> mTravelType;
    /**
     * setVisiable calls equals on this field, so it must be non-null before that call. bindDatas
     * assigns it first in every mode that reaches setVisiable.
     */
    private String mTravelTypeValue;//出差类型选择

    /**
     * Staff code written to setFldclbutie10 on save. It comes from the stored item in edit mode or
     * from the request-4 activity result.
     */
    private String mTravelPersonCode;
    private AddPersonPresenter mPresenter;
    /**
     * Returned as the result code in setResult, so the caller must match on this value and not on
     * RESULT_OK.
     */
    private int mRequestCode;
    private int mRequestCodeOutPerson = 7;

    /**
     * Puts each argument into one Bundle stored under the "data" extra, and also uses the request
     * code as the startActivityForResult request code. getBaseDatas reads the keys back by the
     * same names.
     */
    public static void actionStartForResult(Activity mActivity, int mRequestCodeTravelPerson, TravelDetailInfoBean.ExtendsBean extendsBean, TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean travelPersonBean, int mType, int maxDays) {
        Intent intent = new Intent(mActivity, AddTravelSubsidyActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("extendsBean", extendsBean);
        mBundle.putSerializable("personBean", travelPersonBean);
        mBundle.putInt("mRequestCode", mRequestCodeTravelPerson);
        mBundle.putInt("mType", mType);
        mBundle.putInt("maxDays", maxDays);
        intent.putExtra("data", mBundle);
        mActivity.startActivityForResult(intent, mRequestCodeTravelPerson);
    }

    /**
     * Unpacks the "data" bundle. extendsBean must be non-null because its range getters are called
     * at once, while personBean may be null in add mode.
     */
    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        Bundle mBundle = intent.getBundleExtra("data");
        mRequestCode = mBundle.getInt("mRequestCode");
        mType = mBundle.getInt("mType");
        maxDays = mBundle.getInt("maxDays");
        extendsBean = ((TravelDetailInfoBean.ExtendsBean) mBundle.getSerializable("extendsBean"));
        mSubsidyBean = ((TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean) mBundle.getSerializable("personBean"));
        cxfwRange = extendsBean.getCxfwrange();
        mddRange = extendsBean.getMddrange();
        cxrRange = extendsBean.getCxrrange();
        cclbrange = extendsBean.getCclbrange();

        // A missing item or a null stored flag both give "", which matches neither "yes" nor "no"
        // until setVisiable overwrites it.
        if (mSubsidyBean != null && mSubsidyBean.getTempzdsc() != null) {
            tempzdsc = mSubsidyBean.getTempzdsc();
        } else {
            tempzdsc = "";
        }
    }

    /**
     * Maps the mode to the title. Unknown modes fall back to the add title, as mode 0 does.
     */
    @Override
    public String getTitleText() {
        String stringTitle = "";
        switch (mType) {
            case 0:
                stringTitle = "添加";
                break;
            case 1:
                stringTitle = "修改";
                break;
            case 2:
                stringTitle = "详情";
                break;
            default:
                stringTitle = "添加";
                break;
        }
        return stringTitle;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_add_subsidy;
    }

    /**
     * Binds each view by id. The field names do not always match the id names, so check the ids
     * before changing the layout.
     */
    @Override
    protected void initViews() {
        mTravelArea = (TextView) findViewById(R.id.tv_person_type_value);
        tv_travel_type_value = (TextView) findViewById(R.id.tv_travel_type_value);
        mTravelPerson = (TextView) findViewById(R.id.tv_travel_person_value);
        mRank = (TextView) findViewById(R.id.tv_rank_value);
        mEndCity = (TextView) findViewById(R.id.tv_end_city_value);
        mTimeNumber = (EditText) findViewById(R.id.et_time_number_value);

        tv_grant_subsidies = (TextView) findViewById(R.id.tv_grant_subsidies);
        et_grant_subsidies_value = (MyMoneyEditText) findViewById(R.id.et_grant_subsidies_value);
        view_line_below_grantsubsidies = (View) findViewById(R.id.view_line_below_grantsubsidies);

        tv_underline_fee = (TextView) findViewById(R.id.tv_underline_fee);
        tv_underline_fee_value = (TextView) findViewById(R.id.tv_underline_fee_value);
        view_line_below_underlinefee = (View) findViewById(R.id.view_line_below_underlinefee);

        tv_tools_cost = (TextView) findViewById(R.id.tv_tools_cost);
        view_line_below_toolscost = (View) findViewById(R.id.view_line_below_toolscost);

        tv_subsidy = (TextView) findViewById(R.id.tv_subsidy);
        view_line_below_subsidy = (View) findViewById(R.id.view_line_below_subsidy);

        tv_miscellaneous = (TextView) findViewById(R.id.tv_miscellaneous);
        view_line_below_miscellaneous = (View) findViewById(R.id.view_line_below_miscellaneous);

        mToolsCost = (MyMoneyEditText) findViewById(R.id.et_tools_cost_value);
        mSubsidy = (MyMoneyEditText) findViewById(R.id.et_subsidy_value);
        mMiscellaneous = (MyMoneyEditText) findViewById(R.id.et_miscellaneous_value);
        mTotal = (TextView) findViewById(R.id.tv_total_value);

        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mSure = (TextView) findViewById(R.id.tv_save);
        // View mode hides cancel and save, so the save path in initClickListener cannot run there.
        if (mType == 2) { //查看
            mCancel.setVisibility(View.GONE);
            mSure.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the pickers for person, range, type, rank and city, the text watchers that keep caps
     * and the total current, and the cancel and save buttons.
     */
    @Override
    protected void initClickListener() {
        mTravelPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The person picker needs cxrRange to be non-null. Picking the same name again
                // does nothing, which avoids a repeat presenter request.
                if (cxrRange != null) {
                    DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", cxrRange, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            if (!mTravelPerson.getText().toString().equals(cxrRange.get(onePosition).getPickerViewText())) {
                                mTravelPerson.setText(cxrRange.get(onePosition).getPickerViewText());
                                // The reply arrives through setPersonData, which fills the rank
                                // text from the fetched person bean.
                                mPresenter.getPersonInfo("3", cxrRange.get(onePosition).getPickerViewText()); //出行人
                            }
                        }
                    });
                }
            }
        });
        mTravelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setmTravelArea runs before the picker opens so that "境内" entries are removed
                // from the options each time.
                if (cxfwRange != null) {
                    setmTravelArea();
                    DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", cxfwRange, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            if (!mTravelArea.getText().toString().equals(cxfwRange.get(onePosition).getText())) {
                                mTravelArea.setText(cxfwRange.get(onePosition).getText());
                                // A new range re-runs setVisiable, which switches field
                                // visibility, resets the lock flag to "yes" and recomputes the
                                // total.
                                setVisiable(cxfwRange.get(onePosition).getText());
                            }
                        }
                    });
                }
            }
        });
        tv_travel_type_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The travel type can only be picked after a range has been chosen, because the
                // caps depend on both.
                if (mTravelArea.getText().equals("")) {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请选择出行范围");
                    return;
                } else {
                    mTravelType = AppSetting.getInstance().getTravelTypeData();
                }
                if (mTravelType != null) {
                    DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", mTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            if (!tv_travel_type_value.getText().toString().equals(mTravelType.get(onePosition).getText())) {
                                // A new type resets days and the underline fee to "0" and
                                // re-applies setVisiable for the current range. The user must then
                                // re-enter days, and the changed days text fires the days watcher.
                                mTravelTypeValue = mTravelType.get(onePosition).getText();
                                tv_travel_type_value.setText(mTravelTypeValue);
                                mTimeNumber.setText("0");
                                tv_underline_fee_value.setText("0");
                                setVisiable(mTravelArea.getText().toString());
                            }
                        }
                    });
                }
            }
        });
        mRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty rank means no traveller has been resolved yet, so the user is told to
                // pick a traveller first.
                if (mRank.getText().toString().equals("")) {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请选择出行人");
                } else {
                    if (mPersonInfoBean != null) {
                        // Only a "公司领导" rank may be swapped for one of the two entries in
                        // mListTravelType. For any other rank, tapping does nothing.
                        if (mPersonInfoBean.getZhicheng().equals("公司领导")) {
                            DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", mListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                                    if (!mRank.getText().toString().equals(mListTravelType.get(onePosition).getName())) {
                                        mRank.setText(mListTravelType.get(onePosition).getName());
                                    }
                                }
                            });
                        }
                    }

                    // Falls back to the stored item's rank when no person bean exists, for example
                    // if the add flow never loaded one.
                    if (mPersonInfoBean == null && mSubsidyBean != null) {
                        if (mSubsidyBean.getFldclbutie2().equals("公司领导")) {
                            DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", mListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                                    if (!mRank.getText().toString().equals(mListTravelType.get(onePosition).getName())) {
                                        mRank.setText(mListTravelType.get(onePosition).getName());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        mEndCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Destination picker. Like the other pickers, it only writes the text when the
                // choice differs from the current one.
                if (mddRange != null) {
                    DateTimePickerDialog.showSelect(AddTravelSubsidyActivity.this, "", mddRange, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            if (!mEndCity.getText().toString().equals(mddRange.get(onePosition).getPickerViewText())) {
                                mEndCity.setText(mddRange.get(onePosition).getPickerViewText());
                            }
                        }
                    });
                }
            }
        });

        // Validates days, clamps them, then re-caps the grant and recomputes the underline fee and
        // total.
        mTimeNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempMaxDay = s.toString().trim();
                // Clearing the days disables the grant field and skips the total update, so the
                // old total stays shown.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    et_grant_subsidies_value.setEnabled(false);
                    return;
                } else {
                    et_grant_subsidies_value.setEnabled(true);
                }
                //检查天数是否大于最大天数
                try {
                    // Example: with maxDays 5, typing 8 sets the text to "5" and shows a toast.
                    // That setText fires this watcher again, and 5 passes. Non-integer text such
                    // as "1.5" is caught below.
                    int days = Integer.valueOf(tempMaxDay);
                    if (days > maxDays) {
                        tempMaxDay = "" + maxDays;
                        // After clamping, tempMaxDay holds the clamped value, so the caps below
                        // use maxDays and not the typed number.
                        mTimeNumber.setText(tempMaxDay);
                        ToastUtil.showToast(AddTravelSubsidyActivity.this, "出行最大天数不能超过" + maxDays + "天");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "出行天数输入不合法，请检查");
                    return;
                }

                String tempTravelType = tv_travel_type_value.getText().toString();
                // Without a travel type no cap can be chosen, so processing stops before the total
                // is updated.
                if (tempTravelType.equals("")) {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请选择出差类型");
                    return;
                } else {
                    // The grant is only re-checked when it has a value, and an empty grant leaves
                    // the total unchanged here.
                    if (!TextUtils.isEmpty(et_grant_subsidies_value.getText().toString())) {
                        try {
                            float fldfftbtvalue = Float.valueOf(et_grant_subsidies_value.getText().toString());
                            if (mTravelArea.getText().toString().equals("境内-系统内")) {
                                if (tempTravelType.equals("督导、检查、审计") || tempTravelType.equals("人员调配、招聘") || tempTravelType.equals("考察、交流、调研")
                                        || tempTravelType.equals("理赔查勘") || tempTravelType.equals("方案兑现")) {
                                    // Example: days 3 and grant 600 give a cap of 540, so the
                                    // grant becomes "540". That setText fires the grant watcher,
                                    // which repeats the check and recalculates.
                                    if (fldfftbtvalue > 180 * Integer.valueOf(tempMaxDay)) {
                                        et_grant_subsidies_value.setText(180 * Integer.valueOf(tempMaxDay) + "");
                                    }
                                    // In this branch the underline fee is what remains of the cap
                                    // for the days (180 * days) after the grant. A negative
                                    // remainder is shown as "0".
                                    float xhje = 180 * Integer.valueOf(tempMaxDay) - fldfftbtvalue;
                                    tv_underline_fee_value.setText(xhje < 0 ? "0" : String.valueOf(xhje));
                                } else if (tempTravelType.equals("内部会培") || tempTravelType.equals("外部会培")) {
                                    if (fldfftbtvalue > 100 * Integer.valueOf(tempMaxDay)) {
                                        et_grant_subsidies_value.setText(100 * Integer.valueOf(tempMaxDay) + "");
                                    }
                                    tv_underline_fee_value.setEnabled(false);
                                }

                            } else {
                                // "境内-系统外" applies the same per-day caps as "境内-系统内", but the
                                // underline fee stays disabled for every type.
                                if (mTravelArea.getText().toString().equals("境内-系统外")) {
                                    if (tempTravelType.equals("督导、检查、审计") || tempTravelType.equals("人员调配、招聘") || tempTravelType.equals("考察、交流、调研")
                                            || tempTravelType.equals("理赔查勘") || tempTravelType.equals("方案兑现")) {
                                        if (fldfftbtvalue > 180 * Integer.valueOf(tempMaxDay)) {
                                            et_grant_subsidies_value.setText(180 * Integer.valueOf(tempMaxDay) + "");
                                        }
                                        tv_underline_fee_value.setEnabled(false);
                                    } else if (tempTravelType.equals("内部会培") || tempTravelType.equals("外部会培")) {
                                        if (fldfftbtvalue > 100 * Integer.valueOf(tempMaxDay)) {
                                            et_grant_subsidies_value.setText(100 * Integer.valueOf(tempMaxDay) + "");
                                        }
                                        tv_underline_fee_value.setEnabled(false);
                                    }
                                }
                            }
                            // Runs only when the grant parsed and all cap checks finished. Any
                            // exception skips it and shows the toast below.
                            reSetTotalMoney();
                        } catch (Exception e) {
                            ToastUtil.showToast(AddTravelSubsidyActivity.this, "发放补贴费用数据不合法，请重新输入");
                            return;
                        }
                    }


                }
            }
        });

        // Re-checks the grant against the per-day cap each time it changes, keeps the underline
        // fee in step, and refreshes the total.
        et_grant_subsidies_value.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Days must be present and a whole number before a grant can be checked, since
                // every cap multiplies by them.
                if (!TextUtils.isEmpty(mTimeNumber.getText().toString().trim())) {
                    try {
                        Integer.valueOf(mTimeNumber.getText().toString().trim());
                    } catch (Exception e) {
                        ToastUtil.showToast(AddTravelSubsidyActivity.this, "出行天数输入不合法，请重新输入出行天数");
                        return;
                    }

                } else {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请先输入出行天数");
                    return;
                }
                //检查发放补贴是否大天数
                float fldfftbtvalue = 0f;
                try {
                    // An empty grant counts as 0, so clearing it sets the underline fee to the
                    // full cap, for example 180 × 2 = 360.0.
                    if (TextUtils.isEmpty(s.toString())) {
                        fldfftbtvalue = 0f;
                    } else {
                        fldfftbtvalue = Float.valueOf(s.toString());
                    }
                    String tempTravelType = tv_travel_type_value.getText().toString();
                    if (mTravelArea.getText().toString().equals("境内-系统内")) {
                        if (tempTravelType.equals("督导、检查、审计") || tempTravelType.equals("人员调配、招聘") || tempTravelType.equals("考察、交流、调研")
                                || tempTravelType.equals("理赔查勘") || tempTravelType.equals("方案兑现")) {
                            // Example: days 2 and a typed grant of 400 exceed 360, so a toast
                            // shows and the grant is set to "360". That setText re-enters this
                            // watcher with 360, which passes.
                            if (fldfftbtvalue > 180 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) {
                                ToastUtil.showToast(AddTravelSubsidyActivity.this, "发放补贴金额应小于等于180元*天数，请重新输入！");
                                et_grant_subsidies_value.setText((180 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) + "");
                            }

                            // The remainder uses the grant value read on entry. Example: days 2
                            // and grant 100 give 360 - 100 = 260.0, shown as "260.0". A negative
                            // result is shown as "0".
                            float xhje = 180 * Float.valueOf(mTimeNumber.getText().toString()) - fldfftbtvalue;
                            if (xhje < 0) {
                                tv_underline_fee_value.setText("0");
                            } else {
                                tv_underline_fee_value.setText(String.valueOf(xhje) + "");
                            }
                        } else if (tempTravelType.equals("内部会培") || tempTravelType.equals("外部会培")) {
                            // Meeting types cap the grant at 100 per day and disable the underline
                            // fee, with the same re-entry through setText as the 180 case.
                            if (fldfftbtvalue > 100 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) {
                                ToastUtil.showToast(AddTravelSubsidyActivity.this, "发放补贴金额应小于等于100元*天数，请重新输入！");
                                et_grant_subsidies_value.setText((100 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) + "");
                            }
                            tv_underline_fee_value.setEnabled(false);
                        }
                    } else {
                        // "境内-系统外" uses the same caps, but never computes an underline fee.
                        if (mTravelArea.getText().toString().equals("境内-系统外")) {
                            if (tempTravelType.equals("督导、检查、审计") || tempTravelType.equals("人员调配、招聘") || tempTravelType.equals("考察、交流、调研")
                                    || tempTravelType.equals("理赔查勘") || tempTravelType.equals("方案兑现")) {
                                if (fldfftbtvalue > 180 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) {
                                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "发放补贴金额应小于等于180元*天数，请重新输入！");
                                    et_grant_subsidies_value.setText((180 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) + "");
                                }
                                tv_underline_fee_value.setEnabled(false);
                            } else if (tempTravelType.equals("内部会培") || tempTravelType.equals("外部会培")) {
                                if (fldfftbtvalue > 100 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) {
                                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "发放补贴金额应小于等于100元*天数，请重新输入！");
                                    et_grant_subsidies_value.setText((100 * Integer.valueOf(mTimeNumber.getText().toString()).intValue()) + "");
                                }
                                tv_underline_fee_value.setEnabled(false);
                            }
                        }
                    }
                    // Runs after the caps so that the total reflects the grant and underline fee
                    // as they now stand.
                    reSetTotalMoney();
                } catch (Exception e) {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "您输入的发放补贴金额输入不合法,请重新输入");
                    return;
                }
            }
        });

        // Tools, subsidy and misc fees only feed the "境外" total, but every change still triggers a
        // recompute.
        mToolsCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reSetTotalMoney();
            }
        });

        mMiscellaneous.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reSetTotalMoney();
            }
        });

        mSubsidy.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reSetTotalMoney();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves through the normal back path, so no result bundle is set.
                onBackPressed();
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save checks, in this order: traveller chosen, range not "境内", rank present, rank
                // not "公司领导", city chosen, and days non-empty and not "0". The first check that
                // fails shows its toast and nothing is returned.
                String strTravelPerson = mTravelPerson.getText().toString().trim();
                if (!TextUtils.isEmpty(strTravelPerson) && !"请选择".equals(strTravelPerson)) {
                    // A "境内" range, which setmTravelArea removes from the picker, blocks saving
                    // until the range is changed.
                    if (!mTravelArea.getText().toString().equals("境内")) {
                        String strRank = mRank.getText().toString().trim();
                        if (!TextUtils.isEmpty(strRank)) {
                            if (!strRank.equals("公司领导")) {
                                String strEndCity = mEndCity.getText().toString().trim();
                                // Edit mode resets the city to "请选择" when the item is not locked,
                                // so the user must pick a city again before saving.
                                if (!"请选择".equals(strEndCity)) {
                                    String strTimeNumber = mTimeNumber.getText().toString().trim();
                                    if (!TextUtils.isEmpty(strTimeNumber) && !strTimeNumber.equals("0")) {

                                        // A new bean is built on each save instead of changing
                                        // mSubsidyBean, and the caller receives it in the result.
                                        TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean bean = new TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean();
                                        // Only the exact rank "外请" keeps the bare name. Any other
                                        // rank gets "/xhbx" appended to the stored name.
                                        if (strRank.equals("外请")) {
                                            bean.setFldclbutie1(strTravelPerson); //出行人&员工编号
                                        } else {
                                            bean.setFldclbutie1(strTravelPerson + "/xhbx"); //出行人&员工编号
                                        }

                                        bean.setFldclbutie2(strRank);//所属职称
                                        bean.setFldclbutie3(mTravelArea.getText().toString().trim());//出行范围
                                        bean.setFldclbutie4(strEndCity);//目的地城市
                                        bean.setFldclbutie5(strTimeNumber);//预计天数
                                        // Empty amount fields are saved as "0" before formatting,
                                        // so the formatter never receives an empty string.
                                        bean.setFldclbutie6(StringUtils.fmtMicrometer2((TextUtils.isEmpty(mToolsCost.getText().toString().trim())) ? "0" : mToolsCost.getText().toString().trim()));//工具费
                                        bean.setFldclbutie7(StringUtils.fmtMicrometer2((TextUtils.isEmpty(mSubsidy.getText().toString().trim())) ? "0" : mSubsidy.getText().toString().trim()));//补贴费
                                        bean.setFldclbutie8(StringUtils.fmtMicrometer2((TextUtils.isEmpty(mMiscellaneous.getText().toString().trim())) ? "0" : mMiscellaneous.getText().toString().trim()));//杂费
                                        bean.setFldclbutie9(StringUtils.fmtMicrometer2((TextUtils.isEmpty(mTotal.getText().toString().trim())) ? "0" : mTotal.getText().toString().trim()));//总计
                                        bean.setFldclbutie10(mTravelPersonCode); //员工编号

                                        bean.setCclb_xm(tv_travel_type_value.getText().toString());//出差类型
                                        // An empty or exactly "0" underline fee is saved as
                                        // "0.00". Any other text, such as "260.0", is saved as it
                                        // stands.
                                        bean.setXhje_xm((!TextUtils.isEmpty(tv_underline_fee_value.getText().toString().trim()) && !tv_underline_fee_value.getText().toString().equals("0")) ? tv_underline_fee_value.getText().toString().trim() : "0.00");
                                        // An empty grant is saved as "0". Unlike the four amount
                                        // fields above, the grant is not passed through
                                        // fmtMicrometer2.
                                        bean.setFfbt_xm((!TextUtils.isEmpty(et_grant_subsidies_value.getText().toString().trim())) ? et_grant_subsidies_value.getText().toString().trim() : "0");//发放补贴

                                        // Marks the returned bean with "yes" in setFldMStatus for
                                        // every save.
                                        bean.setFldMStatus("yes");
                                        // tempzdsc is "no" for a locked record opened here, and
                                        // "yes" otherwise or once the range or type is changed.
                                        bean.setTempzdsc(tempzdsc);
                                        // The bean goes under "travelPersonBean" inside a bundle
                                        // stored as the "travelPerson" extra, and the caller must
                                        // read both keys.
                                        Intent intent = new Intent();
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("travelPersonBean", bean);
                                        intent.putExtra("travelPerson", mBundle);
                                        setResult(mRequestCode, intent);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(AddTravelSubsidyActivity.this, "请输入天数");
                                    }
                                } else {
                                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请选择目的地城市");
                                }
                            } else {
                                ToastUtil.showToast(AddTravelSubsidyActivity.this, "请对职称为公司领导的数据进行调整！");
                            }

                        } else {
                            ToastUtil.showToast(AddTravelSubsidyActivity.this, "职称获取错误,请重新选择出行人");
                        }
                    } else {
                        ToastUtil.showToast(AddTravelSubsidyActivity.this, "请对出行范围为境内的数据进行调整！");
                    }
                } else {
                    ToastUtil.showToast(AddTravelSubsidyActivity.this, "请选择出行人");
                }

            }
        });
    }

    /**
     * "境外" sums the three fee fields as raw floats, for example 100 + 50.5 + 0 gives "150.5".
     * Every other range, including "境内", adds grant and underline fee and formats the sum, for
     * example 400 + 140 gives fmtMicrometer2("540.0").
     */
    private void reSetTotalMoney() {
        if (mTravelArea.getText().toString().equals("境外")) { //境外
            float mToolsCostValue = getStringToDoubleResult(mToolsCost.getText().toString().trim());
            float mSubsidyValue = getStringToDoubleResult(mSubsidy.getText().toString().trim());
            float mMiscellaneousValue = getStringToDoubleResult(mMiscellaneous.getText().toString().trim());
            mTotal.setText((mToolsCostValue + mSubsidyValue + mMiscellaneousValue) + "");
        } else { //境内-系统内、境内-系统外
            String mSubsidiesValue = "0";
            String mUnderlineFeeValue = "0";
            if (TextUtils.isEmpty(et_grant_subsidies_value.getText().toString().trim())) {
                mSubsidiesValue = "0";
            } else {
                mSubsidiesValue = et_grant_subsidies_value.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(tv_underline_fee_value.getText().toString().trim())) {
                mUnderlineFeeValue = tv_underline_fee_value.getText().toString().trim();
            }

            mTotal.setText(StringUtils.fmtMicrometer2((getStringToDoubleResult(mSubsidiesValue) + getStringToDoubleResult(mUnderlineFeeValue)) + ""));
        }

    }

    /**
     * Parses a float and returns 0 for empty, null or non-numeric text. This lets the total always
     * compute even when a field is blank.
     */
    private float getStringToDoubleResult(String str) {
        float tempValue = 0f;
        try {
            tempValue = Float.valueOf(str);

        } catch (Exception e) {
            tempValue = 0f;
        }
        return tempValue;

    }

    /**
     * bindDatas runs before the presenter is created, so nothing it triggers, including the text
     * watchers, may use mPresenter.
     */
    @Override
    protected void initData() {
        bindDatas();
        PersonTypeBean tempPersonType = new PersonTypeBean();
        tempPersonType.setName("境内-系统内");
        // Rank choices offered by the rank picker when the current rank is "公司领导".
        mListTravelType = new ArrayList<>();
        PersonTypeBean type1 = new PersonTypeBean();
        type1.setName("公司主要负责人");
        mListTravelType.add(type1);
        PersonTypeBean type2 = new PersonTypeBean();
        type2.setName("公司副职负责人");
        mListTravelType.add(type2);

        // The presenter is created here and asks for base travel data. Picker callbacks that call
        // getPersonInfo depend on it being set.
        this.mPresenter = new AddPersonPresenter(this);
        mPresenter.getTravelBaseDatas();
    }

    /**
     * Fills the screen for the mode. Add mode uses defaults, while edit and view copy the stored
     * item through setSubsidyDatas.
     */
    private void bindDatas() {
        switch (mType) {
            case 0: //添加
                // Add mode prunes the range list and then takes its first entry, so cxfwRange must
                // still hold at least one item at this point.
                setmTravelArea();
                mTravelArea.setText(cxfwRange.get(0).getText());
                // mTravelTypeValue is assigned before setVisiable, which calls equals on it and
                // writes it into the type label.
                if (cclbrange != null && cclbrange.get(0) != null) {
                    mTravelTypeValue = cclbrange.get(0).getText();
                } else {
                    mTravelTypeValue = "";
                }
                setVisiable(mTravelArea.getText().toString());
                break;
            case 1: //修改
                // A fresh bean carries only the stored rank, so the rank picker can check it
                // before any presenter reply arrives.
                mPersonInfoBean = new AddPersonBean();
                setSubsidyDatas();
                // Keeps the stored staff code so that a save without choosing a new traveller
                // returns the same code.
                mTravelPersonCode = mSubsidyBean.getFldclbutie10();
                break;
            case 2:
                mPersonInfoBean = new AddPersonBean();
                setSubsidyDatas();
                // View mode lets the rank be tapped only for "公司领导". The click handler then offers
                // the two rank choices.
                if (mSubsidyBean.getFldclbutie2().equals("公司领导")) {
                    mRank.setClickable(true);
                } else {
                    mRank.setClickable(false);
                }
                // View mode locks range, city, days and the fee fields after setSubsidyDatas has
                // applied its own lock rules.
                mTravelArea.setEnabled(false);
                // The underline fee stays disabled for meeting types in "境内-系统内" and for every
                // type in "境内-系统外".
                if (mTravelArea.getText().toString().equals("境内-系统内")) {
                    if (tv_travel_type_value.getText().toString().equals("内部会培") || tv_travel_type_value.getText().toString().equals("外部会培")) {
                        tv_underline_fee_value.setEnabled(false);
                    }
                } else if (mTravelArea.getText().toString().equals("境内-系统外")) {
                    tv_underline_fee_value.setEnabled(false);
                }
                mEndCity.setEnabled(false);
                mTimeNumber.setEnabled(false);
                mToolsCost.setEnabled(false);
                mSubsidy.setEnabled(false);
                mMiscellaneous.setEnabled(false);
                mTotal.setEnabled(false);
                break;
        }

    }

    /**
     * Works on the shared cxfwRange list, removing each entry whose text is "境内". Example: a list
     * holding only "境内" becomes empty, so it is refilled with "境内-系统内" (value "3") and "境内-系统外"
     * (value "2").
     */
    private void setmTravelArea() {
        if (cxfwRange != null && cxfwRange.size() > 0) {
            for (int i = 0; i < cxfwRange.size(); i++) {
                if (cxfwRange.get(i).getText().equals("境内")) {
                    cxfwRange.remove(i);
                }
            }
            if (cxfwRange.size() == 0) {
                TravelDetailInfoBean.ExtendsBean.CxfwRangeBean tempCxfwRangeBeanXNN = new TravelDetailInfoBean.ExtendsBean.CxfwRangeBean();
                tempCxfwRangeBeanXNN.setText("境内-系统内");
                tempCxfwRangeBeanXNN.setValue("3");
                TravelDetailInfoBean.ExtendsBean.CxfwRangeBean tempCxfwRangeBeanXNW = new TravelDetailInfoBean.ExtendsBean.CxfwRangeBean();
                tempCxfwRangeBeanXNW.setText("境内-系统外");
                tempCxfwRangeBeanXNW.setValue("2");
                cxfwRange.add(tempCxfwRangeBeanXNN);
                cxfwRange.add(tempCxfwRangeBeanXNW);
            }
        }

    }

    /**
     * Copies the stored item into the views. mPersonInfoBean must already exist, because its rank
     * is set first.
     */
    private void setSubsidyDatas() {
        mPersonInfoBean.setZhicheng(mSubsidyBean.getFldclbutie2());
        mTravelPerson.setText(StringUtils.getName(mSubsidyBean.getFldclbutie1()));
        mRank.setText(mSubsidyBean.getFldclbutie2());
        mTravelArea.setText(mSubsidyBean.getFldclbutie3());
        //出差类型
        if (TextUtils.isEmpty(mSubsidyBean.getCclb_xm())) {
            if (cclbrange != null && cclbrange.get(0) != null) {
                mTravelTypeValue = cclbrange.get(0).getText();
            } else {
                mTravelTypeValue = "";
            }
        } else {
            mTravelTypeValue = mSubsidyBean.getCclb_xm();
        }
        tv_travel_type_value.setText(mTravelTypeValue);

        // The stored lock is read before setVisiable because setVisiable sets the flag to "yes". A
        // stored "no" is then put back.
        boolean locked = "no".equals(tempzdsc);
        setVisiable(mSubsidyBean.getFldclbutie3());
        if (locked) {
            tempzdsc = "no";
        }

        // The "境外" and "境内" ranges restore the three fee fields. Every other range restores the
        // grant and underline fee.
        if (mSubsidyBean.getFldclbutie3().equals("境外") || mSubsidyBean.getFldclbutie3().equals("境内")) {
            mToolsCost.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getFldclbutie6()));
            mSubsidy.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getFldclbutie7()));
            mMiscellaneous.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getFldclbutie8()));
        } else {
            et_grant_subsidies_value.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getFfbt_xm()));
            tv_underline_fee_value.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getXhje_xm()));
        }
        mEndCity.setText(mSubsidyBean.getFldclbutie4());
        // Days are restored after setVisiable because the "境内-系统内" branch resets them to "0".
        mTimeNumber.setText(mSubsidyBean.getFldclbutie5());
        // An empty stored day count keeps the grant and underline fee disabled, matching the days
        // watcher.
        if (mTimeNumber.getText().toString().equals("")) {
            et_grant_subsidies_value.setEnabled(false);
            tv_underline_fee_value.setEnabled(false);
        } else {
            et_grant_subsidies_value.setEnabled(true);
            tv_underline_fee_value.setEnabled(true);
        }
        // Written after the amount fields, so this stored total is what shows even though their
        // watchers recomputed it along the way.
        mTotal.setText(StringUtils.fmtMicrometer2(mSubsidyBean.getFldclbutie9()));
        //判断可控制性
        if (tempzdsc.equals("yes")) {
            // View mode locks every input. Only a "境内" range stays clickable.
            if (mType == 2) {
                //查看状态下的可见性
                mTravelPerson.setClickable(false);
                mRank.setClickable(false);
                mTravelArea.setClickable(false);
                if (mTravelArea.getText().toString().equals("境内")) {
                    mTravelArea.setClickable(true);
                }
                tv_travel_type_value.setClickable(false);
                tv_travel_type_value.setEnabled(false);
                mEndCity.setClickable(false);
                mTimeNumber.setEnabled(false);
                mToolsCost.setEnabled(false);
                mSubsidy.setEnabled(false);
                mMiscellaneous.setEnabled(false);
                et_grant_subsidies_value.setEnabled(false);
                tv_underline_fee_value.setEnabled(false);
            } else {
                //修改状态下可见性
                mTravelPerson.setClickable(true);
                mRank.setClickable(true);
                mTravelArea.setClickable(true);
                tv_travel_type_value.setClickable(true);
                tv_travel_type_value.setEnabled(true);
                mEndCity.setClickable(true);
                if (mType != 2) {
                    mEndCity.setText("请选择");
                }
                mTimeNumber.setEnabled(true);
                mToolsCost.setEnabled(true);
                mSubsidy.setEnabled(true);
                mMiscellaneous.setEnabled(true);
                et_grant_subsidies_value.setEnabled(true);
                tv_underline_fee_value.setEnabled(true);
            }
        } else {
            // A locked item is read-only even in edit mode, except a "境内" range, which stays
            // clickable so it can be changed as save demands.
            if (tempzdsc.equals("no")) {
                mTravelPerson.setClickable(false);
                mRank.setClickable(false);
                mTravelArea.setClickable(false);
                if (mTravelArea.getText().toString().equals("境内")) {
                    mTravelArea.setClickable(true);
                }
                tv_travel_type_value.setClickable(false);
                mEndCity.setClickable(false);
                mTimeNumber.setEnabled(false);
                mToolsCost.setEnabled(false);
                mSubsidy.setEnabled(false);
                mMiscellaneous.setEnabled(false);
                et_grant_subsidies_value.setEnabled(false);
                tv_underline_fee_value.setEnabled(false);
            }
        }

    }

    //显示隐藏判断
    private void setVisiable(String mTravelArea) {
        // The parameter hides the field of the same name and holds range text. Text that matches
        // none of the four ranges changes no visibility but still runs the shared steps after the
        // branches.
        if (mTravelArea.equals("境外") || mTravelArea.equals("境内")) {//境外，则显示下面几个
            tv_grant_subsidies.setVisibility(View.GONE);
            et_grant_subsidies_value.setVisibility(View.GONE);
            view_line_below_grantsubsidies.setVisibility(View.GONE);

            tv_underline_fee.setVisibility(View.GONE);
            tv_underline_fee_value.setVisibility(View.GONE);
            view_line_below_underlinefee.setVisibility(View.GONE);

            tv_tools_cost.setVisibility(View.VISIBLE);
            view_line_below_toolscost.setVisibility(View.VISIBLE);

            tv_subsidy.setVisibility(View.VISIBLE);
            view_line_below_subsidy.setVisibility(View.VISIBLE);

            tv_miscellaneous.setVisibility(View.VISIBLE);
            view_line_below_miscellaneous.setVisibility(View.VISIBLE);

            mToolsCost.setVisibility(View.VISIBLE);
            mSubsidy.setVisibility(View.VISIBLE);
            mMiscellaneous.setVisibility(View.VISIBLE);
        } else if (mTravelArea.equals("境内-系统内")) { //境内
            tv_grant_subsidies.setVisibility(View.VISIBLE);
            et_grant_subsidies_value.setVisibility(View.VISIBLE);
            view_line_below_grantsubsidies.setVisibility(View.VISIBLE);

            tv_tools_cost.setVisibility(View.GONE);
            view_line_below_toolscost.setVisibility(View.GONE);

            tv_subsidy.setVisibility(View.GONE);
            view_line_below_subsidy.setVisibility(View.GONE);

            tv_miscellaneous.setVisibility(View.GONE);
            view_line_below_miscellaneous.setVisibility(View.GONE);

            mToolsCost.setVisibility(View.GONE);
            mSubsidy.setVisibility(View.GONE);
            mMiscellaneous.setVisibility(View.GONE);

            // Switching to "境内-系统内" resets days to "0", which fires the days watcher and clears
            // any earlier per-day caps.
            mTimeNumber.setText("0");
            // Meeting types hide the underline fee row. Other types show it, but as a read-only
            // derived value.
            if (mTravelTypeValue.equals("内部会培") || mTravelTypeValue.equals("外部会培")) {
                tv_underline_fee_value.setEnabled(false);
                tv_underline_fee.setVisibility(View.GONE);
                tv_underline_fee_value.setVisibility(View.GONE);
                view_line_below_underlinefee.setVisibility(View.GONE);
            } else {
                tv_underline_fee_value.setEnabled(false);
                tv_underline_fee.setVisibility(View.VISIBLE);
                tv_underline_fee_value.setVisibility(View.VISIBLE);
                view_line_below_underlinefee.setVisibility(View.VISIBLE);
            }

        } else if (mTravelArea.equals("境内-系统外")) { //境内
            // "境内-系统外" has no underline fee, so it is set to "0.00" and hidden. The total then
            // equals the grant.
            tv_grant_subsidies.setVisibility(View.VISIBLE);
            et_grant_subsidies_value.setVisibility(View.VISIBLE);
            view_line_below_grantsubsidies.setVisibility(View.VISIBLE);
            tv_underline_fee_value.setText("0.00");
            tv_underline_fee_value.setEnabled(false);
            tv_underline_fee.setVisibility(View.GONE);
            tv_underline_fee_value.setVisibility(View.GONE);
            view_line_below_underlinefee.setVisibility(View.GONE);

            tv_tools_cost.setVisibility(View.GONE);
            view_line_below_toolscost.setVisibility(View.GONE);

            tv_subsidy.setVisibility(View.GONE);
            view_line_below_subsidy.setVisibility(View.GONE);

            tv_miscellaneous.setVisibility(View.GONE);
            view_line_below_miscellaneous.setVisibility(View.GONE);

            mToolsCost.setVisibility(View.GONE);
            mSubsidy.setVisibility(View.GONE);
            mMiscellaneous.setVisibility(View.GONE);
        }

        // The type label is rewritten from mTravelTypeValue on every call, so that field must hold
        // the type to show.
        tv_travel_type_value.setText(mTravelTypeValue);

        // The grant and underline fee become editable only once days has text.
        if (mTimeNumber.getText().toString().equals("")) {
            et_grant_subsidies_value.setEnabled(false);
            tv_underline_fee_value.setEnabled(false);
        } else {
            et_grant_subsidies_value.setEnabled(true);
            tv_underline_fee_value.setEnabled(true);
        }
        // Every call sets tempzdsc to "yes". setSubsidyDatas restores a stored "no" after its
        // call, and a save writes the value into the returned bean.
        tempzdsc = "yes";
        //重新计算总费用
        reSetTotalMoney();

    }

    /**
     * When the progress dialog closes, the presenter's pending request is dropped through
     * disposeRequest.
     */
    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
    }

    /**
     * Each branch needs the request code and the result code to be equal and the data to be
     * non-null. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new staff member clears the rank and refetches person info, and the rank is filled
        // again through setPersonData.
        if (4 == requestCode && 4 == resultCode && data != null) {
            mRank.setText("");
            mTravelPerson.setText(StringUtils.getName(data.getStringExtra("personName")));
            mTravelPersonCode = data.getStringExtra("personCode");
            mPresenter.getPersonInfo("3", data.getStringExtra("personName"));
        } else if (7 == requestCode && 7 == resultCode && data != null) {
            mTravelPerson.setText(StringUtils.getName(data.getStringExtra("personName")));
            mRank.setText("外请人员");
        } else if (6 == requestCode && 6 == resultCode && data != null) {
            mEndCity.setText(data.getStringExtra("cityName"));
        }
    }

    @Override

    public void showHintMsg(String msg) {
        // Presenter hint messages are shown as toasts.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The loading dialog is passed true for its second argument.
        showProcess(message, true);

    }

    @Override
    public void dismissLoading() {
        dismissProcess();

    }

    @Override
    public void loadFail(String errmsg) {
        // Load failures are shown as toasts, and the screen state is left unchanged.
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start and session resume to the Umeng analytics agent.
        MobclickAgent.onPageStart("差旅添加出行人界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page end and session pause, pairing with onResume.
        MobclickAgent.onPageEnd("差旅添加差旅补贴");
        MobclickAgent.onPause(this);
    }

    /**
     * Presenter callback after getPersonInfo. It replaces the person bean so the rank picker
     * checks the fetched rank, and an empty rank becomes "外请", which save stores without the name
     * suffix.
     */
    @Override
    public void setPersonData(AddPersonBean personBean) {
        mPersonInfoBean = personBean;
        mRank.setText(mPersonInfoBean.getZhicheng().equals("") ? "外请" : mPersonInfoBean.getZhicheng());
    }
}
