/*
 * Adapts a list of PosterData rows to a List of PosterSpeakerItem without copying it. The
 * constructor keeps the given list as the backing store. Each read wraps the row at that index in
 * a new item carrying the stored conference, and each write unwraps the item's posterData into the
 * backing list. Lookups and equality therefore depend on the PosterData objects, not on the
 * wrapper items.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class PosterSpeakerList extends AbstractList<PosterSpeakerItem> implements List<PosterSpeakerItem> {

	private List<PosterData> posterDataList	= null;
	private Conference conference			= null;

	public PosterSpeakerList(List<PosterData> dataList, Conference conference) {
		this.posterDataList	= dataList;
		this.conference		= conference;
	}

	@Override public PosterSpeakerItem remove(int location) {
		return new PosterSpeakerItem(posterDataList.remove(location), conference);
	}

	@Override public void add(int location, PosterSpeakerItem object) {
		posterDataList.add(location, object.posterData);
	}

	@Override public boolean add(PosterSpeakerItem object) {
		return posterDataList.add(object.posterData);
	}

	@Override public boolean addAll(Collection<? extends PosterSpeakerItem> collection) {
		// Bulk operations throw UnsupportedOperationException, so items have to be added one at a
		// time.
		throw new UnsupportedOperationException();
	}

	@Override public void clear() {
		posterDataList.clear();
	}

	@Override public boolean contains(Object object) {
		// An argument that is not a PosterSpeakerItem throws ClassCastException, and null throws
		// NullPointerException. The same holds for indexOf, lastIndexOf and remove(Object).
		return posterDataList.contains(((PosterSpeakerItem) object).posterData);
	}

	@Override public boolean containsAll(Collection<?> arg0) {
		throw new UnsupportedOperationException();
	}

	@Override public PosterSpeakerItem get(int location) {
		// A new wrapper is made on every call, so two get(i) results are distinct objects over the
		// same row.
		return new PosterSpeakerItem(posterDataList.get(location), conference);
	}

	@Override public int indexOf(Object object) {
		return posterDataList.indexOf(((PosterSpeakerItem) object).posterData);
	}

	@Override public boolean isEmpty() {
		return posterDataList.isEmpty();
	}

	@Override public int lastIndexOf(Object object) {
		return posterDataList.lastIndexOf(((PosterSpeakerItem) object).posterData);
	}

	@Override public PosterSpeakerItem set(int location, PosterSpeakerItem object) {
		return new PosterSpeakerItem(posterDataList.set(location, object.posterData), conference);
	}

	@Override public int size() {
		return posterDataList.size();
	}

	@Override public boolean addAll(int location,
			Collection<? extends PosterSpeakerItem> collection) {
		throw new UnsupportedOperationException();
	}

	@Override public boolean remove(Object object) {
		return posterDataList.remove(((PosterSpeakerItem) object).posterData);
	}
}
