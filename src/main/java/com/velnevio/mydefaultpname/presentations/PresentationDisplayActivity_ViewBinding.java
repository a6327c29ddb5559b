/*
 * Connects each view field of PresentationDisplayActivity to its layout view when the binding is
 * created, and sets them all back to null in unbind(). Every lookup is required, so the layout
 * must contain each id with the matching view type. unbind() may run only once, because it clears
 * target and throws if called again.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class PresentationDisplayActivity_ViewBinding implements Unbinder {
  private PresentationDisplayActivity target;

  /**
   * Looks up each id under source and assigns it straight to the activity's field; the first
   * missing or mistyped view stops binding with an exception, so the fields after it stay unset.
   */
  public PresentationDisplayActivity_ViewBinding(PresentationDisplayActivity target, View source) {
    this.target = target;

    target.track = Utils.findRequiredViewAsType(source, R.id.track_banner_tv, "field 'track'", TextView.class);
    target.blueLabelTv = Utils.findRequiredViewAsType(source, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
    target.yellowLabelTv = Utils.findRequiredViewAsType(source, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
    target.redLabelTv = Utils.findRequiredViewAsType(source, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.img_slides, "field 'thumbnail'", ImageView.class);
    target.session = Utils.findRequiredViewAsType(source, R.id.session_tv, "field 'session'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.boostPresentationNotes = Utils.findRequiredViewAsType(source, R.id.boostPresentationNotes, "field 'boostPresentationNotes'", TextView.class);
    // about_presentation and customPresFieldsWebView are WebViews, unlike the text fields around
    // them; if a view's type changes in the layout, the class passed here must change with it.
    target.about_presentation = Utils.findRequiredViewAsType(source, R.id.about_presentation, "field 'about_presentation'", WebView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.cmeCredit = Utils.findRequiredViewAsType(source, R.id.cmeCredit, "field 'cmeCredit'", TextView.class);
    target.customPresFieldsWebView = Utils.findRequiredViewAsType(source, R.id.customPresFieldsWebView, "field 'customPresFieldsWebView'", WebView.class);
    target.slideCountDisplay = Utils.findRequiredViewAsType(source, R.id.slide_count, "field 'slideCountDisplay'", TextView.class);
    target.hasAudioText = Utils.findRequiredViewAsType(source, R.id.has_audio_text, "field 'hasAudioText'", TextView.class);
    // Sponsor views are bound as a RelativeLayout holder plus a LinearLayout inside it, and
    // presenters and badges each as a single container.
    target.sponsorHolder = Utils.findRequiredViewAsType(source, R.id.sponsor_holder, "field 'sponsorHolder'", RelativeLayout.class);
    target.sponsorsView = Utils.findRequiredViewAsType(source, R.id.sponsors, "field 'sponsorsView'", LinearLayout.class);
    target.presenterHolder = Utils.findRequiredViewAsType(source, R.id.presenter_holder_ll, "field 'presenterHolder'", LinearLayout.class);
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
    target.sponsoredByLabel = Utils.findRequiredViewAsType(source, R.id.sponsored_by, "field 'sponsoredByLabel'", TextView.class);
    // The ScrollView is bound as its own field.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The secondary and tertiary menus are each bound as three views: a RelativeLayout container,
    // a background ImageView and a LinearLayout for icons.
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  /**
   * Clears target first, so a repeat call reaches the IllegalStateException, then nulls every
   * field so the activity no longer holds the views; this class implements Unbinder directly and
   * has no base unbind to call.
   */
  @Override
  public void unbind() {
    PresentationDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.track = null;
    target.blueLabelTv = null;
    target.yellowLabelTv = null;
    target.redLabelTv = null;
    target.thumbnail = null;
    target.session = null;
    target.title = null;
    target.boostPresentationNotes = null;
    target.about_presentation = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.cmeCredit = null;
    target.customPresFieldsWebView = null;
    target.slideCountDisplay = null;
    target.hasAudioText = null;
    target.sponsorHolder = null;
    target.sponsorsView = null;
    target.presenterHolder = null;
    target.badgeHolder = null;
    target.sponsoredByLabel = null;
    target.scrollview = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
