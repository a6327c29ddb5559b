/*
 * Filters team members by case-insensitive substring match of the constraint against phones, bio,
 * names, organization, credentials and position, keeping list order; an empty constraint returns
 * the original list unchanged.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberFilter implements ListFilter<TeamMember> {

	@Override
	public List<TeamMember> filter(List<TeamMember> original, CharSequence constraint) {
		if (DefaultValues.isNotEmpty(constraint)) {
			ArrayList<TeamMember> filteredList = new ArrayList<TeamMember>(original.size());
			for (int i = 0; i < original.size(); i++) {
				TeamMember member = original.get(i);
				TeamMember theMember = original.get(i);
				// Each phone is tried three ways: digits and hyphens only, spaces removed, and as
				// entered. "(555) 123-4567" gives "555123-4567", "(555)123-4567" and the raw text,
				// so typed input with or without punctuation can match.
				String[] searchTermArray = {
					theMember.getCellPhone() == null ? null : theMember.getCellPhone().replaceAll("[^\\d-]", ""),
					theMember.getOfficePhone() == null ? null : theMember.getOfficePhone().replaceAll("[^\\d-]", ""),
					theMember.getCellPhone() == null ? null : theMember.getCellPhone().replaceAll(" ", ""),
					theMember.getOfficePhone() == null ? null : theMember.getOfficePhone().replaceAll(" ", ""),
					theMember.getCellPhone(),
					theMember.getOfficePhone(),
					theMember.getBio(),
					theMember.getFirstName(),
					theMember.getLastName(),
					theMember.getOrganization(),
					theMember.getCredentials(),
					theMember.getPosition()
				};
				boolean match = false;
				for(int k = 0; k < searchTermArray.length; k++) {
					String searchTerm;
					// Null fields become empty strings, which the isNotEmpty check then skips; the
					// first matching field ends the scan for this member.
					if(searchTermArray[k] == null) {
						searchTerm = "";
					} else {
						searchTerm = searchTermArray[k].toLowerCase();
					}
					if(DefaultValues.isNotEmpty(searchTerm) && searchTerm.contains(constraint.toString().toLowerCase())) {
						match = true;
						break;
					}
				}
				if (match) {
					filteredList.add(member);
				}
			}
			return filteredList;
		}
		return original;
	}

}
