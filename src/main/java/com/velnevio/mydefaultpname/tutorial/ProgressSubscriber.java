/*
 * Relays timer ticks to the tutorial's progress bar and, when the tick stream completes or fails,
 * asks the activity to advance to the next screen.
 */
package com.velnevio.mydefaultpname.tutorial;

import rx.Subscriber;

class ProgressSubscriber extends Subscriber<Long> {

    final TutorialActivity activity;

    ProgressSubscriber(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        this.activity.advance();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.advance();
    }

    @Override
    public void onNext(Long count) {
        this.activity.progressBar.setProgress(count.intValue());
    }
}
