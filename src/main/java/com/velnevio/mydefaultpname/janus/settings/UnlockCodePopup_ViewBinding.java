/*
 * Binds the unlock popup's five views by id into its fields and clears them in unbind. A missing
 * id or a view of the wrong type makes the lookup throw. Because unbind nulls the stored popup
 * first, a second call throws IllegalStateException. The popup must not use these fields after
 * unbind, since they are null then.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class UnlockCodePopup_ViewBinding implements Unbinder {
  private UnlockCodePopup target;

  public UnlockCodePopup_ViewBinding(UnlockCodePopup target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel'", TextView.class);
    target.continueTv = Utils.findRequiredViewAsType(source, R.id.continue_tv, "field 'continueTv'", TextView.class);
    target.unlockCode = Utils.findRequiredViewAsType(source, R.id.unlock_code, "field 'unlockCode'", EditText.class);
  }

  @Override
  public void unbind() {
    UnlockCodePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.cancel = null;
    target.continueTv = null;
    target.unlockCode = null;
  }
}
