/*
 * Binds the settings fragment's four views by id into its fields and clears them again in unbind.
 * Each lookup throws if the layout lacks the id or the view has the wrong type. A second unbind
 * call throws IllegalStateException, because the first call already cleared the stored fragment.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class JanusSettingsFragment_ViewBinding implements Unbinder {
  private JanusSettingsFragment target;

  public JanusSettingsFragment_ViewBinding(JanusSettingsFragment target, View source) {
    this.target = target;

    target.updateNow = Utils.findRequiredViewAsType(source, R.id.update_now, "field 'updateNow'", Button.class);
    target.unlockEvent = Utils.findRequiredViewAsType(source, R.id.unlock_event, "field 'unlockEvent'", Button.class);
    target.buildNumberView = Utils.findRequiredViewAsType(source, R.id.buildNumberTextView, "field 'buildNumberView'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
  }

  @Override
  public void unbind() {
    JanusSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateNow = null;
    target.unlockEvent = null;
    target.buildNumberView = null;
    target.refresh = null;
  }
}
