package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class TodoTextFilter implements ListFilter<TodoData> {

    @Override
    public List<TodoData> filter(List<TodoData> items, CharSequence filterText) {
        // No filtering to be done, return the input list.
        if (!EventUtils.isNotEmpty(filterText)) {
            // An empty or null filter text gives back the same list instance, not a copy.
            return items;
        }
        // Apply the filter text to the list of todos
        List<TodoData> filteredList = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            TodoData todo = items.get(i);
            TodoData entry = items.get(i);
            // what is being filtered on the title, notes and
            // completion notes
            String[] textToFilter = new String[] {
                    entry.getTitle(),
                    entry.getNotes(),
                    entry.getCompletionNotes(),
            };
            boolean isFiltered = false;

            for (int j = 0; j < textToFilter.length; j++) {
                // A missing field counts as empty, and the comparison ignores case.
                String item = textToFilter[j] == null ? "" : textToFilter[j].toLowerCase();
                String match = filterText.toString().toLowerCase();

                if (EventUtils.isNotEmpty(item) && item.contains(match)) {
                    // The text contains the filter text.
                    isFiltered = true;
                    break;
                }
            }
            if (isFiltered) {
                filteredList.add(todo);
            }
        }
        return filteredList;
    }
}
