/*
 * Wires the views of TeamMemberDetailsActivity from the inflated layout. The constructor finds
 * each view by id in source and assigns it to the activity's field, and unbind drops the binding's
 * hold on the activity. A required view that is missing, or of another type, makes ButterKnife's
 * Utils throw during construction; the two tertiary menu views are optional and may be left null.
 * Each binding can be unbound once.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * The view binding that ButterKnife.bind looks up for TeamMemberDetailsActivity: its @BindView fields from the
 * team_member_view layout. Unbinding leaves the lateinit fields set, as Kotlin can't hold null in them.
 */
public class TeamMemberDetailsActivity_ViewBinding implements Unbinder {
	private TeamMemberDetailsActivity target;

	public TeamMemberDetailsActivity_ViewBinding(TeamMemberDetailsActivity target, View source) {
		this.target = target;

		// A required lookup throws IllegalStateException naming the field, e.g. "field
		// 'teamMemberPic'", when the layout has no view with that id.
		target.teamMemberPic = Utils.findRequiredViewAsType(source, R.id.team_member_pic, "field 'teamMemberPic'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
		target.position = Utils.findRequiredViewAsType(source, R.id.position_txt, "field 'position'", TextView.class);
		target.organization = Utils.findRequiredViewAsType(source, R.id.org_txt, "field 'organization'", TextView.class);
		target.biography = Utils.findRequiredViewAsType(source, R.id.bio_wv, "field 'biography'", WebView.class);
		target.cellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone_txt, "field 'cellPhone'", TextView.class);
		target.email = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email'", TextView.class);
		target.officePhone = Utils.findRequiredViewAsType(source, R.id.office_phone_txt, "field 'officePhone'", TextView.class);
		target.twitterHandle = Utils.findRequiredViewAsType(source, R.id.twitter_handle_txt, "field 'twitterHandle'", TextView.class);
		target.socialGrid = Utils.findRequiredViewAsType(source, R.id.social_grid, "field 'socialGrid'", TableLayout.class);
		target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
		// findOptionalViewAsType assigns null instead of throwing when the layout has no view with
		// this id, so code using these two fields must check them for null.
		target.tertiaryMenuLayout = Utils.findOptionalViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
		target.tertiaryMenuIconLayout = Utils.findOptionalViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TeamMemberDetailsActivity target = this.target;
		// A second unbind finds target already null and throws, so a double unbind fails loudly
		// instead of passing unnoticed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tertiaryMenuLayout = null;
		target.tertiaryMenuIconLayout = null;
	}
}
