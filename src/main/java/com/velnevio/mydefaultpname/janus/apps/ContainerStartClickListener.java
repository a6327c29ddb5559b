/*
 * Handles a tap on the collections row by starting background container work for the tapped
 * collection, then shows the host activity's loading dialog. The listener holds the same pair that
 * filled the collections adapter, so a row position maps straight into its first list.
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

public final class ContainerStartClickListener
    implements AdapterView.OnItemClickListener {

  public final JanusMyAppsSearchFragment fragment;
  public final Pair<List<JanusAppData>, List<JanusAppData>> upcomingEvents;

  public ContainerStartClickListener(JanusMyAppsSearchFragment fragment,
      Pair<List<JanusAppData>, List<JanusAppData>> upcomingEvents) {
    this.fragment = fragment;
    this.upcomingEvents = upcomingEvents;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    JanusMyAppsSearchFragment fragment = this.fragment;
    Pair<List<JanusAppData>, List<JanusAppData>> upScreen = this.upcomingEvents;
    WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder =
        new OneTimeWorkRequest.Builder(ContainerWorkService.class);
    // The tapped collection's event id goes to ContainerWorkService as input data under
    // containerEventIdExtra; position must lie within the first list.
    OneTimeWorkRequest workRequest =
        builder.setInputData(new Data.Builder().putString(
            "containerEventIdExtra",
            upScreen.first.get(position).getEventId()).build()).build();
    // REPLACE under the fixed name containerWork lets a newer tap supersede an earlier request of
    // that name; the host activity must be a JanusLoadActivity or the cast fails.
    WorkManagerImpl.getInstance(fragment.getActivity())
        .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
            workRequest);
    ((JanusLoadActivity) fragment.getActivity()).showLoadingDialog();
  }
}
