package com.velnevio.mydefaultpname.retained;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import reactive.Source;

import rx.subjects.PublishSubject;

/**
 * Holds a source and subject across configuration changes so they survive the activity being
 * recreated.
 */
public class RetainedStateFragment extends Fragment {
	
	private Source<Long> original;
	private PublishSubject<Long> subject;
	
	public Source<Long> getOriginal() {
		return original;
	}

	public void setOriginal(Source<Long> original) {
		this.original=original;
	}

	public PublishSubject<Long> getSubject() {
		return subject;
	}

	public void setSubject(PublishSubject<Long> subject) {
		this.subject = subject;
	}

	@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // retain this fragment
      setRetainInstance(true);
  }
	
}
