/*
 * Feeds a stream of Long values into the sponsor screen's progress bar and advances that screen's
 * widget when the stream ends, whether it completes or fails.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import rx.Subscriber;

class ProgressSubscriber extends Subscriber {

    final SponsorScreenActivity activity;
    
    ProgressSubscriber(SponsorScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCompleted() {
        SponsorScreenActivity.advanceWidget(activity);
    }

    @Override
    public void onError(Throwable e) {
        SponsorScreenActivity.advanceWidget(activity);
    }

    @Override
    public void onNext(Object arg0) {
        // Items must be Long; any other type fails this cast.
        Long progress = (Long) arg0;
       activity.progressBar.setProgress(progress.intValue());
    }
}
