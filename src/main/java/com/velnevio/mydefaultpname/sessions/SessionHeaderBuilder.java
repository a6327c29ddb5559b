package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the section headers from the SessionData objects for the adapter's RecyclerView.
 */
public final class SessionHeaderBuilder {

    private final List<SessionData> sessions;

    SessionHeaderBuilder(List<SessionData> sessions) {
        this.sessions = sessions;
    }

    /**
     * Builds and returns a collection of SectionHeaderDecoration.Sections from the list of
     * sessions that have a start time. A section is flagged as a header when its start time or
     * label differs from the previously added one.
     *
     * @return A list of sections based on the SessionData objects list.
     */
    public List<SectionHeaderDecoration.Section> buildSectionHeaders() {
        List<SectionHeaderDecoration.Section> sections = new ArrayList<>(sessions.size());
        // Both start empty, so the first added session always gets a header, since its start time
        // is non-empty and cannot equal "".
        String previousStartTime = "", previousSsid = "";
        for (int i = 0, j = sessions.size(); i < j; i++) {
            SessionData session = sessions.get(i);
            String sectionTitle = session.getSessionTimeStart();
            // Sessions without a start time are skipped and produce no section, so the result may
            // be shorter than the input. Every session with a start time is added, whatever the
            // label of the previously added session.
            if (DefaultValues.isNotEmpty(sectionTitle)) {
                String currentSsid = session.getSsLabel() == null ? "" : session.getSsLabel();
                // Example: two sessions at "09:00" with label "A" give headers true, false; a
                // third at "09:00" with label "B" gives true.
                boolean hasHeader = !(previousStartTime.equals(
                        sectionTitle) && previousSsid.equals(currentSsid));
                sections.add(new SectionHeaderDecoration.Section(sectionTitle, hasHeader));
                previousSsid = currentSsid;
                previousStartTime = sectionTitle;
            }
        }
        return sections;
    }
}
