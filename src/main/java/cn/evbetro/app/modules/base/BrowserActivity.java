/*
 * openUrl packs the URL and title into intent extras. getTvToolBarTitle and doBusiness read them
 * back, so a missing extra gives a null title or a null URL. The WebView is configured in initView
 * before doBusiness loads the page.
 */
package cn.evbetro.app.modules.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.evbetro.app.R;

/**
 * 网页浏览: shows a URL in a WebView under the back-arrow toolbar; links open in place.
 */
public class BrowserActivity extends BaseBackActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    @BindView(R.id.web_view)
    WebView webView;

    public static void openUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // The caller's context starts the activity, so the screen opens on top of whatever that
        // context belongs to.
        context.startActivity(intent);
    }

    @Override
    public String getTvToolBarTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_browser;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Pages that rely on scripts would not work with JavaScript left off, which is the WebView
        // default.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, link taps load in this WebView instead of being handed to
        // another app. This is what lets the back handler below walk the page history.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void doBusiness() {
        // Runs after initView, so the settings and client are already in place when loading
        // starts.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
