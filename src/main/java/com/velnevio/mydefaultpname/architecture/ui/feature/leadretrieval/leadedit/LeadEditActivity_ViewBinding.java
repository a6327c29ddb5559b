/*
 * Binds the lead edit screen's views to a LeadEditActivity. The constructor looks up each required
 * view in the given root by id and stores it in one of the activity's fields. It also attaches
 * debounced click listeners that forward to the activity's submit, save and cancel handlers. The
 * three clickable views are also kept here so that unbind can detach their listeners. Construction
 * must come before unbind, and unbind may run only once; after it, every bound field on the
 * activity is null and this binding no longer references the activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit;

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

public final class LeadEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private LeadEditActivity target;

  /**
   * The clickable views are held separately from the activity's fields because saveView and
   * cancelView have no activity field at all.
   */
  private View stateHiderView;

  private View saveView;

  private View cancelView;

  /**
   * Every lookup is required: if any id is absent from source, ButterKnife throws
   * IllegalStateException naming the field or method, and binding stops partway through.
   */
  public LeadEditActivity_ViewBinding(final LeadEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class, so a layout view of a
    // different type fails here rather than later in the activity.
    target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.pronouns_et = Utils.findRequiredViewAsType(source, R.id.pronouns_et, "field 'pronouns_et'", EditText.class);
    target.pronounsSpinner = Utils.findRequiredViewAsType(source, R.id.pronouns_spinner, "field 'pronounsSpinner'", Spinner.class);
    target.pronounsSelfDescribe = Utils.findRequiredViewAsType(source, R.id.pronouns_Self_describe_et, "field 'pronounsSelfDescribe'", EditText.class);
    target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
    target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
    target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
    target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
    target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    // This view is both stored in a field and made clickable, so its lookup text names the field
    // and the submit method.
    view = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'submit'");
    target.stateHider = view;
    stateHiderView = view;
    // A debounced listener ignores further clicks until it is re-enabled, so a fast double tap
    // triggers submit only once; the clicked view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit(clickedView);
      }
    });
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The save button has no field on the activity; only its click handler is bound, and the
    // handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveBtnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveBtnClick();
      }
    });
    // The cancel button is bound the same way as save: click handler only, with no activity field.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelBtnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelBtnClick();
      }
    });
    // Since every lookup is required and throws instead of returning null, the null filtering
    // never drops an entry here, and the list always holds six icons in this order.
    target.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
    // The order here differs from icons, so equal indexes don't name the same section: icons index
    // 0 is the personal details icon, while details index 0 is the contact details text.
    target.details = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
  }

  @Override
  public void unbind() {
    LeadEditActivity target = this.target;
    // Because target is nulled just below, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding drops its reference to the activity even
    // though the rest of this method only reads the local copy.
    this.target = null;

    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.pronouns_et = null;
    target.pronounsSpinner = null;
    target.pronounsSelfDescribe = null;
    target.position_et = null;
    target.organization_et = null;
    target.organizationWebsite = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.stateHider = null;
    target.twitter = null;
    target.linkedIn = null;
    target.bio = null;
    target.loading = null;
    target.icons = null;
    target.details = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view that outlives it would otherwise keep it reachable.
    stateHiderView.setOnClickListener(null);
    stateHiderView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
