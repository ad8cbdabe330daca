/*
 * Shared base for work order forms. It finds the common views, keeps a photo grid of at most nine
 * images, loads the requester info and runs the commit sequence. Subclasses fill in hook methods
 * that are empty here: setTypeDatas, setTestDatas, commitWorkDatas, commitDatasSuccess and
 * setSelectResult. A commit runs judgeCommitWorkDatas, then commitDatasAfterGetUserInfo. That step
 * either uploads the images and continues in getUpLoadImgSuccess, or calls commitWorkDatas with an
 * empty id directly. loadSuccess then calls commitDatasSuccess.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.adapter.ServiceWorkAdapter;
import com.evsavia.mobileoffice.itsm.beans.TypeBean;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.itsm.presenter.WorkBasePresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkBaseView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.TakePhotoPhActivity;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WorkBaseActivity extends TakePhotoPhActivity implements IWorkBaseView {

    protected TextView mSystem;
    protected TextView mTest;
    protected TextView mCommit;
    protected EditText mTitle;
    protected EditText mDes;
    protected RecyclerView mRv;
    protected ServiceWorkAdapter mAdapter;
    protected FullyGridLayoutManager mFullyLinearLayoutManager;
    /**
     * Images shown in the grid and uploaded on commit. The same list object is handed to the
     * adapter.
     */
    protected List<UpLoadImageBean> mListImage;
    protected boolean isHasSystemInfo;
    protected List<TypeBean> mListType;

    protected WorkBasePresenter mPresenter;
    protected WorkUserInfoBean mUserInfo;
    protected int mRequestCode = 1;
    /**
     * Multipart form fields sent with the image upload. Subclasses add their own after initData,
     * and userId is added when requester info arrives.
     */
    protected Map<String, RequestBody> partmap;
    protected String mThreeId = null;
    protected String mOneId = null;
    protected String mTwoId = null;
    protected String mAcceptId = null;

    @Override
    protected void initViews() {
        mSystem = (TextView) findViewById(R.id.tv_system_value);
        mTest = (TextView) findViewById(R.id.tv_test_value);
        mCommit = (TextView) findViewById(R.id.tv_commit);
        mTitle = (EditText) findViewById(R.id.et_title_value);
        mDes = (EditText) findViewById(R.id.et_des_value);
        mRv = (RecyclerView) findViewById(R.id.rv_photo);
    }

    @Override
    protected void initClickListener() {
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new ServiceWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position,boolean isLast) {
                // The last grid cell acts as the add button; tapping any other cell removes its
                // image.
                if (isLast) {
                    if (mListImage.size() >= 9) {
                        ToastUtil.showToast(WorkBaseActivity.this,"最多选择九张图片");
                        return;
                    }
                    getTakePhoto().onPickFromGallery();
                } else {
                    // Ignores a tap on a cell whose image is no longer in the list.
                    if (position >= mListImage.size()) {
                        return;
                    }
                    mListImage.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeCommitWorkDatas();
            }
        });
    }

    @Override
    protected void initData() {
        mFullyLinearLayoutManager = new FullyGridLayoutManager(this, 4);
        mListImage = new ArrayList<>();
        mAdapter = new ServiceWorkAdapter(this, mListImage);
        mRv.setLayoutManager(mFullyLinearLayoutManager);
        mRv.setAdapter(mAdapter);
        mPresenter  = new WorkBasePresenter(this);
        mTitleLeft.setVisibility(View.VISIBLE);
        mTitleLeft.setText("取消");
        mLeftBack.setVisibility(View.GONE);
        mListType = new ArrayList<>();
        partmap = new HashMap<>();
        partmap.put("objCode",MultipartBodyCreat.convertToRequestBody(""));
        partmap.put("isRecord", MultipartBodyCreat.convertToRequestBody("0"));
        // Request type 0 only caches the requester info; type 2 is the one that continues a
        // commit.
        mPresenter.getWorkUserInfo(AppSetting.getInstance().getUsername(),0);
    }
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A set drops duplicate paths within one pick.
        Set<String> imgPaths = new HashSet<>();
        if (result.getImages() == null || result.getImages().size() == 0) return;
        for (TImage image : result.getImages()) {
            imgPaths.add(image.getOriginalPath());
        }
        if (mListImage.size() >= 9) {
            ToastUtil.showToast(this,"最多选择九张图片");
            return;
        }
        // Example: with 7 images held and 4 picked the total is 11, so paths are kept until 2 are
        // taken (7 + 2 = 9). Which ones are kept depends on set iteration order. The true flag
        // makes getDealImgResult show the limit message.
        if (mListImage.size() + imgPaths.size() > 9) {
            Set<String> imgSet = new HashSet<>();
            for (String imgPath : imgPaths) {
                imgSet.add(imgPath);
                if (imgSet.size() + mListImage.size() == 9) {
                    break;
                }
            }
            mPresenter.getMyDefineResult(this,imgSet,mListImage,true);
            return;
        }
        mPresenter.getMyDefineResult(this,imgPaths,mListImage,false);
    }
    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // Dismissing the progress dialog also cancels the presenter's pending requests.
        mPresenter.disposeRequest();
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
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
       // The only load success this class handles is a finished commit.
       commitDatasSuccess();
    }

    protected void commitDatasSuccess(){}

    @Override
    public void getTypeInfoSuccess(List<TypeBean> mDatas) {
        if (mDatas == null || mDatas.isEmpty()) {
            ToastUtil.showToast(this,"请在PC端配置个人常用系统");
            return;
        }
        setTypeDatas(mDatas);
    }

    @Override
    public void getTestInfoSuccess(List<TypeBean> mDatas) {
        if (mDatas == null || mDatas.isEmpty()) {
            ToastUtil.showToast(this,"请在PC端配置个人常用系统");
            return;
        }
        setTestDatas(mDatas);
    }

    protected void setTypeDatas(List<TypeBean> mDatas) {};
    protected void setTestDatas(List<TypeBean> mDatas) {};

    @Override
    public void getUserInfoSuccess(WorkUserInfoBean bean,int requestType) {
        mUserInfo = bean;
        partmap.put("userId", MultipartBodyCreat.convertToRequestBody(mUserInfo.getReqId()));
        // Only type 2, sent when a commit found no requester info, resumes committing.
        if (2 ==  requestType) {
            commitDatasAfterGetUserInfo();
        }
    }

    /**
     * No checks are made here; subclasses validate their fields and then call this.
     */
    protected void judgeCommitWorkDatas() {
        commitDatasAfterGetUserInfo();
    }

    private void commitDatasAfterGetUserInfo() {
        if (mListImage != null && mListImage.size() > 0) {
            List<MultipartBody.Part> list = new ArrayList<>();
            StringBuffer imgName = new StringBuffer();
            mListImage.size();
            for (int i = 0; i< mListImage.size();i++) {
                UpLoadImageBean upLoadImageBean = mListImage.get(i);
                list.add(MultipartBodyCreat.fileToMultipartBodyPart(upLoadImageBean.getFile()));
                // Names are joined with a trailing comma that is cut off below; for example, a.jpg
                // and b.jpg give "a.jpg,b.jpg".
                imgName = imgName.append(upLoadImageBean.getName() + ",");
            }
            String imgNames = imgName.toString();
            partmap.put("fileFileName",MultipartBodyCreat.convertToRequestBody(imgNames.substring(0,imgNames.length()-1)));
            // The upload result id continues in getUpLoadImgSuccess.
            mPresenter.getUpLoadPhotoResult(list,partmap);
            return;
        }
        commitWorkDatas("");
    }

    @Override
    public void getUpLoadImgSuccess(String id) {
        commitWorkDatas(id);
    }

    @Override
    public void getDeleteImgSuccess(int position) {

    }

    protected void commitWorkDatas(String imgId) {};

    public <T,V,O> void setSelectResult(final int selectType, List<T> listOne,
                                                           ArrayList<ArrayList<V>> listTwo,
                                                           ArrayList<ArrayList<ArrayList<O>>> listThree){};

    @Override
    public void showLoading(String msg,boolean isCanCancel) {
        showProcess(msg,isCanCancel);
    }

    @Override
    public void getDealImgResult(List<UpLoadImageBean> result, boolean isShowMsg) {
        // Processed images are appended to the list the adapter already holds.
        mListImage.addAll(result);
        mAdapter.setDatas(mListImage);
        if (isShowMsg) {
            ToastUtil.showToast(this,"最多选择九张图片");
        }
    }
}
