/*
 * Adapts DocumentData to ListableItem for the search list. The title row comes from the document
 * title and the subhead from its group, which is shown only when the group is non-empty. Every row
 * can be selected, and the conference and position go unchanged to ListableItem.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Wraps a document for the universal search list: its title, and its group as the subhead.
 */
public class DocumentListItem extends ListableItem {

	private final DocumentData document;

	public DocumentListItem(DocumentData document, Conference conference, int position) {
		super(conference, position);
		this.document = document;
	}

	@Override
	public String getTitle2() {
		return document.getTitle();
	}

	@Override
	public String getSubhead() {
		return document.getGroup();
	}

	@Override
	public boolean hasSubhead() {
		return DefaultValues.isNotEmpty(document.getGroup());
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
}
