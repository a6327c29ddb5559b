/*
 * Mimics the AsyncTask lifecycle with coroutines. execute starts on the main dispatcher and calls
 * onPreExecute, then doInBackground runs on Dispatchers.Default and is awaited. Its value is
 * stored in result and handed to onPostExecute on the main dispatcher.
 */
package com.velnevio.mydefaultpname.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncTaskCoroutine<I, O> {

    var result: O? = null

    private suspend fun callAsync(input: Array<out I>) {
        GlobalScope.async(Dispatchers.Default) {
            result = doInBackground(*input)
        }.await()

        GlobalScope.launch(Dispatchers.Main) {
            onPostExecute(result)
        }
    }

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg input: I): O?

    open fun onPostExecute(o: O?) {}

    fun <T> execute(vararg input: I) {
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            callAsync(input)
        }
    }

}
