/*
 * Shows the web page named by the "url" extra in a WebView that is built in code and added to the
 * content frame, and it closes at once when the extra is empty. The settings turn JavaScript on,
 * turn caching and file access off and block mixed content, and any certificate error cancels the
 * load. The chrome client copies each page title into the title bar and shows the loading
 * indicator until progress reaches 100. Pause, resume and destroy are forwarded to the WebView,
 * which is blanked and detached before it is destroyed.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.components.loading.AVLoadingIndicatorView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.MyLog;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    private WebView webView;
    private String url;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        ButterKnife.bind(this);

        FrameLayout parentLayout = (FrameLayout) findViewById(R.id.content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, and sized to fill the frame
        // it is added to.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(lp);
        parentLayout.addView(webView);
        initWebView();
        url = getIntent().getStringExtra("url");
        // This check runs after the WebView exists, and the early return means the title-bar
        // listener is never set for an empty url.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });

    }

    private void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setSavePassword(false);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setDefaultTextEncodingName("utf-8");

        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(false);
        ws.setJavaScriptEnabled(true);

        ws.setTextSize(WebSettings.TextSize.NORMAL);

        // Before KITKAT, images start off and onPageFinished turns them on, so the page's text
        // loads before its images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(ws.getMixedContentMode());
            // This call overrides the previous line's, leaving mixed content never allowed from
            // LOLLIPOP on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From HONEYCOMB on, the WebView renders on a software layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Do not load pages whose certificate fails validation
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // This takes effect only on the pre-KITKAT path, where images were off until the
                // first page finished.
                if (!BrowserActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                    BrowserActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
                }
                MyLog.logMessage("=======url====" + s);
            }
        });
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                commonTitleBar.setText(title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100, such as at the start of a new navigation, shows the
                // indicator again if it was hidden.
                if (newProgress == 100) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    if (loadingView.getVisibility() == View.GONE) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(client);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, and onResume resumes them.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page and clears history, detaches the view from its parent, then destroys
        // it. Any exception from destroy is ignored, and the field is nulled afterwards.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {

            }
            webView = null;
        }

        super.onDestroy();

    }
}
