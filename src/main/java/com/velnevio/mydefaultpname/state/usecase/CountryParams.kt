/*
 * A Command whose execute returns a Completable that, once subscribed, fails with the localized
 * state-unavailable message if country is null or empty, and completes otherwise.
 */
package com.velnevio.mydefaultpname.state.usecase

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.command.Command
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.core.Completable

class CountryParams(val country: String?) : Command {

    override fun execute(): Completable {
        return Completable.fromAction {
            validateCountry(
                this
            )
        }
    }

    private fun validateCountry(params: CountryParams) {
        if (country.isNullOrEmpty()) {
            throw Exception ((EventScribeApplication.getInstance().getString(R.string.state_unavailable_for_selected_country)))
        }
    }
}
