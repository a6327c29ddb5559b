/*
 * Lists the current account's messages for the current client and event, newest first. The list is
 * narrowed by search text, the bookmark flag and an All/Unread/Read footer filter. searchItems
 * stores its result in messages, and displayItems and onItemClick read that same list. A swipe
 * starts a download on a background thread, and an ActionEvent of type 14 then reruns the search
 * on the UI thread and stops the spinner.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.stsevents.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageSearchActivity extends BaseSearchActivity
		implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

	ArrayAdapter adapter = null;
	List<MessageData> messages = null;
	MessageRepository messageStore = null;
	/**
	 * 0 shows all messages, 1 only unread ("viewed" = "0") and 2 only read ("viewed" = "1").
	 */
	int filterMode = 0;
	SwipeRefreshLayout swipeRefresh = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.message_search;
	}

	@Override
	protected CharSequence getNavTitle() {
		return "Messages";
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected void initViews() {
		new FieldRow(getConfigInfo().getLabels());
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle("Messages");
		setBannerDisplay(new BannerBinderFactory(getAppInfo(),
				getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.DEFAULT));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Matches the checked button's tag against the localized labels. A tag that matches none
		// leaves filterMode as it was and still reruns the search.
		String text = (String) group.findViewById(checkedId).getTag();

		if (text.equals(getString(R.string.all))) {
			filterMode = 0;
		} else if (text.equals(getString(R.string.unread))) {
			filterMode = 1;
		} else if (text.equals(getString(R.string.read))) {
			filterMode = 2;
		}
		runSearch(filterQuery);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageStore = new MessageRepository(this);
		swipeRefresh = ((SwipeRefreshLayout) findViewById(R.id.swipe_container));
		swipeRefresh.setOnRefreshListener(this);

		// LinkedHashMap keeps the buttons in the order All, Unread, Read, and each label is both
		// key and value.
		Map<String, String> filterLabels = new LinkedHashMap<String, String>(3);

		filterLabels.put(getString(R.string.all), getString(R.string.all));
		filterLabels.put(getString(R.string.unread),
				getString(R.string.unread));
		filterLabels.put(getString(R.string.read), getString(R.string.read));

		FooterFilter.Builder footerFilter = new FooterFilter.Builder(this);
		footerFilter.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		footerFilter.setTextColor(getConfigInfo().getNavFgColor());
		footerFilter.setBackgroundColor(getConfigInfo().getNavBgColor());
		footerFilter.setOnCheckedChangeListener(this);
		footerFilter.setAnchor(findViewById(R.id.holder));
		footerFilter.setParentGroup((ViewGroup) findViewById(R.id.footer_filter_holder));
		footerFilter.setLabels(filterLabels);
		footerFilter.build().show();
	}

	@Subscribe(priority = 1)
	public void onEvent(ActionEvent event) {
		// Type 14 is the same value that onRefresh passes to download. At priority 1, cancelling
		// delivery keeps lower-priority subscribers from also handling it. The event may arrive
		// off the main thread, which is why the UI work goes through runOnUiThread.
		if (event.getType() == 14) {
			EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new Runnable() {
				public void run() {
					runSearch(filterQuery);
					swipeRefresh.setRefreshing(false);
				}
			});
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View w, int position, long id) {
		MessageData selectedItem = messages.get(position);
		Intent in = new Intent(this, MessageDetailsActivity.class);
		in.putExtra("messageId", selectedItem.getGuid());
		startActivity(in);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		(new Thread(() -> {
			final DataDownloader updater = new DataDownloader(getConference());
			updater.download(14);
		})).start();
	}

	@Override
	public List searchItems(CharSequence filter) {
		QueryParams query = new QueryParams();

		query.setOrderByClause("sentUnixTimeStamp DESC");

		if (bookmarked) {
			query.addEqualFilter("bookmarked", "1");
		}

		// Text matches either the title or the body.
		if (EventUtils.hasText(filter)) {
			query.addOrLikeFilter("title", filter.toString());
			query.addOrLikeFilter("msg", filter.toString());
		}
		
		if (filterMode == 1) {
			query.addEqualFilter("viewed", "0");
		} else if (filterMode == 2) {
			query.addEqualFilter("viewed", "1");
		}

		// Every search is limited to the signed-in account's client and event.
		query.addEqualFilter("appClientID",	EventScribeApplication.getAccountInfo().getAppClientID());
		query.addEqualFilter("appEventID", EventScribeApplication.getAccountInfo().getAppEventID());
		messages = messageStore.findList(query);
		return messages;
	}

	@Override
	public void displayItems(List messages) {
		// The parameter is ignored and this.messages is used. It is the same list that searchItems
		// just returned. A new adapter is built for each search.
		adapter = new MessageListAdapter(MessageSearchActivity.this,
				R.layout.message_list_row, this.messages, messageStore, imageCache);
		setListAdapter(adapter);
	}

}
