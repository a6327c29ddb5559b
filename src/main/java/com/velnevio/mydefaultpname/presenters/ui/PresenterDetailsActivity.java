/*
 * Shows one presenter's profile above a list of that presenter's presentations. onCreate reads the
 * presenter ID from the launching intent and loads the presenter. It then fills a non-selectable
 * list header with photo, name, affiliation, social badges, notes and biography, and builds the
 * optional secondary and tertiary icon menus. searchItems queries and privacy-filters the
 * presenter's presentations into the presentationList field, and displayItems wraps that same
 * field in an adapter, so searchItems has to run first. Tapping a row opens that presentation, and
 * the menu callback onResult can save the presenter as a phone contact.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import static com.velnevio.mydefaultpname.DefaultValues.hasText;
import static com.velnevio.mydefaultpname.utils.ViewUtils.formatPronouns;
import static com.velnevio.mydefaultpname.utils.ui.ViewStyler.setHeight;
import static com.velnevio.mydefaultpname.utils.ImageBinder.createImageOptions;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.badges.SocialLinksBuilder;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFilters;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterMenuProvider;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.utils.PresenterContactKt;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Displays all the presentations a particular presenter is involved in.
 */
public class PresenterDetailsActivity extends BaseSearchActivity implements StringCallback {
    /**
     * Set by searchItems and read by displayItems, which ignores its own argument and binds this
     * field instead.
     */
    private PresentationList presentationList = null;
    private ArrayAdapter<Object> presentationAdapter = null;
    private PresentationDao presentationDao = null;
    private PresenterDao presenterDao = null;
    /**
     * Package-private so PresenterDetailsBookmarkable can read and toggle the bookmark on the same
     * presenter object this screen shows.
     */
    Presenter presenter = null;
    /**
     * Stays null when the config is missing, and initViews then falls back to an empty title.
     */
    private FieldRow fieldRow = null;
    /**
     * Built from the account role and the event's boost settings; it gates the VIP colouring, the
     * VIP and ARS notes and the boost notes in the header.
     */
    private BoostAccess boostAccess = null;

    /**
     * Builds the menu bar whose layout key is the conference's presenter JSON; it is only called
     * when that JSON has text. The item builder is the menu's callback and carries the presenter's
     * links, a shareable and a bookmark wrapper, so menu buttons act on this presenter, and string
     * results come back to this activity through onResult.
     */
    private void buildSecondaryMenu() {
        SecondaryMenuItem.Builder itemBuilder = new SecondaryMenuItem.Builder(this);
        itemBuilder.setConference(getConference());
        itemBuilder.setPlayer(new PresenterDetailsBookmarkable(this));
        itemBuilder.setMenuCallback(this);
        itemBuilder.setPresenter(this.presenter);
        // The Facebook, Twitter and LinkedIn links travel in the item builder's subtitle,
        // title-override and tag slots respectively.
        itemBuilder.setSubtitle(presenter.getFacebookLink());
        itemBuilder.setTitleOverride(presenter.getTwitterLink());
        itemBuilder.setShareable(new PresenterShareable(presenter));
        itemBuilder.setAccount(EventScribeApplication.getAccountDetails());
        itemBuilder.setTag(presenter.getLinkedInLink());

        ImageView menuBackground = (ImageView) findViewById(R.id.secondary_menu_background_iv);
        LinearLayout menuIcons = (LinearLayout) findViewById(R.id.secondary_menu_icons);
        RelativeLayout menuBar = (RelativeLayout) findViewById(R.id.secondary_menu);

        SecondaryMenu.Builder menuBuilder = new SecondaryMenu.Builder();
        menuBuilder.setActivity(this);
        menuBuilder.setImageLoader(imageCache);
        menuBuilder.setConference(getConference());
        menuBuilder.setMenuKey(getConference().getConfig().getPresenterJson());
        menuBuilder.setImageView(menuBackground);
        menuBuilder.setBarLayout(menuBar);
        menuBuilder.setButtonContainer(menuIcons);
        menuBuilder.setCallback(itemBuilder);
        menuBuilder.build().buildMenu();
    }

