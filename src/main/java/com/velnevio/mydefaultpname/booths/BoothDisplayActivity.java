/*
 * Shows one exhibitor booth passed in the launching intent: logo, company name, optional booth
 * number, long description, up to four extra logos, social links and a row per staff member, and
 * then submits a booth-view report. onResume builds an optional secondary menu. Its callbacks
 * include BoothBookmarkAction, BoothVisitedMenuAction, a LocateBoothEvent post, a BoothShareable
 * and, as contact, the first speaker found by getFirstSpeaker's query for this event and booth.
 * onOptionsItemSelected handles the share and send-info items. The booth field, set once in
 * onCreate, is the state every later method reads.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.ui.LocateBoothEvent;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.people.PersonFactory;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BoothDisplayActivity extends BaseActivity {
  @BindView(R.id.logo)
  ImageView logo = null;
  @BindView(R.id.company_name)
  TextView companyName = null;
  @BindView(R.id.booth_number)
  TextView boothNumber = null;
  @BindView(R.id.company_scrollable_data)
  TextView companyScrollableData = null;
  @BindView(R.id.exLogo1)
  ImageView exLogo1 = null;
  @BindView(R.id.exLogo2)
  ImageView exLogo2 = null;
  @BindView(R.id.exLogo3)
  ImageView exLogo3 = null;
  @BindView(R.id.exLogo4)
  ImageView exLogo4 = null;
  @BindView(R.id.facebook_link)
  ImageView facebookLink = null;
  @BindView(R.id.linked_in_link)
  ImageView linkedInLink = null;
  @BindView(R.id.twitter_link)
  ImageView twitterLink = null;
  @BindView(R.id.instagram_link)
  ImageView instagramLink = null;
  @BindView(R.id.badgeScrollView)
  HorizontalScrollView horizontalScrollView = null;
  @BindView(R.id.staffLayout)
  LinearLayout staffLayout = null;
  BoothDao boothDao = null;
  /**
   * Set from the intent in onCreate and read by onOptionsItemSelected, getFirstSpeaker and
   * onResume, which rely on onCreate having run first.
   */
  BoothData booth = null;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exhibitor_display);
    ButterKnife.bind(this);

    // The launching intent must carry a BoothData under the boothData key; every later step
    // dereferences it.
    booth = (BoothData) getIntent().getSerializableExtra("boothData");
    boothDao = new BoothDao(getApplicationContext());

    // Without a logo the view is removed with GONE so it takes no layout space.
    if ( booth.hasLogo()) {
      imageCache.displayImageWithListener(logo, booth.getBitmapURL(), new ProgressImageListener());
    } else {
      logo.setVisibility(View.GONE);
    }

    companyName.setText(booth.getCompanyDisplayName(false));
    // A booth number such as 512 is shown as Booth 512.
    if (EventScribeApplication.getConfigInfo().showExBooths()) { // Check
      // config
      // section
      // to
      // see
      // if
      // displaying
      // booth
      // number
      boothNumber.setText(new StringBuilder("Booth ").append(booth.getCompanyBoothNumber()).toString());
    } else {
      boothNumber.setVisibility(View.GONE);
    }
    companyScrollableData
            .setText(Html.fromHtml(booth.getCompanyDescriptionLong() + "</br></br>")); // Company
    // Details

    // If there is any logo available show the imageview
    boolean noLinks = true;
    // noLinks starts true, and any shown extra logo or social link sets it false; it decides
    // whether the divider line is visible.
    if (DefaultValues.isNotEmpty(booth.getExLogo1())) {
      exLogo1.setVisibility(View.VISIBLE);
      // Each extra logo is made visible and loaded only when its URL string is non-empty; the same
      // pattern repeats for logos 2 to 4.
      imageCache.loadImage(exLogo1, booth.getExLogo1()); // company
      // logo
      // picture
      noLinks = false;
    } else {
      exLogo1.setVisibility(View.GONE);
    }
    if (DefaultValues.isNotEmpty(booth.getExLogo2())) {
      exLogo2.setVisibility(View.VISIBLE);
      imageCache.loadImage(exLogo2, booth.getExLogo2()); // company
      // logo
      // picture
      noLinks = false;
    } else {
      exLogo2.setVisibility(View.GONE);
    }
    if (DefaultValues.isNotEmpty(booth.getExLogo3())) {
      exLogo3.setVisibility(View.VISIBLE);
      imageCache.loadImage(exLogo3, booth.getExLogo3()); // company
      // logo
      // picture
      noLinks = false;
    } else {
      exLogo3.setVisibility(View.GONE);
    }
    if (DefaultValues.isNotEmpty(booth.getExLogo4())) {
      exLogo4.setVisibility(View.VISIBLE);
      imageCache.loadImage(exLogo4, booth.getExLogo4()); // company
      // logo
      // picture
      noLinks = false;
    } else {
      exLogo4.setVisibility(View.GONE);
    }

    // Links
    if (DefaultValues.isNotEmpty(booth.getCompanyFacebook())) {
      facebookLink.setVisibility(View.VISIBLE);
      // The click opens the Facebook URL through ActivityNavigator with the application context;
      // the other links follow the same pattern.
      facebookLink.setOnClickListener(view -> ActivityNavigator.openUrl(getApplicationContext(),
              booth.getCompanyFacebook()));
      noLinks = false;
    } else {
      facebookLink.setVisibility(View.GONE);
    }

    // Links
    if (DefaultValues.isNotEmpty(booth.getCompanyLinkedIn())) {
      linkedInLink.setVisibility(View.VISIBLE);
      linkedInLink.setOnClickListener(view -> ActivityNavigator.openUrl(getApplicationContext(),
                      booth.getCompanyLinkedIn()));
      noLinks = false;
    } else {
      linkedInLink.setVisibility(View.GONE);
    }

    // Links
    if (DefaultValues.isNotEmpty(booth.getCompanyTwitter())) {
      twitterLink.setVisibility(View.VISIBLE);
      twitterLink.setOnClickListener(view -> ActivityNavigator.openUrl(getApplicationContext(),
              booth.getCompanyTwitter()));
      noLinks = false;
    } else {
      // Without a Twitter icon, the LinkedIn icon is aligned to the parent's right edge.
      twitterLink.setVisibility(View.GONE);
      ((RelativeLayout.LayoutParams) linkedInLink.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    // If no logos or links were shown, the line is hidden.
    if (noLinks) {
      // This first divider decision is provisional: the Instagram check below can still clear
      // noLinks, and the second decision overrides this one. For example, a booth with only an
      // Instagram link hides the line here and shows it again below.
      findViewById(R.id.line).setVisibility(View.GONE);
    } else {
      findViewById(R.id.line).setVisibility(View.VISIBLE);
    }

    // Links
    if (DefaultValues.isNotEmpty(booth.getCompanyInstagram())) {
      instagramLink.setVisibility(View.VISIBLE);
      instagramLink.setOnClickListener(view -> ActivityNavigator.openUrl(getApplicationContext(),
              booth.getCompanyInstagram()));
      noLinks = false;
    } else {
      instagramLink.setVisibility(View.GONE);
      ((RelativeLayout.LayoutParams) instagramLink.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
    // If no logos or links were shown, the line is hidden.
    if (noLinks) {
      // Final divider state, counting the extra logos and all four social links.
      findViewById(R.id.line).setVisibility(View.GONE);
    } else {
      findViewById(R.id.line).setVisibility(View.VISIBLE);
    }


    //Get the booth staff members
    try {
      if (booth.getStaff() != null && booth.getStaff().size() > 0) {
        for (BoothStaffItem person : booth.getStaff()) {
          // Each row is inflated with staffLayout as parent for layout parameters but not
          // attached, then added explicitly at the end of the iteration.
          View v = getLayoutInflater().inflate(R.layout.booth_staff_layout, staffLayout, false);

          RoundedImageView imageView = (RoundedImageView) v.findViewById(R.id.list_icon);
          TextView firstTv = (TextView) v.findViewById(R.id.list_content);
          TextView secondTv = (TextView) v.findViewById(R.id.list_subhead);

          // Glide loads the photo at its original size rather than the image view's size.
          Glide.with(this)
                  .load(person.getPhotoLocation())
                  .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                  .into(imageView);

          // The name is shown as last name, a comma and first name; the subheading is set only for
          // a non-empty position.
          firstTv.setText(person.getLastName() + ", " + person.getFirstName());
          if (!person.getPosition()
                  .isEmpty()) {
            secondTv.setText(person.getPosition());
          }
          v.setOnClickListener(new NoOpClickListener(this));
          staffLayout.addView(v);
        }
      }
    } catch (Exception e) {
      // Any exception thrown while building rows is logged with Timber; rows already added stay
      // and the remaining staff are skipped.
      timber.log.Timber.e(e);
    }

    // Submit booth view report
    getApplicationContext();
    // The report is submitted on every onCreate, so a recreated activity submits another one.
    ActivityNavigator.submitReport(DefaultValues.buildBoothViewsReport(booth));
  }

  @Override
  protected void initViews() {
    // Builds this screen's navigation menu from the current conference.
    navigationMenu = MenuFactory.create(4, getConference());
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.share) {
      // The share item hands a BoothShareable for this booth to ActivityNavigator and consumes the
      // event by returning true.
      ActivityNavigator.openShareable(this, new BoothShareable(booth));
      return true;
    } else if (item.getItemId() == R.id.sendInfo) {
      // The send-info item starts SendExhibitorInfoActivity with the booth's company ID under the
      // companyID key; other items go to the superclass.
      String id = booth.getCompanyID();
      Intent intent = new Intent(this, SendExhibitorInfoActivity.class);
      intent.putExtra("companyID", id);
      startActivity(intent);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Queries speakers matching both the current event ID and this booth's ID, and returns the first
   * row in whatever order findList gives, or null when none match.
   */
  private BoothSpeakerData getFirstSpeaker() {
    AbstractDao<BoothSpeakerData, String> dao = new BoothSpeakerDao(this.getApplicationContext());

    QueryParams params = new QueryParams();
    params.addEqualFilter("appEventID", getConference().getEventId());
    params.addEqualFilter("boothID", booth.getBoothID());

    List<BoothSpeakerData> boothSpeakerDatas = dao.findList(params);

    if(boothSpeakerDatas.size() > 0) {
      return boothSpeakerDatas.get(0);
    }
    return null;
  }

  /**
   * Runs on every resume, so the menu is rebuilt each time. It is built only when the config has
   * non-empty booth JSON and a home screen version above 1, so version 1 or an empty key leaves
   * the secondary menu untouched.
   */
  public void onResume() {
    super.onResume();
    boolean hasMenu = DefaultValues.isNotEmpty(getConference().getConfig().getBoothJson());
    hasMenu = hasMenu && getConference().getConfig().getHomeScreenVersion() > 1;

    if (hasMenu) {
      LinearLayout buttonCont = (LinearLayout) findViewById(R.id.secondary_menu_icons);
      // Clears icons left in the container by a previous resume before the menu is built again.
      buttonCont.removeAllViews();
      RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
      ImageView backgroundIv = (ImageView) findViewById(R.id.secondary_menu_background_iv);

      // The person factory is configured with the account role and the event's boost settings; it
      // converts the speaker into a contact below.
      PersonFactory personFactory = new PersonFactory(new BoostAccess(EventScribeApplication.getAccountDetails().getRole(),
              getConfigInfo().getEventJson().getBoostSettings()));
      // When no speaker is found, the contact callback is left unset.
      BoothSpeakerData firstSpeaker = getFirstSpeaker();

      // Collects the booth-specific actions and data for the secondary menu; it is passed to the
      // menu builder as its callback.
      SecondaryMenuItem.Builder menuCallbacks = new SecondaryMenuItem.Builder(this);
      menuCallbacks.setConference(getConference());
      menuCallbacks.setPlayer(new BoothBookmarkAction(this));
      menuCallbacks.setHost(new BoothVisitedMenuAction(this));
      menuCallbacks.setAccount(EventScribeApplication.getAccountDetails());
      // The parent menu action posts a LocateBoothEvent for this booth on the default EventBus.
      menuCallbacks.setParentMenu(() -> EventBus.getDefault().post(new LocateBoothEvent(booth)));
      menuCallbacks.setBooth(booth);
      menuCallbacks.setShareable(new BoothShareable(booth));
      menuCallbacks.setSubtitle(booth.getCompanyFacebook());
      if (firstSpeaker != null) {
        menuCallbacks.setContact(personFactory.fromBoothSpeaker(getFirstSpeaker()));
      }

      SecondaryMenu.Builder builder = new SecondaryMenu.Builder();
      builder.setActivity(this);
      builder.setImageLoader(imageCache);
      builder.setConference(getConference());
      builder.setMenuKey(getConference().getConfig().getBoothJson());
      builder.setImageView(backgroundIv);
      builder.setBarLayout(menuLayout);
      builder.setButtonContainer(buttonCont);
      builder.setCallback(menuCallbacks);

      // The menu is built from the activity, image loader, conference, key, background view, bar
      // layout, button container and callbacks set above, then shown.
      SecondaryMenu menu = builder.build();
      menu.show();
    }
  }
}
