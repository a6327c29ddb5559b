/*
 * The constructor looks each view up in source and writes it straight into the activity's fields;
 * unbind sets them back to null so the activity stops holding its views. The target field doubles
 * as the bound flag: unbind clears it first, so a second unbind throws.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead list screen's views by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadListActivity_ViewBinding implements Unbinder {
  private LeadListActivity target;

  public LeadListActivity_ViewBinding(LeadListActivity target, View source) {
    this.target = target;

    // Lookups run in order; when one throws, earlier fields are set and later ones are not.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'edtSearch'", EditText.class);
    target.tvSizerWidth = Utils.findRequiredViewAsType(source, R.id.tvSizerWidth, "field 'tvSizerWidth'", View.class);
    // tvSizer is bound to the id tvSizerHeight, not tvSizer; search by id when renaming.
    target.tvSizer = Utils.findRequiredViewAsType(source, R.id.tvSizerHeight, "field 'tvSizer'", View.class);
    target.leadListView = Utils.findRequiredViewAsType(source, R.id.lead_list, "field 'leadListView'", RecyclerView.class);
    target.sideIndex = Utils.findRequiredViewAsType(source, R.id.sideIndex, "field 'sideIndex'", LinearLayout.class);
    target.sideIndexHolder = Utils.findRequiredViewAsType(source, R.id.sideIndexHolder, "field 'sideIndexHolder'", View.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor set; a field added to one list must be added to
    // the other.
    target.edtSearch = null;
    target.tvSizerWidth = null;
    target.tvSizer = null;
    target.leadListView = null;
    target.sideIndex = null;
    target.sideIndexHolder = null;
    target.loading = null;
  }
}
