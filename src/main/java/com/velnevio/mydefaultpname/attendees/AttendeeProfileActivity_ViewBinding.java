/*
 * Wires the editable attendee profile form of an AttendeeProfileActivity: it looks up every input
 * field, spinner and section view by id and assigns them to the activity. The same state-hider
 * view is registered as a click target that calls submit. Six section icons and six section labels
 * are collected into lists. unbind nulls every field and then detaches the click listener through
 * a reference kept here.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class AttendeeProfileActivity_ViewBinding implements Unbinder {
  private AttendeeProfileActivity target;

  /**
   * The click target is kept here because unbind clears target.stateHider before it removes the
   * listener.
   */
  private View stateHiderView;

  public AttendeeProfileActivity_ViewBinding(final AttendeeProfileActivity target, View source) {
    this.target = target;

    View view;
    target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.pronouns_et = Utils.findRequiredViewAsType(source, R.id.pronouns_et, "field 'pronouns_et'", EditText.class);
    target.pronounsSpinner = Utils.findRequiredViewAsType(source, R.id.pronouns_spinner, "field 'pronounsSpinner'", Spinner.class);
    target.pronounsSelfDescribe = Utils.findRequiredViewAsType(source, R.id.pronouns_Self_describe_et, "field 'pronounsSelfDescribe'", EditText.class);
    target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
    target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
    target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
    target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.questionHolder = Utils.findRequiredViewAsType(source, R.id.question_holder, "field 'questionHolder'", LinearLayout.class);
    // One view serves both as a field and as the submit trigger, which is why its lookup text
    // names both.
    view = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'submit'");
    target.stateHider = view;
    stateHiderView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a quick double tap runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_et, "field 'facebook'", EditText.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
    target.blog = Utils.findRequiredViewAsType(source, R.id.blog_et, "field 'blog'", EditText.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
    target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
    // Looked up as a plain View, with no cast, because only View methods are needed from it.
    target.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Icon order is organization, personal, bio, social media, location, contact; every lookup is
    // required, so the filtered list always holds six entries.
    target.icons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
    // Label order (contact, personal, organization, location, social, bio) differs from the icons
    // list, so the same index does not pick the same section in both lists.
    target.details = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class), Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class), Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class), Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class), Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class), Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
  }

  @Override
  public void unbind() {
    AttendeeProfileActivity target = this.target;
    // A second unbind throws here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.pronouns_et = null;
    target.pronounsSpinner = null;
    target.pronounsSelfDescribe = null;
    target.position_et = null;
    target.organization_et = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.questionHolder = null;
    target.stateHider = null;
    target.facebook = null;
    target.twitter = null;
    target.linkedIn = null;
    target.blog = null;
    target.bio = null;
    target.organizationWebsite = null;
    target.contactDetailsHolder = null;
    target.subtitle = null;
    target.icons = null;
    target.details = null;

    // Detaching the listener stops a later click from calling submit on an activity whose views
    // are gone.
    stateHiderView.setOnClickListener(null);
    stateHiderView = null;
  }
}
