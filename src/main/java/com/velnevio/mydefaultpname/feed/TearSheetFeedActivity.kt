/*
 * Lets the user caption a photo for a presentation and send it to the event server. onCreate reads
 * the camera flag, channel and photo URI from the intent or the saved state, shows a preview, and
 * then either requests camera permission or focuses the caption field. A camera result with
 * request code 7 ends the screen and hands the data to ActivityResultHandler. On save, postData
 * stores a PhotoData record built from the caption and the shared ActivityResultHandler.photoFile,
 * compresses the image and posts it on a background coroutine, then returns to the main thread to
 * finish and show the outcome.
 */
package com.velnevio.mydefaultpname.feed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler
import com.velnevio.mydefaultpname.permissions.CameraPermissionRequest
import com.velnevio.mydefaultpname.images.AppImageListener
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.photos.PhotoDao
import com.velnevio.mydefaultpname.photos.PhotoData
import com.velnevio.mydefaultpname.utils.ActivityResultHandler
import com.velnevio.mydefaultpname.utils.HttpUtils
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.stsevents.R
import com.nostra13.universalimageloader.core.assist.FailReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.HashMap
import java.util.UUID

class TearSheetFeedActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.camera_picture)
    var cameraPicture: ImageView? = null

    @JvmField
    @BindView(R.id.caption)
    var newCaption: EditText? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.tv_save)
    var saveButton: TextView? = null
    /**
     * Carried across recreation only through the "deletePhotoState" bundle key.
     */
    private var shouldDeletePhoto = false
    /**
     * Falls back to "General" when the extra is absent or not truthy, so the later non-null
     * assertion before CameraPermissionRequest holds.
     */
    private var channel: String? = null
    private var shouldLaunchCamera = false
    /**
     * Starts from the "PhotoUriExtra" intent extra but is replaced by the saved value whenever a
     * saved state exists.
     */
    private var photoUri: String? = null

    override fun initViews() {}
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_cancel)
    fun cancelPost() {
        finish()
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the camera returned RESULT_OK for request code 7 and the shared photo
        // file's string form passes isTruthyString.
        if (resultCode == Activity.RESULT_OK && requestCode == 7 && DefaultValues.isTruthyString(
                ActivityResultHandler.photoFile.toString()
            )
        ) {
            // finish() only schedules the activity's end, so handleResult below still runs with
            // this activity as its context.
            finish()
            ActivityResultHandler.handleResult(this, requestCode, conference, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tear_sheet_feed)
        ButterKnife.bind(this)
        // The holder overlay stays hidden until postData shows it.
        findViewById<View>(R.id.holder).visibility = View.GONE
        setupToolbar(toolbar)
        DefaultValues.setStatusBarColor(
            this,
            configInfo.navigationForegroundColor,
            configInfo.navigationBackgroundColor
        )
        val fgColor = configInfo.navigationForegroundColor
        saveButton!!.setTextColor(fgColor)
        shouldLaunchCamera = intent.getBooleanExtra(
            "SHOULDLAUNCHCAMERAEXTRA",
            false
        )
        channel = intent.getStringExtra("CHANNEL")
        if (!DefaultValues.isTruthyString(channel)) {
            channel = "General"
        }
        photoUri = intent.getStringExtra("PhotoUriExtra")
        // Saved state wins over the intent: a bundle without "photoUriState" sets photoUri to
        // null, and the preview below is then skipped.
        if (savedInstanceState != null) {
            shouldDeletePhoto = savedInstanceState.getBoolean("deletePhotoState")
            photoUri = savedInstanceState.getString("photoUriState")
        }
        if (photoUri != null) {
            loadPhotoPreview(photoUri!!)
        }
        // With the camera flag set, the permission request drives capture; otherwise the keyboard
        // is forced open for typing a caption.
        if (shouldLaunchCamera) {
            CameraPermissionRequest(this, channel!!).request()
        } else {
            // requestFocus returns true only when the field actually took focus, so the keyboard
            // is requested only then.
            if (newCaption!!.requestFocus()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    private fun loadPhotoPreview(photoUri: String) {
        // The listener's callbacks are all empty, so loading failures leave the preview blank
        // without any message.
        imageCache.displayImageWithListener(cameraPicture, photoUri, ImageLoadingListener())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val fgColor = configInfo.navigationForegroundColor
        val bgColor = configInfo.navigationBackgroundColor
        // Styles the toolbar with the navigation colours using the empty menu resource, and
        // returning true shows that menu.
        ToolbarMenuBuilder(fgColor, bgColor).styleMenu(toolbar, menu, menuInflater)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("deletePhotoState", shouldDeletePhoto)
        // Nothing is written for a null URI, so a restore then yields null through getString.
        if (photoUri != null) {
            outState.putString("photoUriState", photoUri)
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_save)
    fun postData() {
        // The keyboard is hidden before the loading overlay replaces the photo layout.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(newCaption!!.windowToken, 0)
        findViewById<View>(R.id.holder).visibility = View.VISIBLE
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        findViewById<View>(R.id.photo_layout).visibility = View.GONE
        val pData = PhotoData()
        pData.photoCaption = newCaption!!.text.toString()
        pData.photoGUID = UUID.randomUUID().toString()
        pData.timestamp = "" + System.currentTimeMillis()
        pData.appEventID = conference!!.account.appEventID
        pData.appClientID = conference!!.account.appClientID
        // Without a captured photo file the toast is shown, the overlay is hidden again and no
        // record is created.
        if (ActivityResultHandler.photoFile == null) {
            Toast.makeText(
                EventScribeApplication.getInstance(),
                "Unable to save picture.",
                Toast.LENGTH_LONG
            ).show()
            findViewById<View>(R.id.loading).visibility = View.GONE
            findViewById<View>(R.id.holder).visibility = View.GONE
            findViewById<View>(R.id.photo_layout).visibility = View.VISIBLE
            return
        }
        // The record stores the shared photo file's path string, which is also sent as
        // "UploadSlot1".
        pData.filename = ActivityResultHandler.photoFile.toString()
        PhotoDao().create(pData)
        // Form fields for the upload; "presentationID" is null when the intent carried no
        // "presentationId" extra.
        val postValues = HashMap<String, String?>()
        postValues["accountFirstName"] = accountDetails2.accountFirstName
        postValues["eventID"] = conference.eventId
        postValues["presentationID"] = intent.getStringExtra("presentationId")
        postValues["accountID"] = accountDetails2.accountID
        postValues["accountLastName"] = accountDetails2.accountLastName
        postValues["comment"] = newCaption!!.text.toString()
        postValues["clientID"] = conference.clientId
        postValues["UploadSlot1"] = pData.filename
        // The bytes to upload are read from the intent's "PhotoUriExtra" value, not from the
        // restored photoUri field.
        val imagePath = intent.getStringExtra("PhotoUriExtra")
        val mImageLoader = ImageLoaderFactory.forType(0)
        val postImage: ByteArray?
        try {
            // A null bitmap leaves postImage null, and the request is still sent without image
            // bytes.
            val convertedRaw = mImageLoader.loadBitmap(imagePath)
            postImage = convertedRaw?.let {
                ShareUtils.compressBitmap(
                    it,
                    1000000,
                    3200
                )
            }
            // The network post runs off the main thread, and the view and toast work is switched
            // back to Dispatchers.Main.
            GlobalScope.launch {
                val url = String.format(
                    "%s/app/logistics/meetingPlanners/PhotoPush2016-01.asp?source=android",
                    conference!!.app.serverUrl
                )
                // The boolean result alone chooses between the success and failure toasts below.
                val didSucceed = HttpUtils.postPhoto(url, postValues, postImage, 0)
                withContext(Dispatchers.Main) {
                    // Hide the loading element
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    finish()
                    if (didSucceed) DefaultValues.showToast(
                        this@TearSheetFeedActivity,
                        "Photo saved to Harvester and it is available in the Tear Sheet for this presentation"
                    )
                    else DefaultValues.showToast(
                        this@TearSheetFeedActivity,
                        "Unable to send Photo data"
                    )
                }
            }
        } catch (e: OutOfMemoryError) {
            // Catches an OutOfMemoryError from loading or compressing the bitmap, where the
            // coroutine has not yet started; it is only logged, so the loading overlay stays
            // visible and the activity stays open.
            Timber.e(e)
        }
    }

    /**
     * A ToolbarStyler with an empty title and the empty menu resource, coloured by the passed
     * foreground and background colours.
     */
    internal class ToolbarMenuBuilder(fgColor: Int, bgColor: Int) :
        ToolbarStyler("", R.menu.empty, fgColor, bgColor)

    /**
     * Passed to displayImageWithListener for the preview; each callback does nothing.
     */
    internal class ImageLoadingListener : AppImageListener {
        override fun onLoadingStarted(imageUri: String, view: View) {
            // Required empty
        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
            // Required empty
        }

        override fun onLoadingComplete(imageUri: String, view: View, loadedBitmap: Bitmap) {
            // Required empty
        }

        override fun onLoadingCancelled(imageUri: String, view: View) {
            // Required empty
        }
    }

    /**
     * Each access fetches the account from the application again, so every postValues entry reads
     * it separately.
     */
    val accountDetails2: AccountDetails
        get() = EventScribeApplication.getAccountDetails()
}
