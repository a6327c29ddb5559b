/*
 * Lists the current event's sponsor booths under sponsor-level headers and opens a sponsor's
 * website when its row is tapped. searchItems queries BoothDao and keeps the result in boothList.
 * displayItems then wraps that stored list in a SectionedListableAdapter whose rows come from
 * BoothSponsorItemFactory, so searchItems must run before displayItems. The search box, bookmark
 * filter and session info bar are all turned off.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.listable.SectionedListableAdapter;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

/**
 * provides a way to browse sponsors
 *
 */
public class BoothSponsorSearchActivity extends BaseSearchActivity {

	private ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);
    private ListAdapter adapter = null;
    private FieldRow fieldRow;
    private List<BoothData> boothList = null;
    private BoothDao boothDao = null;
   
    
    @Override
	public List searchItems(CharSequence constraint) {
		QueryParams qp = new QueryParams();
		qp.addEqualFilter("appEventID", getConference().getEventId());
		qp.addEqualFilter("isSponsor", "1");
		// Casting to REAL sorts levels by number. A level of 10 therefore follows 2, where a text
		// sort would put "10" between "1" and "2".
		qp.setOrderByClause("CAST(sponsorLevel AS REAL)");
		boothList = boothDao.findList(qp);
		return boothList;
	}

	@Override
	public void displayItems(List searchResults) {
		
		int flags = 0;
		// hide the sponsor logos when the event is configured to
	    if(getConference().getConfig().hideExLogos()) {
	    	// With this flag every BoothSponsorItem reports hasIcon false and an icon visibility
	    	// of GONE.
	    	flags |= 67108864;
	    }

	    adapter = new SectionedListableAdapter<BoothData>(this,
	            R.layout.booth_sponsor_list_header, 
	            R.layout.listable_booth_sponsor_search_list, 
	            boothList, new BoothSponsorItemFactory(getConference(), flags), 
	            imageCache, imageOptions);
	    setListAdapter(adapter);
		
	}

	@Override
    protected int getLayoutResId() {
	    return R.layout.sponsor_search;
    }

	@Override
    protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
		// Label 45 from the event's field labels is used as the menu title, with the sponsors
		// string resource as the fallback passed to firstNonBlank.
		String s = fieldRow.getLabel(45);
		navigationMenu.setTitle(DefaultValues.firstNonBlank(s, getString(R.string.sponsors)));
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.DEFAULT));
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		// fieldRow is built before super.onCreate, and initViews reads it. boothDao, which
		// searchItems needs, is set after super.onCreate.
		fieldRow = new FieldRow(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		boothDao = new BoothDao(getApplicationContext());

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
    public boolean hasSessionInfoBar() {
	    return false;
    }
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The adapter position maps directly to a BoothData. Tapping a row whose website is null
		// or empty does nothing.
		BoothData booth = (BoothData)adapter.getItem(position);
		if (booth.getCompanyWebsite()!=null && !booth.getCompanyWebsite().equals(""))
		ActivityNavigator.openUrl(this, booth.getCompanyWebsite());
}

}
