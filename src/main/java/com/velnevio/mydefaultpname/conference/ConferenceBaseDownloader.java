/*
 * Abstract DAO that passes the context to AbstractDao and keeps the conference given at
 * construction, which subclasses read through getConference to scope their work.
 */
package com.velnevio.mydefaultpname.conference;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;

/**
 * Base DAO that carries the conference it works on.
 */
public abstract class ConferenceBaseDownloader<T, ID> extends AbstractDao<T, ID> {

  private Conference conference = null;

  public ConferenceBaseDownloader(Context context, Conference conference) {
    super(context);
    this.conference = conference;
  }

  protected Conference getConference() {
    return conference;
  }

}
