/*
 * Handles a tap on the user's events list by starting background container work for the tapped
 * event, then shows the host activity's loading dialog. It reads from the pair's second list, the
 * same list the events adapter displays.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.AdapterView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import androidx.core.util.Pair;

import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import java.util.List;

public final class MyEventsClickListener
    implements AdapterView.OnItemClickListener {

  public final JanusMyAppsSearchFragment fragment;
  public final Pair<List<JanusAppData>, List<JanusAppData>> myEventsList;

  public MyEventsClickListener(JanusMyAppsSearchFragment fragment,
      Pair<List<JanusAppData>, List<JanusAppData>> myEventsList) {
    this.fragment = fragment;
    this.myEventsList = myEventsList;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    JanusMyAppsSearchFragment fragment = this.fragment;
    Pair<List<JanusAppData>, List<JanusAppData>> mEvents = this.myEventsList;
    WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder =
        new OneTimeWorkRequest.Builder(ContainerWorkService.class);
    // The tapped event's id goes to ContainerWorkService as input data under
    // containerEventIdExtra.
    OneTimeWorkRequest workRequest =
        builder.setInputData(new Data.Builder().putString(
            "containerEventIdExtra",
            mEvents.second.get(position).getEventId()).build()).build();
    // It shares the unique name containerWork with ContainerStartClickListener, so REPLACE lets a
    // tap in either list supersede the other's request; the activity must be a JanusLoadActivity.
    WorkManagerImpl.getInstance(fragment.getActivity())
        .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
            workRequest);
    ((JanusLoadActivity) fragment.getActivity()).showLoadingDialog();
  }
}
