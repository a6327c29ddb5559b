/*
 * Turns a list of MessageData into list rows showing title, sent date, an unread dot and a
 * bookmark icon that can be tapped. Each row reuses its inflated views through a ViewHolder kept
 * in the view's tag. A tap on the bookmark flips the flag on the MessageData object in the list
 * and saves it through the MessageRepository passed in.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends ArrayAdapter {
	/**
	 * Caches the four child views of a row so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		public ViewHolder(TextView title, TextView subhead, TextView unread,
				ImageView bookmarkView) {
			titleView = title;
			subheadView = subhead;
			unreadView = unread;
			this.bookmarkView = bookmarkView;
		}

		public TextView titleView;
		public TextView subheadView;
		public TextView unreadView;
		public ImageView bookmarkView;
	}

	/**
	 * getCount and getItem read this list, not ArrayAdapter's own storage, because the super
	 * constructor gets no list. The adapter shows whatever this list holds.
	 */
	List<MessageData> messages = null;
	ImageLoader imageLoader = null;
	SimpleDateFormat dateFormat = null;
	MessageRepository messageStore = null;
	LayoutInflater inflater;
	int layoutResId;

	public MessageListAdapter(Context context, int layoutRes,
			List<MessageData> messages, MessageRepository ms, ImageLoader imageLoader) {
		super(context, layoutRes);
		layoutResId = layoutRes;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		messageStore = ms;
		// "EEEE" is the full weekday name.
		dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mm a");
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder = null;
		View vi = null;
		TextView titleView = null;
		TextView subheadView = null;
		TextView unreadView = null;
		ImageView bookmarkView = null;

		// A null view means a new row must be inflated and tagged. Otherwise the recycled row's
		// holder supplies the views.
		if (view == null) {
			vi = inflater.inflate(layoutResId, parent, false);
			unreadView = (TextView) vi.findViewById(R.id.unreadIndicator);
			titleView = (TextView) vi.findViewById(R.id.list_content);
			subheadView = (TextView) vi.findViewById(R.id.list_subhead);
			bookmarkView = (ImageView) vi.findViewById(R.id.bookmarked);
			holder = new ViewHolder(titleView, subheadView, unreadView, bookmarkView);
			vi.setTag(holder);
		} else {
			vi = view;
			holder = (ViewHolder) vi.getTag();
			unreadView = holder.unreadView;
			titleView = holder.titleView;
			subheadView = holder.subheadView;
			bookmarkView = holder.bookmarkView;
		}

		MessageData vModel = messages.get(position);
		if (EventUtils.isTruthyString(vModel.getBookmarked())) {
			imageLoader.displayPlaceholder(bookmarkView, "drawable://" + R.drawable.bookmark_green);
		} else {
			imageLoader.displayPlaceholder(bookmarkView, "drawable://" + R.drawable.bookmark_gray);
		}
		// A new listener is set on every bind, so a recycled row toggles the message now shown in
		// it, not the one it held before.
		bookmarkView.setOnClickListener(new BookmarkClickListener(vModel));
		titleView.setText(vModel.getTitle());
		// Seconds become milliseconds by appending "000", the same as in MessageDetailsActivity.
		subheadView.setText(dateFormat.format(new Date(Long.valueOf(vModel
				.getSentUnixTimeStamp() + "000"))));

		if (EventUtils.isTruthyString(vModel.getViewed())) {
			unreadView.setVisibility(View.INVISIBLE); 
		} else {
			unreadView.setVisibility(View.VISIBLE); 
		}

		return vi;
	}

	// Handle toggling bookmark
	private class BookmarkClickListener implements View.OnClickListener {

		MessageData message = null;

		public BookmarkClickListener(MessageData m) {
			message = m;
		}

		@Override
		public void onClick(View view) {

			// This changes the same MessageData held in the list, so the next getView for this
			// position shows the new state without a reload.
			if (EventUtils.isTruthyString(message.getBookmarked())) {
				imageLoader.displayPlaceholder((ImageView) view, "drawable://" + R.drawable.bookmark_gray);
				message.setBookmarked("0");
			} else {
				imageLoader.displayPlaceholder((ImageView) view, "drawable://" + R.drawable.bookmark_green);
				message.setBookmarked("1");
			}

			messageStore.update(message);
		}
	}
}
