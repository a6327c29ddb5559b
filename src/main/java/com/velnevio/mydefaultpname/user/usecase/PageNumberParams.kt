/*
 * A Command that fails with "Invalid Number" unless page is all digits and above zero, so "3"
 * passes and "0" fails; an empty or overflowing string fails through toInt.
 */
package com.velnevio.mydefaultpname.user.usecase

import android.text.TextUtils
import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class PageNumberParams(val page: String) : Command {

    override fun execute(): Completable {
        return Completable.fromAction {
            validatePage(
                this
            )
        }
    }

    private fun validatePage(params: PageNumberParams) {
        if (!TextUtils.isDigitsOnly(page) || page.toInt() <= 0) {
            throw Exception ("Invalid Number")
        }

    }
}
