/*
 * Turns an item list into one SectionHeaderDecoration.Section per item, in the same order, so a
 * section's index equals the item's adapter position. The KeySelector supplies each item's header
 * title, and a header is flagged where the title differs from the previous item's.
 */
package com.velnevio.mydefaultpname.recycler;

import com.velnevio.mydefaultpname.EventUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionGrouper<T> {

    private final List<T> items;
    private KeySelector<T> keySelector;

    public SectionGrouper(List<T> items, KeySelector<T> keySelector) {
        this.items = items;
        this.keySelector = keySelector;
    }

    public List<SectionHeaderDecoration.Section> buildSections() {
        List<SectionHeaderDecoration.Section> sections = new ArrayList<>(items.size());
        CharSequence previousArtistName = "";
        final int count = items.size();
        for (int i = 0; i < count; i++) {
            final T artistAlbums = items.get(i);
            final CharSequence artistName = keySelector.call(artistAlbums);
            if (EventUtils.isNotBlank(artistName)) {
                // For non-blank keys A, A, B the flags are true, false, true; matching relies on
                // equals of the previous key, and String content only matches another String.
                sections.add(new SectionHeaderDecoration.Section(artistName, !previousArtistName.equals(artistName)));
                previousArtistName = artistName;
            } else {
                // A blank key gives an untitled section and resets the previous key to empty, so
                // the next non-empty key shows a header.
                sections.add(new SectionHeaderDecoration.Section("", !previousArtistName.equals(artistName)));
                previousArtistName = "";
            }
        }
        return sections;
    }

    public interface KeySelector<T> {

        CharSequence call(T input);
    }
}
