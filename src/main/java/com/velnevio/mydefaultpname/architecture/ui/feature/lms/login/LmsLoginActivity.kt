/*
 * Shows an external login page in a WebView and, when a finished page's URL points at a user page,
 * takes the last path segment as the user id, saves it with the current time and opens the home
 * screen. The login URL comes from the stored config's user account; if it is null or empty the
 * screen shows a toast and closes. The custom WebViewClient shares the spinner layout with the
 * activity: each page start shows it, and each finish hides it, except for a matched user page
 * with an id. ButterKnife must bind both views before the client or the loader touches them.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.EventListStore
import com.velnevio.mydefaultpname.janus.JanusConfigManager
import com.velnevio.mydefaultpname.janus.LabelStore
import com.velnevio.stsevents.R
import dagger.android.AndroidInjection

class LmsLoginActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger-android expects for an activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lms_login)
        // webView and webViewLoading are lateinit, so any use before this bind throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        WebviewActivity.clearCookies(this)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setSupportZoom(true)
        webView.getSettings().setBuiltInZoomControls(true)
        webView.setWebViewClient(object : WebViewClient() {
            // Set only by onPageStarted on this client; a finish that arrives before any start
            // seen here is reloaded instead of being inspected for a user id.
            private var pageStarted = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageStarted = true
                webViewLoading.setVisibility(View.VISIBLE)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The callback can arrive after the activity is closing; returning here keeps it
                // from touching views or starting the home screen.
                if (isDestroyed() || isFinishing()) {
                    return
                }
                if (!pageStarted) {
                    if (url != null) {
                        // Reloading makes the page pass through onPageStarted, so the next finish
                        // takes the user-id path.
                        view?.loadUrl(url)
                    }
                } else if (!url.isNullOrEmpty() &&
                    (url.contains("/user/") || url.contains("/user")) &&
                    !url.contains("login")
                ) {
                    // Any URL containing "login" is excluded above. A URL ending in "/user" with
                    // no further slash reaches this branch but not this test, so the spinner is
                    // hidden below.
                    if (url.contains("/user/")) {
                        // the user id is the last path segment
                        val lastSlashIndex: Int = url.lastIndexOf(
                            "/"
                        )
                        if (url.length > lastSlashIndex) {
                            val idText: String = url.substring(lastSlashIndex + 1)
                            if (idText.isNotEmpty()) {
                                DefaultValues.saveStringPref("lmsUserId", idText)
                                DefaultValues.saveLongPref(
                                    "lmsLastLogin",
                                    System.currentTimeMillis()
                                )
                                // This activity stays on the back stack while the home screen
                                // opens.
                                startActivity(
                                    Intent(
                                        this@LmsLoginActivity,
                                        LmsHomeActivity::class.java
                                    )
                                )
                            } else {
                                webViewLoading.setVisibility(View.GONE)
                            }
                        }
                    } else {
                        webViewLoading.setVisibility(View.GONE)
                    }
                } else {
                    // The spinner is hidden for every finished page except a user page with an id;
                    // on that match it stays visible while the home screen opens.
                    webViewLoading.setVisibility(View.GONE)
                }
            }
        })

        // If the config has no userAccount, the safe call yields null and the else branch below
        // closes the screen.
        val userLmsExternalUrl = JanusConfigManager(
            EventListStore(applicationContext),
            LabelStore(applicationContext)
        ).loadJsonFromDb().userAccount?.externalLogin
        if (!userLmsExternalUrl.isNullOrEmpty()) {
            webView.loadUrl(userLmsExternalUrl)
        } else {
            Toast.makeText(this, "Invalid Login Url", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    /**
     * The BaseActivity loading hooks reuse the same layout the WebView client toggles.
     */
    override fun showLoadingIndicator() {
        webViewLoading.setVisibility(View.VISIBLE)
    }

    override fun hideLoadingIndicator() {
        webViewLoading.setVisibility(View.GONE)
    }

    protected override fun initViews() {
        // No impl
    }

    @BindView(R.id.lms_login_webView)
    lateinit var webView: WebView

    @BindView(R.id.lms_login_webViewLoading)
    lateinit var webViewLoading: LinearLayout
}
