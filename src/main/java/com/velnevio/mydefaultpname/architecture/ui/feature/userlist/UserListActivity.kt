/*
 * Lists users for a page number typed into a text field. Every edit sends the field's text to
 * UserListViewModel, which posts results to LiveData. UserListObserver then toggles this
 * activity's progress bar and fills the adapter. The views must be looked up before the observer
 * is registered, since the observer reads progressBar from this activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.domain.user.profile.User
import com.velnevio.stsevents.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class UserListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_list)
        edtPage = findViewById<EditText>(R.id.edtPage)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)

        val adapter = UserListAdapter(ArrayList<User>())
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(LinearLayoutManager(this, 1, false))
        recyclerView.setAdapter(adapter)

        // The provider returns the same view model across configuration changes for this activity.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(UserListViewModel::class.java)

        // The observer receives results only while this activity is at least started.
        viewModel.getResults().observe(this, UserListObserver(this, adapter))
        edtPage.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends a new request, including clearing the field, which sends an
                // empty page string.
                viewModel.getUserList(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no impl
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no impl
            }
        })
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: UserListViewModel

    lateinit var edtPage: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar

    companion object {
        const val INITIAL_PAGE = 0
    }
}
