/*
 * The constructor looks up twenty-five views in source, checks each one's type and writes it into
 * the activity's fields; unbind nulls the same fields so the activity stops holding its views. The
 * target field doubles as the bound flag: it is cleared first on unbind, so a second unbind
 * throws, and a lookup that throws midway leaves the earlier fields set and the later ones unset.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead profile screen's views by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadProfileActivity_ViewBinding implements Unbinder {
  private LeadProfileActivity target;

  public LeadProfileActivity_ViewBinding(LeadProfileActivity target, View source) {
    this.target = target;

    // Field progressbar reads the id progress_bar; several fields here use names that differ from
    // their ids, so search by id when renaming.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
    // Text views are cast to AppCompatTextView; a view in the layout that is not one fails the
    // cast and throws.
    target.leadWork = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_work, "field 'leadWork'", AppCompatTextView.class);
    target.leadLinkedin = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_linkedin, "field 'leadLinkedin'", AppCompatImageView.class);
    target.leadTwitter = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_twitter, "field 'leadTwitter'", AppCompatImageView.class);
    target.leadPresentation = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_presentation, "field 'leadPresentation'", AppCompatImageView.class);
    target.leadCellPhone = Utils.findRequiredViewAsType(source, R.id.lead_profile_cell_phone, "field 'leadCellPhone'", AppCompatTextView.class);
    target.leadOfficePhone = Utils.findRequiredViewAsType(source, R.id.lead_profile_office_phone, "field 'leadOfficePhone'", AppCompatTextView.class);
    target.leadEmail = Utils.findRequiredViewAsType(source, R.id.lead_profile_email, "field 'leadEmail'", AppCompatTextView.class);
    // The id has a capital D, lead_profile_lead_biography_Detail, while its title view uses
    // lead_profile_lead_biography.
    target.leadBiographyDetail = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_biography_Detail, "field 'leadBiographyDetail'", AppCompatTextView.class);
    target.leadBiographyTitle = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_biography, "field 'leadBiographyTitle'", AppCompatTextView.class);
    // Typed as plain ImageView, so AppCompatImageView or any other ImageView subclass in the
    // layout also binds.
    target.leadProfilePic = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_pic, "field 'leadProfilePic'", ImageView.class);
    target.leadName = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_name, "field 'leadName'", AppCompatTextView.class);
    target.leadDesignation = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_designation, "field 'leadDesignation'", AppCompatTextView.class);
    target.leadPlace = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_place, "field 'leadPlace'", AppCompatTextView.class);
    target.leadRating = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_rating, "field 'leadRating'", RatingBar.class);
    target.llQuestions = Utils.findRequiredViewAsType(source, R.id.llQuestions, "field 'llQuestions'", LinearLayout.class);
    target.leadNotesDetail = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_notes_detail, "field 'leadNotesDetail'", AppCompatTextView.class);
    target.leadNotes = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_notes, "field 'leadNotes'", AppCompatTextView.class);
    // leadActions reads the id llActions and is a RecyclerView, not a layout.
    target.leadActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'leadActions'", RecyclerView.class);
    // leadBannerLinearLayout reads the id lead_profile_lead_banners.
    target.leadBannerLinearLayout = Utils.findRequiredViewAsType(source, R.id.lead_profile_lead_banners, "field 'leadBannerLinearLayout'", LinearLayout.class);
    // Bound as a RelativeLayout although its id ends in _iv, so the layout must hold a
    // RelativeLayout there.
    target.bottomMenuBackground = Utils.findRequiredViewAsType(source, R.id.lead_profile_bottom_menu_background_iv, "field 'bottomMenuBackground'", RelativeLayout.class);
    // tertiaryMenuLayout and tertiaryMenuIconLayout read the ids tertiary_menu and
    // tertiary_menu_icons.
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
    // Unlike bottomMenuBackground, this _iv id is bound as an ImageView.
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.llContactInformation = Utils.findRequiredViewAsType(source, R.id.ll_contact_information, "field 'llContactInformation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeadProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty-five fields the constructor set; a field added to one list must be
    // added to the other.
    target.progressbar = null;
    target.leadWork = null;
    target.leadLinkedin = null;
    target.leadTwitter = null;
    target.leadPresentation = null;
    target.leadCellPhone = null;
    target.leadOfficePhone = null;
    target.leadEmail = null;
    target.leadBiographyDetail = null;
    target.leadBiographyTitle = null;
    target.leadProfilePic = null;
    target.leadName = null;
    target.leadDesignation = null;
    target.leadPlace = null;
    target.leadRating = null;
    target.llQuestions = null;
    target.leadNotesDetail = null;
    target.leadNotes = null;
    target.leadActions = null;
    target.leadBannerLinearLayout = null;
    target.bottomMenuBackground = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuIconLayout = null;
    target.tertiaryMenuBackground = null;
    target.llContactInformation = null;
  }
}
