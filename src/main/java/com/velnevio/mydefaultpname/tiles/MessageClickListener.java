/*
 * Opens the message details screen for one message when its home-screen row is tapped.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;

class MessageClickListener implements View.OnClickListener {
	
	final LinearLayout layout;
	final MessageData data;
	
	MessageClickListener(MessageListTile tile, LinearLayout layout, MessageData data) {
		
		this.layout = layout;
		this.data = data;
	}

	public void onClick(View arg0) {
		// The activity starts from the row container's context and finds the message by its guid
		// in the "messageId" extra.
		Context context = layout.getContext();
		MessageData item = data;
		final Intent intent = new Intent(context, MessageDetailsActivity.class);
		int arrowInt = MessageDetailsActivity.DEFAULT_FLAG;
		intent.putExtra("messageId", item.getGuid());
	    context.startActivity(intent);
	}
}
