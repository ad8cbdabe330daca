/*
 * Collects one traveler's details for a travel request (person type, traveler, rank, ID document,
 * cities, dates and transport) and returns them to the calling screen as a TravelPersonBean.
 * Callers launch it through one of three static starters, which pack the card-type and transport
 * lists, an optional existing bean and a modify flag into a "data" bundle that getBaseDatas
 * unpacks. initData prepares the lists and, when a bean was passed, prefills the form through
 * bindDatas. Pickers, sub-screens started for result and the presenter callback setPersonData fill
 * fields afterwards. The save handler validates the visible text, builds a fresh bean and finishes
 * with the caller's request code as the result code.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.travel.adapter.TravelToolsListAdapter;
import com.evsavia.mobileoffice.travel.beans.AddPersonBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.PersonTypeBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.travel.presenter.AddPersonPresenter;
import com.evsavia.mobileoffice.travel.view.iview.IAddPersonView;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IAddPersonView so that AddPersonPresenter can report loading state, errors and
 * fetched person data back to this screen.
 */
public class AddTravelPersonActivity extends BasePhActivity implements IAddPersonView {

    private TextView mPersonType;
    private TextView mTravelPerson;
    private TextView mRank;
    private TextView mCardType;
    private TextView mStartCity;
    private TextView mEndCity;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mCancel;
    private TextView mSure;
    private EditText mCardName;
    private RecyclerView mRvTools;
    /**
     * Card types from the caller; initData inserts a "请选择" placeholder at index 0, so picker
     * positions line up with this list including the placeholder.
     */
    private ArrayList<PersonCommomInfoBean.ZjlxBean> mListCardType;
    /**
     * Transport options shown in the RecyclerView; each item's selected flag drives the adapter,
     * while mListToolsSelected holds the chosen items in pick order.
     */
    private ArrayList<PersonCommomInfoBean.JtgjBean> mListTools;
    private LinearLayoutManager mLayoutManager;
    private TravelToolsListAdapter mAdapter;
    private List<PersonCommomInfoBean.JtgjBean> mListToolsSelected;
    /**
     * True only when started through actionStartForResultModify; it changes the title and relaxes
     * the save checks on mPersonInfoBean.
     */
    private boolean isModify;
    /**
     * Echoed back as the result code in setResult, so the caller receives the same number for both
     * requestCode and resultCode.
     */
    private int mRequestCode;
    /**
     * When non-null, initData calls bindDatas to prefill every field from it.
     */
    private TravelPersonBean mPersonBean = null;//传递过来的出行人数据
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Request code for the external-person picker; onActivityResult also expects it back as the
     * result code.
     */
    private int mRequestCodeOutPerson = 7;
    /**
     * Rank data for an internal traveler, set by setPersonData after the presenter lookup or built
     * from mPersonBean in bindDatas; saving an internal person in add mode requires it.
     */
    private AddPersonBean mPersonInfoBean;
    private AddPersonPresenter mPresenter;
    private List<PersonTypeBean> mListPersonType;

