/*
 * Lets the user write a message to an exhibitor and queue it for sending. Tapping send stores a
 * sync record holding the account key, the account event id, the "companyID" extra and the encoded
 * message. It then starts a sync through ActivityNavigator and closes the screen. Reset clears the
 * message.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.leadprofile.SendExhibitorInfoMenu;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendExhibitorInfoActivity extends BaseActivity {
    EditText messageField;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.send_exhibitor_info);
        messageField = (EditText) findViewById(R.id.et_body);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            // buildSyncData runs before the sync call, so a database error stops the sync. The
            // screen closes either way.
            try {
                ActivityNavigator.syncEventData(getApplicationContext(), buildSyncData(),
                        getString(R.string.send_exhibitor_info_success), getString(R.string.send_exhibitor_info_error));
            } catch (SQLException e) {
                showDatabaseError();
            }
            finish();
            return true;
        } else if (item.getItemId() == R.id.reset) {
            messageField.setText("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the record through the DAO before returning it. A SQLException from creating the DAO
     * or saving propagates to the send handler.
     */
    private SyncData buildSyncData() throws SQLException {
        SyncDataDao dao = new SyncDataDao(getApplicationContext(), getConference());

        SyncData syncData = new SyncData();
        syncData.setDataId("Send Exhibitor Info");
        syncData.setDataType(SyncData.SEND_EXHIBITOR_INFO_TYPE);
        List<String> args = new ArrayList<>();
        args.add(EventScribeApplication
                .getAccountDetails().getAccountKey());
        args.add(EventScribeApplication
                .getAccountDetails().getAccountEventID());
        args.add(getIntent().getStringExtra("companyID"));
        // URL-encoding turns '@' into %40, so the message cannot contain the "@@@" separator and
        // split the post data.
        args.add(URLEncoder.encode(messageField.getText().toString()));
        // Example: fields K, E and C with the message "hi there" join to "K@@@E@@@C@@@hi+there".
        syncData.setPostData(TextUtils.join("@@@", args));

        dao.createForCurrentEvent(syncData);
        return syncData;
    }

    @Override
    protected void initViews() {
        // Adds Nav Menu
        navigationMenu = new SendExhibitorInfoMenu(getConference());
    }
}
