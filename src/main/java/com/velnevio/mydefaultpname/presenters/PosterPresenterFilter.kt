/*
 * Narrows a list of poster presenters to those whose biography, name, location, organization,
 * credential or position text contains the search string, ignoring case under the default locale.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.base.ListFilter
import java.util.Locale

class PosterPresenterFilter : ListFilter<PosterPresenterData> {
    override fun filter(list: MutableList<PosterPresenterData>?, filteredText: CharSequence): MutableList<PosterPresenterData> {
        // With no search text the input list itself is returned, not a copy; the list must be
        // non-null on both paths.
        if (!DefaultValues.hasText(filteredText)) {
            return list!!
        }
        val filteredList: MutableList<PosterPresenterData> = ArrayList(list!!.size)
        for (i in list.indices) {
            val presenter = list[i]
            val fields = arrayOf<String?>(
                presenter.bio,
                presenter.fulln2,
                presenter.city,
                presenter.state,
                presenter.country,
                presenter.org,
                presenter.cred,
                presenter.pos
            )
            for (field in fields) {
                val check = if (field == null) "" else field.lowercase(Locale.getDefault())
                if (DefaultValues.hasText(check) && check
                        .contains(filteredText.toString().lowercase(Locale.getDefault()))
                ) {
                    filteredList.add(presenter)
                    // Stops at the first matching field, so each presenter is added at most once.
                    break
                }
            }
        }
        return filteredList
    }
}