    /**
     * 启动另外一个页面
     *
     * @param mActivity
     * @param mRequestCodeTravelPerson
     * @param listCardType
     * @param listTools
     */
    public static void actionStartForResult(Activity mActivity, int mRequestCodeTravelPerson, List<PersonCommomInfoBean.ZjlxBean> listCardType,
                                            List<PersonCommomInfoBean.JtgjBean> listTools) {
        // Fresh add: no person bean and no modify flag, so initData pre-selects the first two
        // transport options when there are at least two.
        Intent intent = new Intent(mActivity, AddTravelPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cradType", (Serializable) listCardType);
        bundle.putSerializable("tools", (Serializable) listTools);
        bundle.putInt("mRequestCode", mRequestCodeTravelPerson);
        intent.putExtra("data", bundle);
        mActivity.startActivityForResult(intent, mRequestCodeTravelPerson);
    }

    /**
     * 启动另外一个页面
     *
     * @param mActivity
     * @param mRequestCodeTravelPerson
     * @param listCardType
     * @param listTools
     * @param travelPersonBean
     */
    public static void actionStartForResult(Activity mActivity, int mRequestCodeTravelPerson, List<PersonCommomInfoBean.ZjlxBean> listCardType,
                                            List<PersonCommomInfoBean.JtgjBean> listTools, TravelPersonBean travelPersonBean) {
        // Prefilled add: the bean is passed but isModify stays false, so bindDatas runs and the
        // default transport selection is skipped.
        Intent intent = new Intent(mActivity, AddTravelPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cradType", (Serializable) listCardType);
        bundle.putSerializable("tools", (Serializable) listTools);
        bundle.putParcelable("personBean", travelPersonBean);
        bundle.putInt("mRequestCode", mRequestCodeTravelPerson);
        intent.putExtra("data", bundle);
        mActivity.startActivityForResult(intent, mRequestCodeTravelPerson);
    }

    /**
     * 启动另外一个页面--修改
     *
     * @param mActivity
     * @param mRequestCodeTravelPerson
     * @param listCardType
     * @param listTools
     * @param travelPersonBean
     */
    public static void actionStartForResultModify(Activity mActivity, int mRequestCodeTravelPerson, List<PersonCommomInfoBean.ZjlxBean> listCardType,
                                                  List<PersonCommomInfoBean.JtgjBean> listTools, TravelPersonBean travelPersonBean) {
        Intent intent = new Intent(mActivity, AddTravelPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cradType", (Serializable) listCardType);
        bundle.putSerializable("tools", (Serializable) listTools);
        bundle.putParcelable("personBean", travelPersonBean);
        // Only this starter sets isModify, which getBaseDatas reads and which defaults to false
        // when absent.
        bundle.putBoolean("isModify", true);
        bundle.putInt("mRequestCode", mRequestCodeTravelPerson);
        intent.putExtra("data", bundle);
        mActivity.startActivityForResult(intent, mRequestCodeTravelPerson);

    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        // All three starters store their extras under "data"; a launch without that bundle fails
        // on the next line.
        Bundle bundle = intent.getBundleExtra("data");
        mListCardType = (ArrayList<PersonCommomInfoBean.ZjlxBean>) bundle.getSerializable("cradType");
        mListTools = (ArrayList<PersonCommomInfoBean.JtgjBean>) bundle.getSerializable("tools");
        isModify = bundle.getBoolean("isModify");
        mRequestCode = bundle.getInt("mRequestCode");
        // Null for the plain add starter, which selects the blank-form path in initData.
        mPersonBean = bundle.getParcelable("personBean");
    }

    @Override
    public String getTitleText() {
        // "修改" titles the modify mode and "添加" titles both add modes.
        return isModify ? "修改" : "添加";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_person;
    }

    @Override
    protected void initViews() {
        mPersonType = (TextView) findViewById(R.id.tv_person_type_value);
        mTravelPerson = (TextView) findViewById(R.id.tv_travel_person_value);
        mRank = (TextView) findViewById(R.id.tv_rank_value);
        mCardType = (TextView) findViewById(R.id.tv_card_type_value);
        mStartCity = (TextView) findViewById(R.id.tv_start_city_value);
        mEndCity = (TextView) findViewById(R.id.tv_end_city_value);
        mStartTime = (TextView) findViewById(R.id.tv_start_time_value);
        mEndTime = (TextView) findViewById(R.id.tv_end_time_value);
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mSure = (TextView) findViewById(R.id.tv_save);
        mCardName = (EditText) findViewById(R.id.et_cardname_value);
        mRvTools = (RecyclerView) findViewById(R.id.rv_tools);
    }

    @Override
    protected void initClickListener() {
        //人员类型点击事件
        mPersonType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //人员类型选择框
                DateTimePickerDialog.showSelect(AddTravelPersonActivity.this, "", mListPersonType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePostiton) {
                        // Picking the type that is already shown changes nothing; a different type
                        // resets the traveler to the "请选择" placeholder and clears the rank,
                        // because a traveler picked under the old type no longer applies.
                        if (!mPersonType.getText().toString().equals(mListPersonType.get(onePosition).getName())) {
                            mPersonType.setText(mListPersonType.get(onePosition).getName());
                            //出行人的相关信息的初始化
                            mTravelPerson.setText("请选择");
                            mRank.setText("");
                        }

                    }
                });
            }
        });
        //出行人点击事件
        mTravelPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果内部出行人跳转到内部人员选择页面 否则就跳转到外部人员选择页面
                if ("内部".equals(mPersonType.getText().toString())) {
                    SelectDepartmentTravelActivity.actionStartForResult(AddTravelPersonActivity.this
                            , "添加出行人", true, 4, 1, false, "");
                } else {
                    PersonSelectActivity.actionStartForResult(AddTravelPersonActivity.this, 0, "", mRequestCodeOutPerson, "选择出行人");
                }
            }
        });
        //证件类型选择
        mCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //证件类型选择框
                if (mListCardType != null) {
                    DateTimePickerDialog.showSelect(AddTravelPersonActivity.this, "", mListCardType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePostiton) {
                            // Position 0 is the inserted placeholder, so choosing it writes "请选择"
                            // back, which the save treats as no card type.
                            mCardType.setText(mListCardType.get(onePosition).getText());
                        }
                    });
                }
            }
        });

        //出发城市选择
        mStartCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 5 and 6 decide in onActivityResult whether the returned city fills
                // the start or the destination field.
                CitySelectActivity.actionStartForResult(AddTravelPersonActivity.this, 5);
            }
        });

        //目的地城市选择
        mEndCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectActivity.actionStartForResult(AddTravelPersonActivity.this, 6);

            }
        });
        //开始时间选择
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.showTimeDiaog(AddTravelPersonActivity.this, "", new Date(), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        mStartDate = date;
                        mStartTime.setText(selectText);
                        // A new start after the current end clears the end, so the save handler
                        // then blocks on an empty return time.
                        if (mEndDate != null) {
                            if (mStartDate.after(mEndDate)) {
                                mEndTime.setText("");
                                mEndDate = null;
                            }
                        }

                    }
                });
            }
        });

        //结束时间选择
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker gets mStartDate as its first date. In modify mode bindDatas fills
                // it from the saved start. mEndDate is restored from the saved end, so the check
                // above also applies to a saved end time.
                DateTimePickerDialog.showTimeDiaog(AddTravelPersonActivity.this, "", mStartDate, new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        mEndDate = date;
                        mEndTime.setText(selectText);
                    }
                });

            }
        });

        //交通工具点击事件
        mAdapter.setOnItemClickListener(new TravelToolsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, boolean isSelected) {
                PersonCommomInfoBean.JtgjBean jtgjBean = mListTools.get(position);
                // Deselection removes the first selected entry with the same value code; selection
                // appends, so the saved order follows the order of clicks.
                if (!isSelected) {
                    //如果是取消
                    String toolsCode = jtgjBean.getValue();
                    for (int i = 0; i < mListToolsSelected.size(); i++) {
                        if (toolsCode.equals(mListToolsSelected.get(i).getValue())) {
                            mListToolsSelected.remove(i);
                            break;
                        }
                    }
                } else {
                    mListToolsSelected.add(jtgjBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //取消
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //确定后
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strTravelPerson = mTravelPerson.getText().toString().trim();
                String strPersonType = mPersonType.getText().toString().trim();
                // In add mode an internal traveler needs mPersonInfoBean, which only arrives
                // through setPersonData after the person lookup. In modify mode the prefilled data
                // from bindDatas is accepted instead.
                if ("内部".equals(strPersonType) && (mPersonInfoBean == null && !isModify)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择出行人");
                    return;
                }
                if (TextUtils.isEmpty(strTravelPerson) || "请选择".equals(strTravelPerson)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择出行人");
                    return;
                }
                String strRank = mRank.getText().toString().trim();
                // The rank is empty while an internal lookup is pending or after a person-type
                // change, so a save before setPersonData fills it is rejected here.
                if (TextUtils.isEmpty(strRank)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "职称获取错误,请重新选择出行人");
                    return;
                }
                String strCardType = mCardType.getText().toString().trim();
                String strCardName = mCardName.getText().toString().trim();
                // ID data is optional: the placeholder type with an empty name saves an empty
                // type. The placeholder type with a name filled in is rejected.
                if ("请选择".equals(strCardType) && TextUtils.isEmpty(strCardName)) {
                    strCardType = "";
                } else {
                    if ("请选择".equals(strCardType)) {
                        ToastUtil.showToast(AddTravelPersonActivity.this, "请选择证件类型");
                        return;
                    }
                    //如果选择的不是身份证则证件姓名中不能含有数字或汉字
                    if (!"身份证".equals(strCardType)) {
                        // For any type other than 身份证, the name may contain no digit, no CJK
                        // ideograph in that range and no parenthesis, since the brackets sit
                        // inside the character class.
                        Pattern p = Pattern.compile("[(0-9\u4e00-\u9fa5)]");
                        Matcher m = p.matcher(strCardName);
                        if (m.find()) {
                            ToastUtil.showToast(AddTravelPersonActivity.this, "请填写证件上姓名，例如zhang/sanfeng。");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(strCardName)) {
                        ToastUtil.showToast(AddTravelPersonActivity.this, "请填写证件名称");
                        return;
                    }
                    // Strips every digit, which mainly matters for 身份证 since other types already
                    // rejected digits. Example: "12345X" becomes "X" and is rejected, as is
                    // "123456", which becomes empty.
                    String strName = strCardName.replaceAll("0", "").replaceAll("1", "").replaceAll("2", "")
                            .replaceAll("3", "").replaceAll("4", "").replaceAll("5", "").replaceAll("6", "")
                            .replaceAll("7", "").replaceAll("8", "").replaceAll("9", "");
                    if (TextUtils.isEmpty(strName) || strName.equalsIgnoreCase("x")) {//去掉数字后没有东西为空或者为x 则错误
                        ToastUtil.showToast(AddTravelPersonActivity.this, "请输入正确的证件姓名");
                        return;
                    }


                }
                String strStartCity = mStartCity.getText().toString().trim();
                // Cities and start time are checked only against the placeholder text, so any
                // other shown text passes.
                if ("请选择".equals(strStartCity)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择出发城市");
                    return;
                }
                String strEndCity = mEndCity.getText().toString().trim();
                if ("请选择".equals(strEndCity)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择目的地城市");
                    return;
                }
                String strStartTime = mStartTime.getText().toString().trim();
                if ("请选择".equals(strStartTime)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择出发时间");
                    return;
                }

                String strEndTime = mEndTime.getText().toString().trim();
                //出发时间晚于返回时间时返回时间会被清空
                if (TextUtils.isEmpty(strEndTime) || "请选择".equals(strEndTime)) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择返回时间");
                    return;
                }


                if (mListToolsSelected.size() == 0) {
                    ToastUtil.showToast(AddTravelPersonActivity.this, "请选择交通工具");
                    return;
                }
                StringBuilder strToolsName = new StringBuilder();
                StringBuilder strToolsCode = new StringBuilder();
                // Each item is prefixed with a comma and substring(1) drops the first one.
                // Example: tools A and B give ",A,B" and then "A,B". The size check above
                // guarantees the strings are non-empty.
                for (int i = 0; i < mListToolsSelected.size(); i++) {
                    strToolsName.append(",");
                    strToolsName.append(mListToolsSelected.get(i).getText());
                    strToolsCode.append(",");
                    strToolsCode.append(mListToolsSelected.get(i).getValue());
                }
                TravelPersonBean bean = new TravelPersonBean();
                bean.setRylbie(strPersonType);
                //如果是内部人员 出行人后加上/xhbx
                if ("内部".equals(strPersonType)) {
                    // bindDatas strips this same suffix when the bean is later reopened, so the
                    // field always shows the plain name.
                    bean.setFldChuxingren(strTravelPerson + "/xhbx");
                } else {
                    bean.setFldChuxingren(strTravelPerson);
                    bean.setFldChuxingren1(strTravelPerson);
                }


                bean.setFldzhicheng(strRank);
                // The rank id comes from one of three sources: fixed for external travelers, the
                // fetched or prefilled data in modify mode, and in add mode only mPersonInfoBean,
                // which is required.
                if ("外请".equals(strPersonType)) {
                    bean.setFldzhichengid("5");//如果是外请默认为一般外请id为5
                } else if (isModify) {//如果是修改那职称就可以不用重新请求/储存死id就行了
                    if (mPersonInfoBean == null) {
                        bean.setFldzhichengid(mPersonBean.getFldzhichengid());
                    } else {
                        bean.setFldzhichengid(mPersonInfoBean.getZhichengid());
                    }
                } else {
                    if (mPersonInfoBean == null) {
                        ToastUtil.showToast(AddTravelPersonActivity.this, "人员信息错误");
                        return;
                    }
                    bean.setFldzhichengid(mPersonInfoBean.getZhichengid());
                }

                bean.setFldzhengjianleix(strCardType);
                bean.setSurrogate_fldzhengjianleix("");
                bean.setFldzhengjianname(strCardName);
                bean.setFldchufacity(strStartCity);
                bean.setFldmudidicity(strEndCity);
                bean.setFldChuFaDate(strStartTime);
                bean.setFldDaoDaDate(strEndTime);
                bean.setFldjiaotonggongj(strToolsName.toString().substring(1));
                bean.setSurrogate_fldjiaotonggongj(strToolsCode.toString().substring(1));
                // The dynamic id comes from the current time through
                // CalendarUtil.formatDateGetNumber, so each save yields a new id and the bean is
                // not tied to the passed one.
                String strDate = CalendarUtil.formatDateGetNumber(new Date());
                bean.set_dynid_(strDate);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("travelPersonBean", bean);
                intent.putExtra("travelPerson", bundle);
                // The caller must read the bundle "travelPerson" and the parcelable
                // "travelPersonBean" inside it.
                setResult(mRequestCode, intent);
                finish();

            }
        });
    }

    @Override
    protected void initData() {
        // This mutates the list deserialized from the launch bundle, so the placeholder exists
        // only in this screen's copy.
        if (mListCardType != null) {
            PersonCommomInfoBean.ZjlxBean bean = new PersonCommomInfoBean.ZjlxBean();
            bean.setText("请选择");
            mListCardType.add(0, bean);
        }
        // Must be created before bindDatas, which adds the prefilled tools to it.
        mListToolsSelected = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTools.setLayoutManager(mLayoutManager);
        if (mListTools == null) {
            mListTools = new ArrayList<>();
        } else {
            //如果交通工具有数据 默认选中第1个跟第2个
            if (!isModify && mPersonBean == null && mListTools.size() > 1) {
                mListTools.get(0).setSelected(true);
                mListTools.get(1).setSelected(true);
                mListToolsSelected.add(mListTools.get(0));
                mListToolsSelected.add(mListTools.get(1));
            }
        }
        // bindDatas runs before the adapter is built, so the adapter starts with the restored
        // selected flags.
        if (mPersonBean != null) {
            bindDatas(isModify);
        }
        mAdapter = new TravelToolsListAdapter(this, mListTools);
        mRvTools.setAdapter(mAdapter);

        // The person-type picker always offers exactly these two entries, and the code compares
        // them by their text throughout.
        mListPersonType = new ArrayList<>();
        PersonTypeBean bean = new PersonTypeBean();
        bean.setName("内部");
        mListPersonType.add(bean);
        bean = new PersonTypeBean();
        bean.setName("外请");
        mListPersonType.add(bean);
        mPresenter = new AddPersonPresenter(this);
    }

    private void bindDatas(boolean isModify) {
        mPersonType.setText(mPersonBean.getRylbie());
        // Rebuilt from the passed bean so that the save checks and the rank-id lookup in modify
        // mode have data without a new presenter request.
        mPersonInfoBean = new AddPersonBean();
        mPersonInfoBean.setZhicheng(mPersonBean.getFldzhicheng());
        mPersonInfoBean.setZhichengid(mPersonBean.getFldzhichengid());
        mTravelPerson.setText(mPersonBean.getFldChuxingren().replace("/xhbx", ""));
        mRank.setText(mPersonBean.getFldzhicheng());
        // An empty saved card type maps back to the placeholder so that the save rule for optional
        // ID data still holds.
        mCardType.setText(TextUtils.isEmpty(mPersonBean.getFldzhengjianleix()) ? "请选择" : mPersonBean.getFldzhengjianleix());
        mCardName.setText(mPersonBean.getFldzhengjianname());
        mStartCity.setText(mPersonBean.getFldchufacity());
        mEndCity.setText(mPersonBean.getFldmudidicity());
        mStartTime.setText(mPersonBean.getFldChuFaDate());
        mEndTime.setText(mPersonBean.getFldDaoDaDate());
        // Restoring both dates lets the start listener's comparison and the end picker's first
        // date work on saved values.
        mStartDate = CalendarUtil.getDateNoHour(mPersonBean.getFldChuFaDate());
        mEndDate = CalendarUtil.getDateNoHour(mPersonBean.getFldDaoDaDate());
        // Tool names are matched to options by display text, not by value code. A saved name with
        // no matching option is dropped silently, and each name selects at most one option because
        // of the break.
        String[] splitTools = mPersonBean.getFldjiaotonggongj().split(",");
        for (int i = 0; i < splitTools.length; i++) {
            for (int j = 0; j < mListTools.size(); j++) {
                if (splitTools[i].equals(mListTools.get(j).getText())) {
                    mListTools.get(j).setSelected(true);
                    mListToolsSelected.add(mListTools.get(j));
                    break;
                }
            }
        }
    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // The presenter's pending request is disposed when the progress dialog is dismissed, on
        // top of the base handling.
        mPresenter.disposeRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the result code equals the request code and data is
        // present; anything else, such as a cancelled picker, leaves the form unchanged.
        if (4 == requestCode && 4 == resultCode && data != null) {
            //清除职称信息
            mRank.setText("");
            mTravelPerson.setText(data.getStringExtra("personName"));
            mPresenter.getPersonInfo("3", data.getStringExtra("personName"));
        } else if (mRequestCodeOutPerson == requestCode && mRequestCodeOutPerson == resultCode && data != null) {
            mTravelPerson.setText(data.getStringExtra("personName"));
            // External travelers get a fixed rank label with no lookup; the save handler pairs it
            // with the fixed rank id.
            mRank.setText("外请人员");
        } else if (5 == requestCode && 5 == resultCode && data != null) {
            mStartCity.setText(data.getStringExtra("cityName"));
        } else if (6 == requestCode && 6 == resultCode && data != null) {
            mEndCity.setText(data.getStringExtra("cityName"));
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls pair up under the same page name in onResume and onPause so
        // that the analytics library can time this screen.
        MobclickAgent.onPageStart("差旅添加出行人界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅添加出行人界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void setPersonData(AddPersonBean bean) {
        // This replaces any bean built by bindDatas, so in modify mode a newly chosen internal
        // traveler's rank id wins over the saved one.
        this.mPersonInfoBean = bean;
        //因为传回来后 先请求后设置视图 所以这边的职称默认会被覆盖所以需要设置一次
        mRank.setText(mPersonInfoBean.getZhicheng());

    }
}
