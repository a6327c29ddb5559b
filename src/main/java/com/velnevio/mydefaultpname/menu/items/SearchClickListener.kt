/*
 * Opens the feed search screen from the menu item's context, adding the new-task flag to the
 * intent's existing flags; the clicked view is not used.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Intent
import android.view.View
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity

class SearchClickListener constructor(val menuItem: SearchMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = menuItem.context
        val intent = Intent(context, FeedSearchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
