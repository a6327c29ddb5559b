/*
 * Maps each Result status to the screen. LOADING shows the activity's progress bar. SUCCESS hides
 * it and hands the user list to the adapter. ERROR hides it and shows a dismissible alert with the
 * error message.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.domain.user.profile.UserList

class UserListObserver(
    private val activity: UserListActivity,
    private val adapter: UserListAdapter
) : Observer<Result<UserList>> {

    override fun onChanged(result: Result<UserList>) {
        // Every emitted result carries a status.
        when (result.status) {
            Result.Status.SUCCESS -> {
                activity.progressBar.visibility = View.GONE
                // The !! throws NullPointerException if a success result carries no data.
                adapter.setUsers(result.data!!.userList)
            }
            Result.Status.ERROR -> {
                activity.progressBar.visibility = View.GONE

                AlertDialog.Builder(activity)
                    .setTitle("Alert")
                    .setMessage(result.error!!.errorMessage)
                    .setPositiveButton(android.R.string.yes) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            Result.Status.LOADING -> {
                activity.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
