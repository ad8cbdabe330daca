/*
 * Lets the user enter or edit one traveller's trip change (traveller, departure and destination
 * city, departure and return time) and returns it to the caller as a ModifyTravelPersonBean.
 * actionStartForResult packs a mode flag with either two name lists (add mode, type 0) or an
 * existing bean (edit mode, type 1). getBaseDatas unpacks these, initData turns them into
 * mListPerson and prefills the views, and the click handlers collect the choices. City choices
 * come back through onActivityResult under codes 5 and 6. Save checks the fields, updates the
 * chosen bean and returns it with the caller's request code.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelPersonBean;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：修改出行人
 * <p>
 */
public class ModifyTravelPersonActivity extends BasePhActivity {

    /**
     * Display fields whose text is also the form state, since save reads every value back from
     * these views.
     */
    private TextView mPerson;
    private TextView mStartCity;
    private TextView mEndCity;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mCancel;
    private TextView mSure;

    /**
     * Parallel lists for add mode: the entry at index i of mListNameInfo belongs to the name at
     * index i of mListName.
     */
    private ArrayList<String> mListName;
    private ArrayList<String> mListNameInfo;

    /**
     * Choices for the traveller picker; in edit mode it holds only the bean being edited.
     */
    private List<ModifyTravelPersonBean> mListPerson;

    /**
     * Index into mListPerson from the traveller picker; save reads it only in add mode.
     */
    private int mPositionSelect = 0;
    /**
     * Kept as Date only for the order check on save; each stays null until picked, or until
     * prefilled in edit mode.
     */
    private Date mStartDate;
    private Date mEndDate;

    private boolean isModify;
    private ModifyTravelPersonBean mPersonBean;
    /**
     * Sent back as the result code so the caller can match the reply to its request.
     */
    private int mRequestCode;
    private int mType;

