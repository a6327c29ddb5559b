/*
 * Shows the configured Facebook or Twitter page in one JavaScript-enabled WebView, chosen by the
 * socialOption extra. initViews attaches the default banner built by BannerBinderFactory.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.stsevents.R;

public class SocialActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social);
        int option = getIntent().getIntExtra("socialOption", 1);

        // The extra defaults to 1. Any value other than 1 or 2 leaves the web view without a page.
        if (option == 1) {
            WebView facebookView = findViewById(R.id.social_webview);
            WebSettings settings = facebookView.getSettings();
            settings.setJavaScriptEnabled(true);
            facebookView.setWebViewClient(new WebClient());
            facebookView.loadUrl(getConfigInfo().getFacebookURL());
        } else if (option == 2) {
            WebView twitterView = findViewById(R.id.social_webview);
            WebSettings settings = twitterView.getSettings();
            settings.setJavaScriptEnabled(true);
            twitterView.setWebViewClient(new WebClient());
            twitterView.loadUrl(getConfigInfo().getTwitterURL());
        }

    }

    @Override
    protected void initViews() {
        BannerBinderFactory factory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());

        setBannerDisplay(factory.createBinder(BannerData.DEFAULT));
    }

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

}
