package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Looks up the poster shown by a {@link PosterDisplayActivity} and downloads it.
 */
public final class PosterDisplayClickListener implements View.OnClickListener {

	/**
	 * Click handler that reloads the poster by the current account event and the "posterId" extra,
	 * stores it on the activity, and starts its download.
	 */
	public final PosterDisplayActivity activity;

	public PosterDisplayClickListener(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(final View v) {
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
        params.addEqualFilter("posterID", activity.getIntent().getStringExtra("posterId"));
        // The activity's poster is replaced before the download starts, even when the lookup
        // returns null.
        ActivityNavigator.downloadPoster(activity,
                activity.poster = activity.posterRepository.findFirst(params),
                EventScribeApplication.getAccountDetails());
    }
}
