/*
 * Loads the first stored container record, parses its containers string into parallel id and name
 * lists, and shows the names. Tapping a name opens ContainerLoadActivity for the id at that
 * position. searchItems fills the id list that onItemClick indexes into, so it must run before any
 * row is tapped.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoStore;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.leadprofile.ContainerSearchMenu;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the containers stored for this account.
 */
public class ContainerSelectActivity extends BaseSearchActivity {

	ListAdapter 			adapter 			= null;
	ContainerInfo 			containerInfo 		= null;
	/**
	 * containerIds and containerNames are parallel: index i of one matches index i of the other,
	 * which lets a list position map back to an id.
	 */
	List<String>			containerIds		= new ArrayList<String>();
	List<String>			containerNames		= new ArrayList<String>();

	/** Retrieves the stored result of containers used for this account.*/
	private ContainerInfoStore containerRepository = null;
	
	@Override
	public List searchItems(CharSequence constraint) {
		
		// Containers are stored as "id,name" pairs joined by ";", e.g. "7,Main;9,Side" gives ids
		// [7, 9] and names [Main, Side]. A pair with no comma is skipped, and a null string throws.
		String containers = containerInfo.getContainers();
		String[] containersArr = containers.split(";");
		// Both lists are cleared first, so a repeated search does not append duplicates.
		containerIds.clear();
		containerNames.clear();
		for (String s : containersArr)
		{
			// Only the first two comma fields are used, so "7,Main,extra" gives id 7 and name
			// Main.
			String[] idOptionArr = s.split(",");
			if (idOptionArr.length < 2) continue;
			containerIds.add(idOptionArr[0]);
			containerNames.add(idOptionArr[1]);
		}
		// The field itself is returned, so the adapter shows the same list object that holds the
		// names and stays aligned with containerIds.
		return containerNames;
	}

	@Override
	public void displayItems(List results) {
		
		adapter = new ArrayAdapter<String>(this, 
				com.velnevio.stsevents.R.layout.container_select_row, 
				com.velnevio.stsevents.R.id.list_content, 
				results);

		setListAdapter(adapter);
		
	}	

	@Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// The tapped row's container id is passed on, so the load screen opens that container.
		startActivity(new Intent(this, ContainerLoadActivity.class).putExtra("containerEventIdExtra", containerIds.get(position)));	
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		containerRepository = new ContainerInfoStore(this);
		// searchItems reads this record's containers string, and it is loaded here before
		// super.onCreate runs.
		containerInfo = containerRepository.findFirst(new QueryParams());
		
		super.onCreate(savedInstanceState);
	}

    @Override
    protected int getLayoutResId() {
    	return com.velnevio.stsevents.R.layout.container_select;
    }
    
    @Override
    protected void initViews() {
    	navigationMenu = new ContainerSearchMenu(getConference());
    	
        setBannerDisplay(new BannerBinderFactory(EventScribeApplication.getContainerInfo(), imageCache).createBinder(BannerData.EVENT_BANNER));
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

	public void gotoSettings(View v) {
		ActivityNavigator.openSettings(this, 1);
	}
}
