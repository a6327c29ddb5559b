/*
 * Shows caller-supplied HTML in a full-screen dialog with a coloured title bar, a close button and
 * back and forward arrows. onCreate applies the full-screen theme, onCreateView inflates the
 * layout, onStart stretches the window, and onViewCreated reads the arguments, wires the buttons,
 * configures the WebView and then loads the HTML. After each page finishes, a WebViewClient shows
 * or hides each arrow from the WebView's history. It starts a dial, view or send-to intent for
 * tel:, mailto: and sms: links instead of loading them.
 */
package com.velnevio.mydefaultpname.dialogs

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.stsevents.R

class WebViewDialogFragment : DialogFragment() {

    companion object {
        const val dialogStyle = DialogFragment.STYLE_NORMAL
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here rather
        // than in onCreateView or later.
        setStyle(dialogStyle, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val mView = inflater.inflate(R.layout.dialog_custom_webview, container, false)

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Copying the property into a local val is what lets the null check smart-cast it.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // The dialog's window exists only once the dialog is built, so the size is set here;
            // MATCH_PARENT in both directions replaces the default wrap-sized dialog window.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * JavaScript is switched on for the WebView below, which this lint suppression covers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Callers are expected to pass TITLE, BG_COLOR, FG_COLOR and HTML; the colours must be
        // strings Color.parseColor accepts, such as "#1A2B3C".
        var title = arguments?.getString("TITLE")
        var bgcolor = arguments?.getString("BG_COLOR")
        var fgcolor = arguments?.getString("FG_COLOR")
        // The HTML is loaded last, after the settings and client are in place, with a null base
        // URL, which the WebView treats as about:blank.
        var html = arguments?.getString("HTML")

        (requireView().findViewById(R.id.webviewDialogTitle) as TextView).setBackgroundColor(Color.parseColor(bgcolor))
        (requireView().findViewById(R.id.webviewDialogTitle) as TextView).setTextColor(Color.parseColor(fgcolor))

        (requireView().findViewById(R.id.webviewDialogTitle) as TextView).text = title

        (requireView().findViewById(R.id.exit_button) as TextView).setOnClickListener(
            DismissClickListener(
                this
            )
        )
        (requireView().findViewById(R.id.webviewPrev) as ImageView).setOnClickListener(
            BackClickListener(
                this
            )
        )
        (requireView().findViewById(R.id.webviewNext) as ImageView).setOnClickListener(
            ForwardClickListener(
                this
            )
        )

        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.allowContentAccess = true
        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.javaScriptEnabled = true
        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.setSupportZoom(true)
        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.loadWithOverviewMode = true
        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.displayZoomControls = false
        (requireView().findViewById(R.id.webviewDialog) as WebView).settings.builtInZoomControls = true

        (requireView().findViewById(R.id.webviewDialog) as WebView).webViewClient = object : WebViewClient() {
            // This runs after every load, including back and forward moves, so the arrows track
            // history: on the first load canGoBack is false and the back arrow is GONE, taking no
            // layout space.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if ((requireView().findViewById(R.id.webviewDialog) as WebView).canGoBack()) {
                    (requireView().findViewById(R.id.webviewPrev) as ImageView).visibility = View.VISIBLE
                } else {
                    (requireView().findViewById(R.id.webviewPrev) as ImageView).visibility = View.GONE
                }

                if ((requireView().findViewById(R.id.webviewDialog) as WebView).canGoForward()) {
                    (requireView().findViewById(R.id.webviewNext) as ImageView).visibility = View.VISIBLE
                } else {
                    (requireView().findViewById(R.id.webviewNext) as ImageView).visibility = View.GONE
                }
            }

            // Returning true stops the WebView from loading the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    view.context.startActivity(intent) // start phone dialer
                    return true
                }


                if (url.startsWith("mailto:")) {
                    val i = Intent(Intent.ACTION_VIEW)
                    val data = Uri.parse(url.replace("//", ""))
                    i.data = data
                    view.context.startActivity(i)
                    return true
                }

                if (url.startsWith("sms:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    view.context.startActivity(intent) // start SMS application
                    return true
                }
                val extension = DefaultValues.getFileExtension(url)
                // Only an extension exactly equal to ".pdf", in lower case, takes this branch.
                if (".pdf" == extension) {
                    // hand PDFs to an external viewer
                    ActivityNavigator.openUrl(view.context, url)

                    // Returning false still lets the WebView load the same URL after it has been
                    // passed to ActivityNavigator.
                    return false
                }

                // Any other link, such as an http page, loads inside the WebView, joins its
                // history and so can make the arrows appear.
                return false

            }
        }

        (requireView().findViewById(R.id.webviewDialog) as WebView).loadDataWithBaseURL(null, html!!, "text/html", "UTF-8", null)


    }
}
