/*
 * Shows one web page in an X5 web view, with a title bar and a progress strip that is hidden when
 * loading reaches 100. The page can call goBack and closeView through a script bridge named
 * "contract_interface". The back button, the back key and the bridge's goBack step back through
 * page history, and close the screen once there is none. The screen also closes the second time a
 * login page finishes loading. On destroy, all X5 cookies are removed before the view is
 * destroyed.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * <p>
 * 文件描述：电子合同中加载网页
 */
@SuppressWarnings("ALL")
public class ClearMobileWebViewActivity extends AppCompatActivity {

	private X5WebView tbsWebView;
	private LinearLayout ll_progrss_bar;
	private String mStrUrl;
	private String title;
	/**
	 * Counts finished loads of URLs that contain "?theme=blue#/login"; onPageFinished compares it
	 * against 1.
	 */
	int logincount = 0;
	
	public static void actionStart(Context context,String forwardUrl,String title) {
		// With a null context nothing is started and no error is raised.
		if (context != null){
			Intent                  intent           = new Intent(context, ClearMobileWebViewActivity.class);
			intent.putExtra("mStrUrl",forwardUrl);
			intent.putExtra("title",title);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//5.0以上修改状态栏
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue_default_00AEFE));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_webview_clear_cache);
		initViews();
		initData();
	}
	
	private void initViews() {
		ImageButton mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
		mTitleLeftIbtn.setVisibility(View.VISIBLE);
		mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
			mTitleCenterTxt.setText(title);
		}
		ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
		tbsWebView = (X5WebView) findViewById(R.id.forum_context);
		tbsWebView.setVisibility(View.VISIBLE);
		
		// Each @JavascriptInterface method of JsMethodObject becomes callable from page script,
		// for example contract_interface.closeView().
		tbsWebView.addJavascriptInterface(new JsMethodObject(), "contract_interface");
		
		tbsWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Intermediate progress values leave the strip visible; only a report of exactly
				// 100 hides it.
				if(newProgress==100){
					ll_progrss_bar.setVisibility(View.GONE);
				}
				
				super.onProgressChanged(view, newProgress);
			}
		});
		tbsWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The first login-page load raises the count to 1 and the page stays. A second
				// load raises it to 2, which is more than 1, so the screen finishes.
				if(url.contains("?theme=blue#/login")){
					logincount++;
					if(logincount>1){
						finish();
					}
				}
				super.onPageFinished(view, url);
			}
		});
	}

	private void initData() {

		mStrUrl = getIntent().getStringExtra("mStrUrl");
		Log.i("webview_loading_hetong",mStrUrl);
		tbsWebView.loadUrl(mStrUrl);
		// The strip is shown here on every launch and stays up until onProgressChanged reports
		// 100.
		ll_progrss_bar.setVisibility(View.VISIBLE);
	}

	/**监听“后退键”*/
	@Override
	public void onBackPressed() {
		if(tbsWebView==null){
			finish();
		}else{
			if(tbsWebView.canGoBack()){
				tbsWebView.goBack();
			}else{
				finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tbsWebView != null) {
			// Cookies are cleared while the view still exists, then the view is destroyed.
			removeAllCookie();
			tbsWebView.destroy();
		}
	}

	//物理按键的监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听键盘上返回键的功能
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentTime = System.currentTimeMillis();
			String url = tbsWebView.getUrl();
			if(!tbsWebView.canGoBack()){
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The sync manager is created before cookies are removed, and sync() is called afterwards to
	 * flush the removal.
	 */
	private void removeAllCookie() {
		CookieSyncManager cookieSyncManager = CookieSyncManager
				.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		cookieSyncManager.sync();
	}
	
	private class JsMethodObject {

        @JavascriptInterface
        public void goBack() {
        	// A back request from the page follows the back-key rule: step back in history, or
        	// close when there is none. The script calls in on its own thread; the web view is
        	// used on the UI thread.
        	runOnUiThread(new Runnable() {
        		@Override
        		public void run() {
        			onBackPressed();
        		}
        	});
        }

        @JavascriptInterface
        public void closeView() {
			// Closes the screen directly, without checking page history as goBack does.
			finish();
        }
	} 
	
}
