/*
 * Shows one attendee's profile, handed over as a serialized AttendeeData in the launching Intent.
 * Each text field is shown only when it has content and is otherwise removed from the layout. A
 * bookmark icon reflects the stored flag, and toggleBookmark flips that flag and writes the whole
 * record back through AttendeeCache.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

public class AttendeeDetailsActivity extends BaseActivity {
    ImageView bookmarkImage = null;
    AttendeeData attendee = null;
    AttendeeCache attendeeCache = null;

    @Override
    protected void initViews() {
        this.navigationMenu = MenuFactory.create(16, getConference());
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), this.imageCache, getTileManager()).createBinder(BannerData.PEOPLE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendee_view);
        // The Intent must carry an "attendeeData" extra; without it attendee is null and the next
        // line fails.
        this.attendee = (AttendeeData) getIntent().getSerializableExtra("attendeeData");
        ((TextView) findViewById(R.id.name_txt)).setText(this.attendee.getFirstName() + " " + this.attendee.getLastName());
        // With View.GONE an empty value removes the view from the layout instead of leaving a
        // blank gap.
        UiHelper.showTextOrHide((TextView) findViewById(R.id.position_tv), this.attendee.getPosition(), this.attendee.getPosition(), View.GONE);
        UiHelper.showTextOrHide((TextView) findViewById(R.id.bio_txt), this.attendee.getBiography(), this.attendee.getBiography(), View.GONE);
        UiHelper.showTextOrHide((TextView) findViewById(R.id.org_txt), this.attendee.getCompany(), this.attendee.getCompany(), View.GONE);
        String cityState = EventUtils.joinNonBlank(this.attendee.getCity(), this.attendee.getState());
        UiHelper.showTextOrHide((TextView) findViewById(R.id.city_state_txt), cityState, cityState, View.GONE);
        // The country appears only when it is non-blank and not exactly "United States": "Canada"
        // is shown, while "United States" leaves the view in its layout state.
        if (EventUtils.hasText(this.attendee.getCountry()) && !this.attendee.getCountry().equals("United States")) {
            UiHelper.showTextOrHide((TextView) findViewById(R.id.country_txt), this.attendee.getCountry(), this.attendee.getCountry(), View.GONE);
        }
        // Visibility is decided on the raw text and the HTML-parsed form is what gets displayed;
        // getExpertizeArea never returns null, so parsing sees at worst "".
        UiHelper.showSpannedOrHide((TextView) findViewById(R.id.expertize_txt), this.attendee.getExpertizeArea(), Html.fromHtml(this.attendee.getExpertizeArea()), View.GONE);
        this.attendeeCache = new AttendeeCache(getApplicationContext());
        this.bookmarkImage = (ImageView) findViewById(R.id.bookmark_iv);
        // The starting icon must match the stored flag so that the first toggle shows the opposite
        // state.
        if (EventUtils.isTruthyString(this.attendee.getBookmarked())) {
            this.imageCache.displayPlaceholder(this.bookmarkImage, "drawable://2131231002");
        } else {
            this.imageCache.displayPlaceholder(this.bookmarkImage, "drawable://2131231001");
        }
    }

    /**
     * Any value accepted by isTruthyString counts as bookmarked, so a first toggle always writes
     * "0" or "1". The whole attendee is saved after the icon changes, so the new state persists.
     */
    public void toggleBookmark(View v) {
        if (EventUtils.isTruthyString(this.attendee.getBookmarked())) {
            this.attendee.setBookmarked("0");
            this.imageCache.displayPlaceholder(this.bookmarkImage, "drawable://2131231001");
        } else {
            this.attendee.setBookmarked("1");
            this.imageCache.displayPlaceholder(this.bookmarkImage, "drawable://2131231002");
        }
        this.attendeeCache.save(this.attendee);
    }
}
