/*
 * Opens a page named by the starting intent in a JavaScript-enabled web view and titles the screen
 * from the same intent. onCreate binds the view and then calls loadContent. loadContent reads the
 * Title and URL extras, sets up the toolbar, installs PageLoadClient and loads the page. The back
 * key steps through the web history before it closes the activity.
 */
package com.prisania.news.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.AdvancedWebView;
import com.prisania.lib.control.BaseActivity;
import com.prisania.news.R;

public class WebActivity extends BaseActivity {
    @BindView(R.id.vw_web)
    AdvancedWebView vw_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        loadContent();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed in both branches, so the default back handling of the superclass never
        // runs; once no history is left, the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (vw_web.canGoBack()) {
                vw_web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadContent(){
        // Callers must put "Title" and "URL" in the starting intent; Bundle.getString returns null
        // for a key that is absent.
        String title = getIntent().getExtras().getString("Title");
        String url = getIntent().getExtras().getString("URL");
        initViews(title, colorToolbar);

        // The client is installed before loadUrl, so the first load and every link followed after
        // it pass through PageLoadClient.
        vw_web.setWebViewClient(new PageLoadClient());
        vw_web.getSettings().setJavaScriptEnabled(true);
        vw_web.loadUrl(url);

    }

    private class PageLoadClient extends WebViewClient{


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * The default returns false, so links load inside this web view instead of being handed to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
