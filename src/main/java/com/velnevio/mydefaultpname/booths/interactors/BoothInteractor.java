package com.velnevio.mydefaultpname.booths.interactors;

import com.velnevio.mydefaultpname.booths.BoothDao;

/**
 * The exhibitor query of the universal search: its builder takes the event, the search text and
 * the booth DAO and creates the ExhibitorListInteractor for a mode (only mode 1 exists).
 */
public final class BoothInteractor {

	private BoothInteractor() {
	}

	public static class Builder {
		private final ExhibitorListInteractor.Builder builder = new ExhibitorListInteractor.Builder();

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

		public ExhibitorListInteractor create(int mode) {
			return builder.build(mode);
		}
	}
}
