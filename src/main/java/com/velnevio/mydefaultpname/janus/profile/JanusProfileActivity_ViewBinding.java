/*
 * Wires a JanusProfileActivity to the views of its layout and later releases them. The constructor
 * looks up each required view by id in the source view and stores it straight into the activity's
 * fields. It also groups six section icons and six section labels into lists, and routes clicks on
 * the state-hider view to the activity's submit method. unbind reverses all of this and may run
 * only once per binding. The activity must not read these fields before the constructor finishes
 * or after unbind, because they are null then.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class JanusProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  private JanusProfileActivity target;

  /**
   * A separate reference to the clickable view, kept because unbind nulls target.stateHider before
   * it must remove the click listener.
   */
  private View stateHiderView;

  /**
   * Each findRequired lookup throws if the id is missing or the view has the wrong type, so the
   * layout must contain every id listed here.
   */
  public JanusProfileActivity_ViewBinding(final JanusProfileActivity target, View source) {
    this.target = target;

    View view;
    target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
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
    // This one view is both stored as a field and given a click handler, so the lookup message
    // names both.
    view = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'submit'");
    target.stateHider = view;
    stateHiderView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls submit once.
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
    target.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list order fixes each icon's index: 0 organization, 1 personal, 2 bio, 3 social media, 4
    // location, 5 contact.
    target.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
    // The label order differs from the icon order: 0 contact, 1 personal, 2 organization, 3
    // location, 4 social, 5 bio, so the same index names different sections in icons and details.
    target.details = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
  }

  /**
   * Clears this binding's reference first, so a second call throws IllegalStateException instead
   * of clearing an already cleared activity.
   */
  @Override
  public void unbind() {
    JanusProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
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
    target.stateHider = null;
    target.facebook = null;
    target.twitter = null;
    target.linkedIn = null;
    target.blog = null;
    target.bio = null;
    target.organizationWebsite = null;
    target.contactDetailsHolder = null;
    target.toolbar = null;
    target.icons = null;
    target.details = null;

    // Removing the listener drops the anonymous click handler, which holds the activity through
    // its captured target.
    stateHiderView.setOnClickListener(null);
    stateHiderView = null;
  }
}