    /**
     * True only when the presenter is flagged VIP and the account's boost settings grant VIP
     * access; either alone leaves the photo border and the name in their default colour.
     */
    private boolean isVipPresenter() {
        return presenter.isVip() && boostAccess.hasVipAccess();
    }

    /**
     * Chooses the tertiary menu JSON from the account role and the event's boost speaker roles.
     * When it has text, the bar is built like the secondary one and the list gets bottom padding
     * of two menu heights; a 48 px json_secondary_menu_height gives 96 px. When it is empty, the
     * bar is collapsed to zero height rather than removed.
     */
    private void buildTertiaryMenu() {
        String menuJson = new PresenterMenuProvider(getConfigInfo()).getSecondaryMenuJson(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings().getBoostSpeakerRoles());

        ImageView menuBackground = (ImageView) findViewById(R.id.tertiary_menu_background_iv);
        LinearLayout menuIcons = (LinearLayout) findViewById(R.id.tertiary_menu_icons);
        RelativeLayout menuBar = (RelativeLayout) findViewById(R.id.tertiary_menu);

        if (hasText(menuJson)) {
            SecondaryMenuItem.Builder itemBuilder = new SecondaryMenuItem.Builder(this);
            itemBuilder.setConference(getConference());
            itemBuilder.setPlayer(new PresenterDetailsBookmarkable(this));
            itemBuilder.setMenuCallback(this);
            itemBuilder.setPresenter(this.presenter);
            itemBuilder.setSubtitle(presenter.getFacebookLink());
            itemBuilder.setTitleOverride(presenter.getTwitterLink());
            itemBuilder.setShareable(new PresenterShareable(presenter));
            itemBuilder.setAccount(EventScribeApplication.getAccountDetails());
            itemBuilder.setTag(presenter.getLinkedInLink());

            SecondaryMenu.Builder menuBuilder = new SecondaryMenu.Builder();
            menuBuilder.setActivity(this);
            menuBuilder.setImageLoader(imageCache);
            menuBuilder.setConference(getConference());
            menuBuilder.setMenuKey(menuJson);
            menuBuilder.setImageView(menuBackground);
            menuBuilder.setBarLayout(menuBar);
            menuBuilder.setButtonContainer(menuIcons);
            menuBuilder.setCallback(itemBuilder);
            menuBuilder.build().buildMenu();
            findViewById(android.R.id.list).setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                    R.dimen.json_secondary_menu_height) * 2);
        } else {
            setHeight(menuBar, 0);
        }
    }

    @Override
    public List searchItems(CharSequence userInput) {
        try {
            presentationList = presentationDao.getByPresenter(presenter.getId(), userInput, new HashMap<>(),
                    "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", false, false);
            presentationList = new PresentationList(
                    PresentationFilters.filterPrivate(presentationList.getPresentationDataList(),
                                                      getConfigInfo(),
                                                      EventScribeApplication.getAccountDetails()),
                    getConference()
            );
        } catch (SQLException e) {
            showDatabaseError();
        }

        return presentationList;
    }

    @Override
    public void displayItems(List items) {
        presentationAdapter = new PresentationListAdapter(
                this,
                R.layout.speakers_presentation_list,
                presentationList,
                presentationDao,
                imageCache,
                true,
                true,
                true,
                true,
                new FormattedTitleSource(getConfigInfo().getPresNumberFormat(),
                        getConfigInfo().hasPresentationNumbers()),
                getConference(),
                createImageOptions(true, true, true),
                new TemplateTitleFormatter(getConfigInfo().getSessionNumberFormat())
        );

        setListAdapter(presentationAdapter);
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(15, getConference());
        navigationMenu.setTitle(fieldRow != null ? fieldRow.getField(1) + " " + fieldRow.getField(24) : "");
        BannerBinderFactory binder = new BannerBinderFactory(getAppInfo(),
                getBannerAdapter(),
                imageCache,
                getTileManager());

        setBannerDisplay(binder.createBinder(BannerData.PEOPLE));
    }

    /**
     * Order matters here: the DAOs must exist before the presenter is loaded, and presenter and
     * boostAccess must be set before the header is filled, since every header section reads them.
     * The header is added as not selectable, so it takes list position 0 and shifts every
     * presentation row by one.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getConfigInfo() != null) {
            fieldRow = new FieldRow(getConfigInfo().getLabels());
        }

        presentationDao = new PresentationDao(getApplicationContext(), getConference());
        presenterDao = new PresenterDao(getApplicationContext(), getConference());

        String presenterPid = getIntent().getStringExtra("presenterID");

        presenter = presenterDao.getPresenter(presenterPid);
        boostAccess = new BoostAccess(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());

        View headerView = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);
        RoundedImageView headshot = (RoundedImageView) headerView.findViewById(R.id.bio_pic);

        // The photo is loaded only when the config enables speaker photos and the presenter has a
        // photo file name, which is appended to a fixed upload path. Otherwise the headshot is set
        // GONE. A VIP presenter also gets a border in the vip colour.
        if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() && hasText(presenter.getPresenterPhotoFileName())) {
            ImageOptions options = createImageOptions(true, true, true);
            imageCache.displayImage(
                    headshot,
                    new StringBuilder("http://www.uploads.example/Uploads/photos/")
                            .append(presenter.getPresenterPhotoFileName())
                            .toString(), options,
                    new ProgressImageListener());
            if (isVipPresenter()) {
                headshot.setBorderColor(getResources().getColor(R.color.vip));
            }
        } else {
            headshot.setVisibility(View.GONE);
        }

        final TextView fullName = (TextView) headerView.findViewById(R.id.name);
        if (isVipPresenter()) {
            fullName.setTextColor(getResources().getColor(R.color.vip));
        }

        // Boost notes appear only with notes access and non-empty notes; visibility is set in both
        // branches, so the layout's default never decides it.
        if (boostAccess.hasNotesAccess() && hasText(presenter.getNotes())) {
            ((TextView) headerView.findViewById(R.id.boostSpeakerNotes)).setText(presenter.getNotes());
            headerView.findViewById(R.id.boostSpeakerNotes).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.boostSpeakerNotes).setVisibility(View.GONE);
        }

        fullName.setText(
                formatPronouns(presenter.getPresenterFullName(), presenter.getPronouns(), fullName.getTextSize())
        );

        TextView position = (TextView) headerView.findViewById(R.id.position);
        String presenterPosition = presenter.getPresenterPosition();
        // The same string is passed as both arguments here, as it is for organization and
        // city/state below.
        UiHelper.setTextOrHide(position, presenterPosition, presenterPosition);

        TextView organization = (TextView) headerView.findViewById(R.id.organization);
        String presenterOrganization = presenter.getPresenterOrganization();
        UiHelper.setTextOrHide(organization, presenterOrganization, presenterOrganization);

        TextView cityState = (TextView) headerView.findViewById(R.id.city_state_tv);
        String presenterCityState = presenter.getCityState();
        UiHelper.setTextOrHide(cityState, presenterCityState, presenterCityState);

        TextView country = (TextView) headerView.findViewById(R.id.country_tv);
        // Country is collapsed to zero height only for exactly "United States" or "US"; the test
        // is case-sensitive, so "us" or "USA" still shows. Putting the literal first keeps a null
        // country from throwing, and null goes on to setTextOrHide.
        if ("United States".equals(presenter.getCountry()) || "US".equals(presenter.getCountry())) {
            setHeight(country, 0);
        } else {
            String presenterCountry = presenter.getCountry();
            UiHelper.setTextOrHide(country, presenterCountry, presenterCountry);
        }

        TextView twitterHandle = (TextView) headerView.findViewById(R.id.twitter_handler_tv);
        // The raw handle is passed together with the handle formatted through the twitter_handle
        // string resource.
        UiHelper.setTextOrHide(twitterHandle, presenter.getTwitterHandle(),
                String.format(getString(R.string.twitter_handle), presenter.getTwitterHandle()));

        // The column count comes from the presenter_social_badge_cols integer resource; ten link
        // fields are handed to the builder, and SocialLinksBuilder decides which of them become
        // badges in the grid.
        TableLayout grid = (TableLayout) headerView.findViewById(R.id.presenter_social_grid);
        int colCount = getResources().getInteger(R.integer.presenter_social_badge_cols);

        SocialLinksBuilder.Builder socialLinksBuilder = new SocialLinksBuilder.Builder(this);
        socialLinksBuilder.setLinkedInUrl(presenter.getLinkedInLink());
        socialLinksBuilder.setWebsiteUrl(presenter.getSocialWebsite());
        socialLinksBuilder.setSecondaryWebsiteUrl(presenter.getSocialWebsite2());
        socialLinksBuilder.setBlogUrl(presenter.getBlog());
        socialLinksBuilder.setTwitterUrl(presenter.getTwitterLink());
        socialLinksBuilder.setFacebookUrl(presenter.getFacebookLink());
        socialLinksBuilder.setInstagramUrl(presenter.getInstagram());
        socialLinksBuilder.setPinterestUrl(presenter.getPinterest());
        socialLinksBuilder.setYoutubeUrl(presenter.getYoutube());
        socialLinksBuilder.setGooglePlusUrl(presenter.getGooglePlus());

        SocialLinksBuilder socialLinks = socialLinksBuilder.build();

        socialLinks.addToTable(grid, colCount);

        TextView vipNotes = (TextView) headerView.findViewById(R.id.vip_notes);
        // VIP notes need both VIP access and non-empty notes; otherwise the view is collapsed to
        // zero height rather than set GONE.
        if (boostAccess.hasVipAccess() && hasText(presenter.getVipNotes())) {
            vipNotes.setText(presenter.getVipNotes());
        } else {
            setHeight(vipNotes, 0);
        }

        TextView arsNotes = (TextView) headerView.findViewById(R.id.ars_notes);
        // The ARS notes view keeps its layout content only when the account has VIP access and the
        // presenter is flagged ARS; otherwise it is collapsed to zero height. Its text is never
        // set here.
        if (!boostAccess.hasVipAccess() || !presenter.isArs()) {
            setHeight(arsNotes, 0);
        }

        TextView bio = (TextView) headerView.findViewById(R.id.bio);
        // The biography is parsed as HTML, so its markup renders as styled text instead of raw
        // tags.
        bio.setText(Html.fromHtml(presenter.getPresenterBiography()));

        getListView().addHeaderView(headerView, null, false);

        // Both the divider drawable and its height are cleared, so no lines show between rows.
        getListView().setDivider(null);
        getListView().setDividerHeight(0);

        // The secondary menu needs presenter JSON with text, while buildTertiaryMenu is always
        // called and makes its own empty check.
        if (hasText(getConfigInfo().getPresenterJson())) {
            buildSecondaryMenu();
        }

        buildTertiaryMenu();
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        // The header holds position 0, so the adapter index is pos - 1; tapping the first
        // presentation gives pos 1 and item 0.
        Presentation pd = (Presentation) presentationAdapter.getItem(pos - 1);
        ActivityNavigator.openPresentationDisplay(this, pd.getId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.presenter_view;
    }

    @Override
    public boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public boolean hasSearchBox() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here, opening a share flow for this presenter; every
        // other item falls through to the base class.
        if (item.getItemId() == R.id.share) {
            ActivityNavigator.openShareable(this, new PresenterShareable(presenter));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(String result) {
        // if the result was Add PhoneBook contact
        if (result.equals("39")) {
            if (presenter.hasBeenAddedToContacts()) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
            } else {
                boolean success = PresenterContactKt.createContact(presenter,
                                                       getConference().getAccount().getRole(),
                                                       getConference().getConfig()
                                                                      .getEventJson()
                                                                      .getBoostSettings()
                                                                      .getBoostSpeakerPhoneRoles());
                if (success) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
                    presenter.setAddedToContacts("1");
                    presenterDao.savePresenter(presenter);
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public boolean hasSessionInfoBar() {
        return false;
    }
}
