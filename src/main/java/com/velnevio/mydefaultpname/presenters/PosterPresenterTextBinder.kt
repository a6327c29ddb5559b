/*
 * Shows a presenter's fulln2 value in a text view capped at two lines; the bound hook does
 * nothing.
 */
package com.velnevio.mydefaultpname.presenters

import android.widget.TextView
import com.velnevio.mydefaultpname.recycler.ViewBinder

class PosterPresenterTextBinder : ViewBinder<PresenterData, TextView> {
    override fun bind(presenter: PresenterData, view: TextView, position: Int) {
        view.text = presenter.fulln2
        view.maxLines = 2
    }

    override fun bound(view: TextView) {
    }
}
