/*
 * Shows one booth's logo, name and booth number, followed by its co-exhibitors, all taken from the
 * BoothData passed in the intent. onCreate sets the layout, binds the views and fills the header
 * from the booth. It then sorts the co-exhibitor list and attaches an adapter. Clicking a row
 * opens that co-exhibitor's website, either as a URL or as a document.
 */
package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import java.util.Collections;
import java.util.List;

public class CoExhibitorActivity extends BaseActivity {

    @BindView(R.id.booth_logo_iv)
    ImageView logo;
    
    @BindView(R.id.company_name_tv)
    TextView companyName;
    
    @BindView(R.id.booth_number_tv)
    TextView boothNumber;
    
    @BindView(android.R.id.list)
    ListView coExhibitors;
    
	BoothData booth = null;

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.co_exhibitor_display);
        ButterKnife.bind(this);
       
        // onCreate expects this extra to hold a BoothData, since hasLogo is called on it directly.
        booth = (BoothData)getIntent().getSerializableExtra("boothDataExtra");
        
        if (booth.hasLogo()) {
            imageCache.loadImage(logo, booth.getBitmapURL(),
    				new ProgressImageListener());
            
            // The logo is clickable only when it is shown.
            logo.setOnClickListener(new CoExhibitorWebsiteClickListener(this));
        } else {
            logo.setVisibility(View.GONE);
        }
    	
    	companyName.setText(booth.getCompanyDisplayName(false));
    	
    	// The booth number appears only when the config enables exhibitor booth numbers; otherwise
    	// the view is removed from the layout.
    	if (getConfigInfo().showExBooths()) {
    		boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
    	} else {
    		boothNumber.setVisibility(View.GONE);
    	}
        
        final CoExhibitorResponse coExhibitorResponse = booth.getCoExhibitors();

        // With no response, or a null list inside it, the ListView gets no adapter and no click
        // listener.
        if (coExhibitorResponse != null && coExhibitorResponse.getCoExhibitors() != null)
        {
            List<CoExhibitor> coExhibitorsResult = coExhibitorResponse.getCoExhibitors();
            // The list is sorted in place by CoExhibitor's natural order, so the adapter rows and
            // getExhibitorAt see the same order.
            Collections.sort(coExhibitorsResult);
            
            final CoExhibitorAdapter adapter = new CoExhibitorAdapter(this, coExhibitorsResult, imageCache);
            
    		coExhibitors.setAdapter(adapter);
            coExhibitors.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					CoExhibitor coExhibitor = adapter.getExhibitorAt(position);
					// Rows without a website do nothing. isExternalLink decides between opening a
					// URL and opening a document.
					if (EventUtils.isNotEmpty(coExhibitor.getWebsite())) {
						if (coExhibitor.isExternalLink())
						{
							ActivityNavigator.openUrl(CoExhibitorActivity.this, coExhibitor.getWebsite());
						}
						else
						{
							ActivityNavigator.openDocument(CoExhibitorActivity.this, coExhibitor.getWebsite());
						}
					}
				}
            	
            });
        }
    }
}
