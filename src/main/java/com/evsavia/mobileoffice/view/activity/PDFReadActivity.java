/*
 * Downloads a PDF from a URL passed in the launching intent and shows it in a PDFView. initData
 * shows a progress dialog and asks PDFReadPresenter to download the file. The presenter answers
 * through pdfDownloadSuccess or pdfDownloadError, and either one dismisses the dialog. The
 * downloaded File is kept in mPDFFile so the title bar's back button can delete it before closing,
 * and mRetried limits a failed download to one repeat.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.presenter.PDFReadPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IPDFReadView;

import java.io.File;

/**
 * 文档阅读
 */

public class PDFReadActivity extends BasicActivity implements IPDFReadView{


    private PDFView mPDFPreview;
    private File mPDFFile;
    private PDFReadPresenter mPDFReadPresenter;
    private String mPDFDownloadUrl;
    private ImageButton mTitleLeftIbtn;
    private boolean mRetried;

    /**
     * The extra key must match the one initData reads back.
     */
    public static void actionStart(Context context,String url){
        Intent intent = new Intent(context,PDFReadActivity.class);
        intent.putExtra("PDF_DOWNLOAD_URL",url);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void initTitleBar() {
        ((TextView)findView(R.id.title_center_tv)).setText("PDF阅读");
        mTitleLeftIbtn = (ImageButton)findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mPDFPreview = (PDFView)findView(R.id.pdf_preview);

    }

    @Override
    protected void initClickListener() {
        // mTitleLeftIbtn is assigned in initTitleBar, so that method must run before this one.
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**每次退出活动的时候释放删除缓存的pdf文件*/
                if(mPDFFile!=null){
                    if(mPDFFile.exists()){
                        boolean isSuccess = mPDFFile.delete();
                        if(isSuccess){
                            Log.i("PDFReadeActivity","文件删除成功");
                        }
                        finish();
                    }
                }else {
                    finish();
                }


            }
        });
    }

    @Override
    protected void initData() {
        showProcess("解析中请稍后...");
        mPDFDownloadUrl = getIntent().getStringExtra("PDF_DOWNLOAD_URL");
        mPDFReadPresenter = new PDFReadPresenter(this,this);
        // With a null or empty URL no download is requested, so neither callback runs.
        if(!TextUtils.isEmpty(mPDFDownloadUrl)){
            mPDFReadPresenter.downloadPDF(mPDFDownloadUrl);
        }
    }

    @Override
    public void pdfDownloadSuccess(File pdfFile) {
        dismissProcess();
        // Stored before the exists check, so the back button deletes whatever file the presenter
        // returned.
        mPDFFile = pdfFile;
        if(mPDFFile.exists()){
            // Only an existing file is handed to the viewer; it opens at page index 0 with no
            // password, no scroll handle and annotations not drawn.
            mPDFPreview.fromFile(pdfFile)
                    .swipeHorizontal(false) // 竖向滑动
                    .enableDoubletap(true)// 启用双击
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        }

    }

    @Override
    public void pdfDownloadError() {
        dismissProcess();
        // A failed download requests the same URL once more; a second failure is reported.
        if (!mRetried) {
            // The flag is never cleared, so at most one repeat download happens during the life of
            // this screen.
            mRetried = true;
            mPDFReadPresenter.downloadPDF(mPDFDownloadUrl);
        } else {
            ToastUtil.showToast(this, "文件加载失败,请退出重新打开！");
        }
    }
}
