/*
 * Connects PosterDisplayActivity's view fields to views in a given root view. The constructor
 * looks up each id under source, checks its type and stores the view on the target, and unbind
 * sets the same fields back to null. The field names and types here must match the @BindView
 * declarations in the activity.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class PosterDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the bindings have already been cleared.
   */
  private PosterDisplayActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type, and the quoted field description is part of the error message.
   */
  public PosterDisplayActivity_ViewBinding(PosterDisplayActivity target, View source) {
    this.target = target;

    target.blueLabelTv = Utils.findRequiredViewAsType(source, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
    target.yellowLabelTv = Utils.findRequiredViewAsType(source, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
    target.redLabelTv = Utils.findRequiredViewAsType(source, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
    target.posterThumbnail = Utils.findRequiredViewAsType(source, R.id.poster_thumbnail_iv, "field 'posterThumbnail'", ImageView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track_tv, "field 'track'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'room'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.primaryPresenterLabel = Utils.findRequiredViewAsType(source, R.id.primary_presenter_label_tv, "field 'primaryPresenterLabel'", TextView.class);
    target.primaryPresenterName = Utils.findRequiredViewAsType(source, R.id.primary_presenter_name_tv, "field 'primaryPresenterName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTime'", TextView.class);
    // The layout must provide a WebView at this id, because the abstract is loaded into it as
    // HTML.
    target.posterAbstract = Utils.findRequiredViewAsType(source, R.id.poster_abstract_wv, "field 'posterAbstract'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.posterDate = Utils.findRequiredViewAsType(source, R.id.poster_date_tv, "field 'posterDate'", TextView.class);
    target.posterTime = Utils.findRequiredViewAsType(source, R.id.poster_time_tv, "field 'posterTime'", TextView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.has_audio_tv, "field 'audio'", TextView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
    target.posterAuthorHolder = Utils.findRequiredViewAsType(source, R.id.poster_author_holder_ll, "field 'posterAuthorHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterDisplayActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so it no longer holds a
    // view tree it is done with.
    target.blueLabelTv = null;
    target.yellowLabelTv = null;
    target.redLabelTv = null;
    target.posterThumbnail = null;
    target.track = null;
    target.room = null;
    target.title = null;
    target.primaryPresenterLabel = null;
    target.primaryPresenterName = null;
    target.dateTime = null;
    target.posterAbstract = null;
    target.progressBar = null;
    target.posterDate = null;
    target.posterTime = null;
    target.audio = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.badgeHolder = null;
    target.posterAuthorHolder = null;
  }
}
