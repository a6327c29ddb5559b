/*
 * Binds a list of users to rows showing id, email and first and last name. setUsers swaps the list
 * and redraws every row. Each holder looks up its four TextViews once, so binding only sets text.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.domain.user.profile.User
import com.velnevio.stsevents.R

class UserListAdapter(
    private var userList: List<User>
):  RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    fun setUsers(userList: List<User>) {
        // The adapter keeps the given list object itself; getItemCount and onBindViewHolder read
        // from it.
        this.userList = userList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): UserViewHolder {

        val itemView = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.row_user_list, parent, false)
        return UserViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {

        // position is always below getItemCount, so this index is in range.
        val user = userList[position]
        // The id is converted to text so the TextView shows the id rather than being handed it as
        // a resource id.
        holder.idView.setText(user.id.toString())
        holder.emailView.setText(user.email)
        holder.firstNameView.setText(user.firstName)
        holder.lastNameView.setText(user.lastName)
    }

    override fun getItemCount(): Int {
        return userList.size
    }


    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idView: TextView = itemView.findViewById<TextView>(R.id.tvId)
        val emailView: TextView = itemView.findViewById<TextView>(R.id.tvEmail)
        val firstNameView: TextView = itemView.findViewById<TextView>(R.id.tvFirstName)
        val lastNameView: TextView = itemView.findViewById<TextView>(R.id.tvLastName)

    }
}