    /**
     * The reply's result code equals mRequestCode as well. Add mode passes type 0 with the two
     * lists, and edit mode passes type 1 with personBean; in either case the other extras are put
     * in the intent but never read.
     */
    public static void actionStartForResult(Activity mActivity, ArrayList<String> mListName, ArrayList<String> mNameInfoList, int type, int mRequestCode, ModifyTravelPersonBean personBean) {
        Intent intent = new Intent(mActivity, ModifyTravelPersonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putStringArrayListExtra("mListName", mListName);
        intent.putStringArrayListExtra("mListNameInfo", mNameInfoList);
        intent.putExtra("personBean", personBean);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();

        mType = intent.getIntExtra("type", 0);
        mRequestCode = intent.getIntExtra("mRequestCode", 0);

        // Only 0 (add) and 1 (edit) are handled here.
        switch (mType) {
            case 0:
                isModify = false;
                mListName = intent.getStringArrayListExtra("mListName");
                mListNameInfo = intent.getStringArrayListExtra("mListNameInfo");
                break;

            case 1:
                isModify = true;
                mPersonBean = (ModifyTravelPersonBean) intent.getSerializableExtra("personBean");
                break;
        }

    }

    @Override
    public String getTitleText() {
        return "行程变更单";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_travel_person;
    }

    @Override
    protected void initViews() {
        mPerson = findViewById(R.id.tv_travel_person_value);
        mStartCity = findViewById(R.id.tv_start_city_value);
        mEndCity = findViewById(R.id.tv_end_city_value);
        mStartTime = findViewById(R.id.tv_start_time_value);
        mEndTime = findViewById(R.id.tv_end_time_value);
        mCancel = findViewById(R.id.tv_cancel);
        mSure = findViewById(R.id.tv_save);
    }

    @Override
    protected void initClickListener() {
        // Option picker over mListPerson, where the chosen first-column index picks both the shown
        // name and the bean that save uses. initData calls setClickable(false) on this view in
        // edit mode, which holds only if it runs after this listener is set, because
        // setOnClickListener makes a view clickable again.
        mPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.showSelect(ModifyTravelPersonActivity.this, "", mListPerson, null, null,
                        new String[]{""
                                , ""
                                , ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(String options1Value, int options1Position, int options2Position, int options3Position) {
                                mPerson.setText(mListPerson.get(options1Position).getPickerViewText());
                                mPositionSelect = options1Position;
                            }
                        });
            }
        });

        mStartCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 marks the departure city, and onActivityResult accepts the reply
                // only if its result code is also 5.
                CitySelectActivity.actionStartForResult(ModifyTravelPersonActivity.this, 5);
            }
        });

        mEndCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as above for the destination city, using code 6 for both request and
                // result.
                CitySelectActivity.actionStartForResult(ModifyTravelPersonActivity.this, 6);
            }
        });

        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.showTimeDiaog(ModifyTravelPersonActivity.this, "", CalendarUtil.getDateNoHour("1950-01-01"), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String timeStr) {

                        // The Date feeds the order check, while the text shown is what save
                        // stores.
                        mStartDate = date;

                        mStartTime.setText(timeStr);
                    }
                });
            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.showTimeDiaog(ModifyTravelPersonActivity.this, "", CalendarUtil.getDateNoHour("1950-01-01"), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String timeStr) {

                        // The Date feeds the order check, while the text shown is what save
                        // stores.
                        mEndDate = date;

                        mEndTime.setText(timeStr);

                    }
                });
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller gets no data.
                onBackPressed();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A field whose text is still the prompt 请选择 counts as unfilled. The checks run in
                // screen order and stop at the first gap with a toast.
                String strPerson = mPerson.getText().toString().trim();
                if("请选择".equals(strPerson)){
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"请选择出行人");
                    return;
                }
                String strStartCity = mStartCity.getText().toString().trim();
                if("请选择".equals(strStartCity)){
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"请选择出发城市");
                    return;
                }
                String strEndCity = mEndCity.getText().toString().trim();
                if("请选择".equals(strEndCity)){
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"请选择目的地城市");
                    return;
                }
                String strStartTime = mStartTime.getText().toString().trim();
                if("请选择".equals(strStartTime)){
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"请选择出发时间");
                    return;
                }
                String strEndTime = mEndTime.getText().toString().trim();
                if("请选择".equals(strEndTime)){
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"请选择返回时间");
                    return;
                }
                // Runs only when both Dates are known. before() is strict, so equal departure and
                // return times pass.
                if (mStartDate != null && mEndDate != null && mEndDate.before(mStartDate)) {
                    ToastUtil.showToast(ModifyTravelPersonActivity.this,"返回时间不能早于出发时间");
                    return;
                }

                ModifyTravelPersonBean bean;

                // Edit mode has a single bean at index 0, and add mode takes the picked one. In
                // both cases the bean is changed in place and then returned.
                if(isModify){
                    bean = mListPerson.get(0);
                }else {
                    bean = mListPerson.get(mPositionSelect);
                }

                bean.setFldchufacity(strStartCity);
                bean.setFldmudidicity(strEndCity);
                bean.setFldChuFaDate(strStartTime);
                bean.setFldDaoDaDate(strEndTime);

                // A new id is taken from the current time on every save, so a re-edited entry also
                // gets a new value.
                bean.set_dynid_(CalendarUtil.formatDateGetNumber(new Date()));

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller finds the bean in the Bundle stored under "data", with the key
                // "personBean".
                bundle.putSerializable("personBean", bean);
                intent.putExtra("data", bundle);
                // The result code is the request code rather than RESULT_OK.
                setResult(mRequestCode, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Needs getBaseDatas and initViews to have run first, because it reads the unpacked extras
        // and writes to the views.
        mListPerson = new ArrayList<>();
        if (isModify) {
            mListPerson.add(mPersonBean);
            mPerson.setClickable(false);
            mPerson.setText(mPersonBean.getPickerViewText());
            mStartCity.setText(mPersonBean.getFldchufacity());
            mEndCity.setText(mPersonBean.getFldmudidicity());
            mStartTime.setText(mPersonBean.getFldChuFaDate());
            mEndTime.setText(mPersonBean.getFldDaoDaDate());

            // Parses the stored time strings so the order check on save also covers times the user
            // left unchanged.
            mStartDate = CalendarUtil.getDateNoHour(mPersonBean.getFldChuFaDate());
            mEndDate = CalendarUtil.getDateNoHour(mPersonBean.getFldDaoDaDate());
        } else {
            // Builds one bean per name, paired with the info at the same index; mListNameInfo must
            // have at least as many entries as mListName.
            for (int i = 0; i < mListName.size(); i++) {
                ModifyTravelPersonBean bean = new ModifyTravelPersonBean();
                bean.setFldCxrName(mListName.get(i));
                bean.setFldCxrInfo(mListNameInfo.get(i));
                mListPerson.add(bean);
            }
        }
    }

    /**
     * 选择城市回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match and data must be present; any other reply, including a cancelled
        // one, changes nothing.
        if (5 == requestCode && 5 == resultCode && data != null) {
            mStartCity.setText(data.getStringExtra("cityName"));
            return;
        }

        if (6 == requestCode && 6 == resultCode && data != null) {
            mEndCity.setText(data.getStringExtra("cityName"));
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same page name.
        MobclickAgent.onPageStart("差旅修改出行人");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅修改出行人");
        MobclickAgent.onPause(this);
    }
}
