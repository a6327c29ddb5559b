/*
 * Downloads an image on a background thread, then on the main thread inserts a new raw contact
 * with name, mobile and work phone, email, postal address, organization, photo and note rows in
 * one contacts batch. doInBackground returns the image bytes, or null on any exception.
 * onPostExecute receives that value and reads the person's fields through the contact property
 * cast to ContactCallback. Every data row gets its raw contact id from the result of operation
 * index 0, so the raw contact insert must stay first in the list.
 */
package com.velnevio.mydefaultpname.images

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.AsyncTask
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.RawContacts
import android.util.Log
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.utils.ContactCallback
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayOutputStream
import java.net.URL
import java.net.URLConnection

/**
 * contact must hold a ContactCallback by the time onPostExecute runs, because it is cast there
 * without a check.
 */
class ContactSaveTask(private val imageUrl: String, var contact: ContactSource?) :
  AsyncTask<Void?, Void?, ByteArray?>() {
  override fun doInBackground(vararg params: Void?): ByteArray? {
    return try {
      val url = URL(imageUrl)
      // Wraps the connection with Firebase Performance instrumentation and casts the result back
      // to URLConnection for reading.
      val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
      val data: ByteArray?
      val inputStream = connection.inputStream
      val out = ByteArrayOutputStream()
      val buffer = ByteArray(1024)
      var count = 0
      // Reads at most 1024 bytes per call; a 2500-byte image could arrive as 1024, 1024 and 452
      // bytes, then -1 ends the loop.
      while (inputStream.read(buffer, 0, buffer.size).also { count = it } != -1) {
        out.write(buffer, 0, count)
      }
      out.flush()
      data = out.toByteArray()
      data
    } catch (e: Exception) {
      Log.d("ImageManager", "Error: $e")
      null
    }
  }

  override fun onPostExecute(data: ByteArray?) {
    val c = (contact as ContactCallback).contact
    val op1 = ArrayList<ContentProviderOperation>()
    // Both account fields are null, so the raw contact has no account type or name.
    op1.add(
      ContentProviderOperation
        .newInsert(RawContacts.CONTENT_URI)
        .withValue(RawContacts.ACCOUNT_TYPE, null)
        .withValue(RawContacts.ACCOUNT_NAME, null)
        .build()
    )
    // The back reference to index 0 fills RAW_CONTACT_ID from the raw contact inserted by the
    // first operation.
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        .withValue(
          ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
          c.name
        )
        .build()
    )
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        .withValue(Phone.NUMBER, c.cellPhone)
        .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
        .build()
    )
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
        .withValue(Phone.NUMBER, c.workPhone)
        .withValue(Phone.TYPE, Phone.TYPE_WORK)
        .build()
    )
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
        .withValue(Email.DATA, c.email)
        .withValue(Email.TYPE, Email.TYPE_HOME)
        .build()
    )
    // The city and state text is stored as the formatted address of a work postal row.
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)
        .withValue(StructuredPostal.FORMATTED_ADDRESS, c.cityState)
        .withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_WORK)
        .build()
    )
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
        .withValue(Organization.COMPANY, c.organization)
        .withValue(Organization.TITLE, c.position)
        .build()
    )
    // data is null here when the download failed.
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
        .withValue(Photo.PHOTO, data)
        .build()
    )
    // Pronouns are stored as the contact's note.
    op1.add(
      ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Contacts.Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
        .withValue(Note.NOTE, c.pronouns)
        .build()
    )
    try {
      // Runs on the main thread; failures are only printed and nothing is reported back to the
      // caller.
      EventScribeApplication.getInstance().contentResolver.applyBatch("com.android.contacts", op1)
    } catch (e: RemoteException) {
      e.printStackTrace()
    } catch (e: OperationApplicationException) {
      e.printStackTrace()
    }
  }

  /**
   * Has no members; onPostExecute casts the contact to ContactCallback to reach its data.
   */
  interface ContactSource
}
