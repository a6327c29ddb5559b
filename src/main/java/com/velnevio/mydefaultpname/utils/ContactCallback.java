/*
 * Carries a Contact in a public final field, as a ContactSaveTask.ContactSource.
 */
package com.velnevio.mydefaultpname.utils;

public final class ContactCallback implements com.velnevio.mydefaultpname.images.ContactSaveTask.ContactSource {

   public final Contact contact;

   public ContactCallback(Contact contact) {
      this.contact = contact;
   }
}
