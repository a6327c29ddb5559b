/*
 * Menu entry whose state depends on stored event ids. isDisabled builds an EventIdStore and checks
 * whether a query returns any rows. The click handler calls isDisabled again: with no stored ids
 * it shows a long toast asking the user to log in to an event, and otherwise it passes the
 * constructor's item code to the menu callback. The label is empty, so the icon carries the entry.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.stsevents.R;

public class JanusEventListMenuItem extends SecondaryMenuItem {

  /**
   * The code handed to menuCallback on an enabled tap; it is set once by the constructor.
   */
  private String itemCode;

  public JanusEventListMenuItem(String itemCode) {
    this.itemCode = itemCode;
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Re-checks the store at tap time instead of relying on the state from when the menu was
        // drawn.
        if(JanusEventListMenuItem.this.isDisabled()) {
          Toast.makeText(v.getContext(), v.getContext().getString(R.string.janus_please_login_to_event), Toast.LENGTH_LONG).show();
        } else {
          JanusEventListMenuItem.this.menuCallback.onResult(JanusEventListMenuItem.this.itemCode);
        }
      }
    };
  }

  @Override
  protected boolean isDisabled() {
    // Uses the inherited context field, so it must be set before this runs. A result list of size
    // zero means disabled, and any stored row enables the item.
    EventIdStore store = new EventIdStore(context);
    return store.findList(new QueryParams()).size() == 0;
  }

  @Override
  protected CharSequence getLabel(Context context) {
    return "";
  }

  @Override
  public int getIconResId() {
    return R.drawable.ic_janus_event_list;
  }
}
