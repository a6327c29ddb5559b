package com.velnevio.mydefaultpname.booths.interactors;

import com.velnevio.mydefaultpname.booths.BoothDao;

/**
 * The booth staff query of the universal search: its builder takes the event, the search text and
 * the booth DAO and creates the StaffListInteractor for a mode (only mode 1 exists).
 */
public final class BoothStaffInteractor {

	private BoothStaffInteractor() {
	}

	public static class Builder {
		private final StaffListInteractor.Builder builder = new StaffListInteractor.Builder();

		public Builder setEventId(String eventId) {
			builder.withEventId(eventId);
			return this;
		}

		public Builder setSearchText(CharSequence searchText) {
			builder.withSearchText(searchText);
			return this;
		}

		public Builder setRepository(BoothDao boothDao) {
			builder.withDao(boothDao);
			return this;
		}

		public StaffListInteractor create(int mode) {
			return builder.build(mode);
		}
	}
}
