/*
 * Fills a TextView with a one-line summary of a presentation's room and authors, each prefixed by
 * a label from the FieldRow, and hides the view when neither is present. One StringBuilder is
 * reused across calls, so a binder suits one thread at a time.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class PresentationInfoBinder implements ViewBinder {

	private StringBuilder textBuilder = new StringBuilder();
	private final FieldRow labelProvider;

	public PresentationInfoBinder(FieldRow labelProvider) {
		this.labelProvider = labelProvider;
	}
	
	@Override
	public void bind(Object object, View view, int position) {
		bindInfo((PresentationData) object, (TextView) view);
	}
	
	public void bindInfo(PresentationData data, TextView info) {
		// Clear whatever the previous row left in the shared builder.
		textBuilder.setLength(0);
		
		if (EventUtils.isNotEmpty(data.getRoom())) {
			textBuilder.append(
					labelProvider.getLabel(6))
							.append(": ")
							.append(data.getRoom());
		}

		if (EventUtils.isNotEmpty(data.getAuthorsDisplay())) {

			// The separator goes in only when a room precedes the authors, giving "<room label>:
			// 101 | <author label>: X".
			if (EventUtils.isNotEmpty(data.getRoom())) {
				textBuilder.append(" | ");
			}

			// Html.fromHtml turns author markup into styled text, of which the builder keeps only
			// the characters.
			textBuilder.append(
					labelProvider.getLabel(1))
							.append(": ")
							.append(Html.fromHtml(data.getAuthorsDisplay()));
		}
		
		if (textBuilder.length() > 0) {
			info.setText(textBuilder.toString());
			info.setVisibility(View.VISIBLE);
		} else  {
			info.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void bound(View view) {
		TextView info = (TextView) view;
	}
}
