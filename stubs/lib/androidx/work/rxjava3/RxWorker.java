// Stand-in for androidx.work:work-rxjava3's RxWorker (the registry serves no work-rxjava3 version): a
// ListenableWorker whose work is the Single that createWork returns, subscribed on the worker's
// background executor; stopping the worker disposes the subscription.
package androidx.work.rxjava3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    private volatile Disposable subscription;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // Unlike work-rxjava3's RxWorker, which disposes the subscription when the returned future
        // is cancelled, this stub adds no cancellation listener, so only onStopped disposes it.
        return CallbackToFutureAdapter.getFuture(completer -> {
            subscription = createWork()
                    .subscribeOn(getBackgroundScheduler())
                    .subscribe(completer::set, completer::setException);
            return "RxWorker";
        });
    }

    @Override
    public void onStopped() {
        Disposable current = subscription;
        if (current != null) {
            current.dispose();
        }
    }
}
