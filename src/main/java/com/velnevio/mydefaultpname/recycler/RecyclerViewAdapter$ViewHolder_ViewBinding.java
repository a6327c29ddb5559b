/*
 * Looks up the row views in an inflated row layout and stores them in a
 * RecyclerViewAdapter.ViewHolder's package-private fields, then clears those fields again in
 * unbind. The constructor does all the lookups at once. Only the title is required; every other
 * view is optional and stays null when the layout lacks its id. unbind can succeed only once per
 * binding.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.ViewHolder target;

  public RecyclerViewAdapter$ViewHolder_ViewBinding(RecyclerViewAdapter.ViewHolder target,
      View source) {
    // The holder is remembered so unbind can null the same fields later.
    this.target = target;

    // A required lookup fails with an exception naming the field if the layout has no row_title_tv
    // view or it is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    // Optional lookups assign null instead of failing, so rows using a smaller layout still bind
    // and the adapter must tolerate these null fields.
    target.thumbnail = Utils.findOptionalViewAsType(source, R.id.row_thumbnail_iv, "field 'thumbnail'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", ImageView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
    target.compoundButton = Utils.findOptionalViewAsType(source, R.id.row_switch, "field 'compoundButton'", Switch.class);
    target.audio = Utils.findOptionalViewAsType(source, R.id.has_audio_image, "field 'audio'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them
    // reachable.
    target.title = null;
    target.thumbnail = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
    target.compoundButton = null;
    target.audio = null;
  }
}
