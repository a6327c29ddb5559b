/*
 * Keeps an RxJava Observable and PublishSubject across activity recreation by holding them in a
 * retained Fragment. The owner stores them through the setters and reads them back after
 * recreation.
 */
package com.velnevio.mydefaultpname.retained;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RetainedStateFragment extends Fragment {
	
	private Observable<Long> sourceRef;
	private PublishSubject<Long> subject;
	
	public Observable<Long> getSourceRef() {
		return sourceRef;
	}

	public void setSourceRef(Observable<Long> sourceRef) {
		this.sourceRef=sourceRef;
	}

	public PublishSubject<Long> getSubject() {
		return subject;
	}

	public void setSubject(PublishSubject<Long> subject) {
		this.subject = subject;
	}

	/**
	 * setRetainInstance(true) keeps this fragment object through configuration changes, so both
	 * fields survive. They are not written to the Bundle, so they are lost if the process is
	 * killed.
	 */
	@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // retain this fragment
      setRetainInstance(true);
  }
	
}
