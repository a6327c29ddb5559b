/*
 * Orders booths by sort name, or by company display name when either booth lacks a sort name,
 * using plain case-sensitive String ordering.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.DefaultValues;

import java.util.Comparator;

public class BoothNameComparator implements Comparator<BoothData> {

	@Override
	public int compare(BoothData boothData1, BoothData boothData2) {
		// Both booths must have a sort name; otherwise both fall back together, so one booth's
		// sort name is never compared with the other's display name.
		if (!DefaultValues.isNotBlank(boothData1.getNameSort())
				|| !DefaultValues.isNotBlank(boothData2.getNameSort())) {
			return boothData1.getCompanyDisplayName(false).compareTo(
					boothData2.getCompanyDisplayName(false));
		}

		return boothData1.getNameSort().compareTo(boothData2.getNameSort());
	}

}
