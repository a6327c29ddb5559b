/*
 * Turns a validation Command plus one request into Result values on [results]. Construction runs
 * the command on the given scheduler and emits LOADING when it completes. It then subscribes to
 * the request and posts SUCCESS with the data, or ERROR with a DataError, on the main thread,
 * after which the subject completes. A failing command skips LOADING and goes straight to ERROR.
 * Since a BehaviorSubject backs [results], a late subscriber still gets the latest status.
 */
package com.velnevio.mydefaultpname.data.usecase.runner

import com.velnevio.mydefaultpname.command.Command
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.architecture.domain.util.DataError
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ApiRequest<T : Any>(
	params: Command? = CompleteCommand(),
	request: () -> SingleSource<T>,
	thread: Scheduler = Schedulers.io()
) {

	private val resultSubject: BehaviorSubject<Result<T>> = BehaviorSubject.create()

	/** The results are emitted by this subject.*/
	val results get() = resultSubject

	/** Runs the command, then the call, and emits the outcome to [results].*/
	init {
		(params ?: CompleteCommand()).execute()
			.doOnComplete { emitLoading() }
			.andThen(request())
			.subscribeOn(thread)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(::emitSuccess, ::emitError)
	}

	private fun emitLoading(){
		resultSubject.onNext(Result(Result.Status.LOADING, null, null))
	}

	private fun emitError(e: Throwable){
		e.printStackTrace()
		// Uses message if it is non-empty, then localizedMessage, then a fixed text.
		val errorMessage = if(e.message.isNullOrEmpty()) {
				e.localizedMessage ?: "Something went wrong"
			}else{
				e.message ?: "Something went wrong"
			}
		val error = DataError(errorMessage, Exception(e))
		resultSubject.onNext(Result(Result.Status.ERROR, null, error))
		resultSubject.onComplete()
	}

	private fun emitSuccess(data: T){
		resultSubject.onNext(Result(Result.Status.SUCCESS, data, null))
		resultSubject.onComplete()
	}
}
