/*
 * Shows a PDF inside a WebView by loading a bundled HTML viewer from the app assets, with the file
 * name as a query parameter. The navigation title comes from the "title" extra and the file from
 * "pdfName". The WebView cache is cleared on every pause, and the page is reloaded on every
 * resume.
 */
package com.velnevio.mydefaultpname;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;

public class PdfWebviewActivity extends BaseActivity {

    private WebView webView = null;

    @Override
    protected void initViews() {
        // Adds Nav Menu
        navigationMenu = MenuFactory.create(16, getConference());

        // Named pdfPath, but it holds the title extra shown in the navigation menu.
        String pdfPath = getIntent().getStringExtra("title");
        navigationMenu.setTitle(pdfPath);

        // Adds Tile Banners
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(),
                imageCache, getTileManager()).createBinder(BannerData.DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_webview);

        String pdfPath = getIntent().getStringExtra("pdfName");

        webView = (WebView) this.findViewById(R.id.pdf_webview);
        WebSettings webSettings = webView.getSettings();
        // The asset viewer is a script page, so JavaScript must be on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());

        // Uri.encode escapes the name so that spaces or & do not break the query string. Example:
        // "A B.pdf" becomes "A%20B.pdf".
        String pdfPathUrl = "file:///android_asset/pdfviewer/index.html?pdf="
                + Uri.encode(pdfPath);
        webView.loadUrl(pdfPathUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the cache here, together with the reload in onResume, makes the viewer fetch
        // the PDF again when the user returns.
        webView.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs a script in the current page. onResume also runs right after onCreate, so the first
        // load is reloaded once.
        webView.loadUrl("javascript:window.location.reload( true )");
    }
}
