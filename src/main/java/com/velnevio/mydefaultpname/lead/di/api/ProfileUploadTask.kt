/*
 * Performs the deferred lead profile upload as a Callable, reading the image bytes from the shared
 * ref only when call runs, so bytes set after construction are still sent.
 */
package com.velnevio.mydefaultpname.lead.di.api

import com.velnevio.mydefaultpname.utils.HttpUtils
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ProfileUploadTask(
    private val url: String,
    private val leadProfileDataMap: HashMap<String, String?>,
    private val bytes: Ref.ObjectRef<ByteArray?>,
    private val fileType: Int
) :
    Callable<Boolean> {
    @Throws(Exception::class)
    override fun call(): Boolean {
        return HttpUtils.uploadProfile(url, leadProfileDataMap, bytes.element, fileType)
    }
}
