/*
 * Presents a List of PresenterData rows as a List of Presenter for one conference. Reads wrap rows
 * in a new Presenter each time, and writes unwrap with getPresenterData into the same backing list
 * passed to the constructor, so changes show in both. Because get builds a fresh wrapper, two
 * calls for one index give different objects. contains, indexOf, lastIndexOf and remove(Object)
 * compare the underlying data, and a non-Presenter argument fails the cast with
 * ClassCastException. Both addAll overloads and containsAll throw UnsupportedOperationException.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class PresenterList extends AbstractList<Presenter> {

	private List<PresenterData> items = null;
	private Conference conference = null;
	
	public PresenterList(List<PresenterData> items, Conference c) {
		this.items = items;
		conference = c;
	}
	
	@Override
	public boolean add(Presenter presenter) {
		return items.add(presenter.getPresenterData());
	}
	
	@Override
	public void add(int location, Presenter presenter) {
		items.add(location, presenter.getPresenterData());
	}
	
	@Override
	public boolean addAll(Collection<? extends Presenter> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void clear() {
		items.clear();
	}
	
	@Override
	public boolean contains(Object object) {
		return items.contains(((Presenter) object).getPresenterData());
	}
	
	@Override
	public boolean containsAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public Presenter get(int index) {
		return new Presenter(items.get(index), conference);
	}
	
	@Override
	public int indexOf(Object object) {
		return items.indexOf(((Presenter) object).getPresenterData());
	}
	
	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
	

	@Override
	public int lastIndexOf(Object object) {
		return items.lastIndexOf(((Presenter) object).getPresenterData());
	}
	

	@Override
	public Presenter remove(int index) {
		// Returns a new wrapper around the removed row; set below likewise wraps the row it
		// replaced.
		return new Presenter(items.remove(index), conference);
	}
	
	@Override
	public boolean remove(Object object) {
		return items.remove(((Presenter) object).getPresenterData());
	}

	@Override
	public boolean addAll(int index, Collection<? extends Presenter> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Presenter set(int location, Presenter object) {
		return new Presenter(items.set(location, object.getPresenterData()), conference);
	}
	
	@Override
	public int size() {
		return items.size();
	}
}
