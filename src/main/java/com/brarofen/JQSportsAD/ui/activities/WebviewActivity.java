/*
 * Shows either a web page or an HTML string passed in the starting intent inside a WebView, with a
 * title bar, a progress bar and back, forward and reload buttons. onCreate reads the intent extras
 * and requests the first load. Only after that does it install a WebViewClient, which keeps http
 * and "jqyd" links in the view and sends tel: links to the dialer, and a WebChromeClient, which
 * copies page titles to the title bar and drives the progress bar. The fromSplash flag is read
 * once from the intent and decides whether leaving the screen opens MainActivity first.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.MyLog;

public class WebviewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private CommonTitleBar titleBar;
    private TextView titleView;
    private LinearLayout backLayout;
    private View toolsView;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView reloadButton;
    private boolean fromSplash = false; //设置浏览器网页是否是由splash启动的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // WebView reports progress from 0 to 100, so a max of 100 maps those values directly.
        progressBar.setMax(100);
        //标题栏初始化
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleView = (TextView) titleBar.findViewById(R.id.title);
        backLayout = (LinearLayout) titleBar.findViewById(R.id.back_layout);
        toolsView = findViewById(R.id.web_tools);
        // The tools row starts hidden, but its back, forward and reload buttons are still wired
        // further down.
        toolsView.setVisibility(View.GONE);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back closes the screen directly. It does not step through page
                // history and does not jump to MainActivity.
                finish();
            }
        });
        //网页加载初始化
        webView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();
        // weburl wins over webdata. When both are null nothing is loaded and the view stays blank.
        String weburl = intent.getStringExtra("weburl");
        String webtitle = intent.getStringExtra("webtitle");
        String webdata = intent.getStringExtra("webdata");
        fromSplash = intent.getBooleanExtra("FROMSPLASH", false);
        // The intent's title shows until onReceivedTitle replaces it with the loaded page's own
        // title.
        titleView.setText(webtitle);
        if (weburl != null) {
            if(!weburl.startsWith("http")){
                webView.loadUrl("http://"+weburl);
            }else {
                webView.loadUrl(weburl);
            }
        } else if (webdata != null) {
            // With a null base URL the HTML string has no page address, so relative links inside
            // it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, webdata, "text/html", "utf-8", null);
        }
        //点击链接后继续用WebView来加载,如果不设置这个监听,将由浏览器来加载,类似JS的[return true],对于当前页面来说,[return false],表示在浏览器加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.logMessage(url + "---------------");
                // Every branch returns true, so the WebView never navigates on its own. Each
                // accepted scheme is loaded explicitly, and a URL that matches no branch is simply
                // dropped.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("jqyd")) {
                    // A "jqyd" URL containing "close" anywhere in it ends the activity. Any other
                    // "jqyd" URL is loaded back into the view.
                    if (url.contains("close")) {
                        finish();
                    } else {
                        view.loadUrl(url);
                        // The bar has to be shown again for each followed link, because
                        // onProgressChanged hides it on reaching 100.
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } else if (url.startsWith("http")) {
                    view.loadUrl(url);
                    progressBar.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleView.setText(s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only exactly 100 hides the bar, so it stays visible through all partial
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        //webView的一些设置
        WebSettings webSettings = webView.getSettings();
        webSettings.supportZoom();
        // With LOAD_NO_CACHE every page is fetched from the network rather than served from the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webSettings.setJavaScriptEnabled(true); //启用js
        webSettings.setBuiltInZoomControls(true);
        // DOM storage and the database are switched on so that page scripts can use web storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP resources on an HTTPS page are blocked. Older versions
            // keep the platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setUseWideViewPort(true);
        // A wide viewport with an initial scale of 25 percent opens pages zoomed out, and the
        // built-in zoom controls let the user zoom in.
        webView.setInitialScale(25);
        //后退按钮
        backButton = (ImageView) findViewById(R.id.web_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button first walks back through the WebView history. It
                // leaves the screen only when no history is left.
                if (webView.canGoBack()) {
                    //网页后退
                    webView.goBack();
                } else {
                    //返回启动前的界面
                    if (fromSplash) {
                        // When the screen was opened from the splash, MainActivity is started
                        // before finishing so the user lands there.
                        Intent intent = new Intent(WebviewActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    //关闭本界面
                    finish();
                }
            }
        });
        //前进按钮
        forwardButton = (ImageView) findViewById(R.id.goForward);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网页前进
                webView.goForward();
            }
        });
        //重刷按钮
        reloadButton = (ImageView) findViewById(R.id.reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                // Showing the bar here mirrors the followed-link case, since the reload reports
                // progress up to 100 again.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the load and replacing the page with an empty document ends any pending request
        // and the old page's content once the activity is gone.
        webView.stopLoading();
        webView.loadData("", "text/html", "utf-8");
    }

    //处理物理按键回退
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back always leaves the screen; unlike the on-screen button, it ignores WebView
        // history. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSplash) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
