/*
 * Exposes a list of PresentationData rows as a raw List of Presentation objects for one
 * conference. Writes unwrap each Presentation and store its data. Reads wrap the stored row in a
 * new Presentation, so lookups such as contains and indexOf compare the underlying data, not the
 * wrappers. The backing list passed to the second constructor is kept by reference and is the same
 * object returned by getPresentationDataList.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A subclass of List<Presentation> that wraps the in-memory list of
 * PresentationData.
 * 
 */
public class PresentationList extends AbstractList {

	private List<PresentationData> data = null;
	private Conference conference = null;

	/**
	 * Instantiates a new presentation list.
	 */
	public PresentationList(Conference conference) {
		super();
		this.conference = conference;
		data = new ArrayList<PresentationData>();
	}
	


	/**
	 * Instantiates a new presentation list.
	 * 
	 * @param list
	 *            the list
	 */
	public PresentationList(List<PresentationData> list, Conference conference) {
		super();
		data = list;
		this.conference = conference;
	}


	public boolean add(Presentation p) {
		return data.add(p.getPresentationData());
	}

	@Override
	public void add(int location, Object object) {
		Presentation p = (Presentation) object;
		data.add(location, p.getPresentationData());
	}


	@Override
	public boolean add(Object object) {
		return add((Presentation) object);
	}


	@Override
	public boolean addAll(Collection collection) {
		// Each element is cast to Presentation, so any other element type throws
		// ClassCastException; the result is true even for an empty collection.
		for (Presentation pi : (Collection<Presentation>) collection) {
			data.add(pi.presentation);
		}
		return true;
	}

	@Override
	public boolean addAll(int i, Collection c) {
		throw new UnsupportedOperationException();
	}

	public void addAllFrom(PresentationList list) {
		// Copies the other list's rows without wrapping them, so both lists then hold the same
		// PresentationData objects.
		data.addAll(list.data);
	}



	@Override
	public Presentation get(int location) {
		// A new wrapper is built on every call, so get(0) == get(0) is false even though both wrap
		// the same row.
		return new Presentation(data.get(location), conference);
	}

	@Override
	public void clear() {
		data.clear();
	}

	@Override
	public boolean contains(Object object) {
		Presentation p = (Presentation) object;
		return data.contains(p.getPresentationData());
	}

	@Override
	public boolean containsAll(Collection collection) {
		throw new UnsupportedOperationException();
	}


	public List<PresentationData> getPresentationDataList() {
		return data;
	}

	@Override
	public int indexOf(Object object) {
		Presentation p = (Presentation) object;
		return data.indexOf(p.getPresentationData());
	}

	@Override
	public boolean isEmpty() {
		return data.isEmpty();
	}

	@Override
	public int lastIndexOf(Object object) {
		Presentation p = (Presentation) object;
		return data.lastIndexOf(p.getPresentationData());
	}


	@Override
	public boolean remove(Object object) {
		Presentation p = (Presentation) object;
		return data.remove(p.getPresentationData());
	}

	@Override
	public Object remove(int location) {
		// Returns the removed row wrapped in a fresh Presentation.
		return new Presentation(data.remove(location), conference);
	}

	@Override
	public Object set(int location, Object object) {
		Presentation p = (Presentation) object;
		// The returned Presentation wraps the row previously at location, not the one just stored.
		return new Presentation(data.set(location, p.getPresentationData()), conference);
	}

	@Override
	public int size() {
		return data.size();
	}

}
