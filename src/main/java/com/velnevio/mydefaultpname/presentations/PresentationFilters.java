/*
 * Static filters that narrow a presentation list, each building a new list, leaving the input
 * unchanged and logging how many entries were removed. The two filters treat a null schedule code
 * in opposite ways: filterScheduled drops such presentations, while filterPrivate keeps them.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Log;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filters that are to be applied to a conference's presentations based on
 * conditions set by the Conference, and the current user.
 */
public class PresentationFilters {

    public static List<PresentationData> filterScheduled(List<PresentationData> presos, List<String> scheduledCodes) {
        List<PresentationData> results = new ArrayList<PresentationData>();
        int size = presos.size();

        for (PresentationData d : presos) {
            // Keeps only presentations whose code is absent from scheduledCodes; for example, with
            // codes [X], a presentation coded Y is kept, while ones coded X or null are dropped.
            if (d.getScheduleCodeApp() != null && !scheduledCodes.contains(d.getScheduleCodeApp())) {
                results.add(d);
            }
        }

        Log.d("Filter out BCF",
                String.format("Filtered out %d presentations", size - results.size()));

        return results;
    }

    public static List<PresentationData> filterPrivate(List<PresentationData> presos,
            ConfigInfo config, AccountDetails details) {
        List<PresentationData> results = new ArrayList<PresentationData>();
        List<String> buildCodes = Arrays.asList(details.getPrivateBuildCodes());
        List<String> configBuildCodes = Arrays.asList(config.getPrivateBuildCode());
        int size = presos.size();

        for (PresentationData d : presos) {
            if (d.getScheduleCodeApp() == null) {
                results.add(d);
                continue;
            }
            boolean isBuildCodeMatching = configBuildCodes.contains(d.getScheduleCodeApp());
            // This depends only on the account and the config, not on d, so when they share any
            // code, no presentation is dropped.
            boolean isBuildCodeCommon = EventUtils.hasCommonElement(buildCodes, configBuildCodes);

            // find matching codes and do not have these codes in common
            if (isBuildCodeMatching && !isBuildCodeCommon) {
                Log.d("Filter Out Private", "Caught " + d.getTitle());
                continue;
            }

            results.add(d);
        }

        Log.d("Filter out Private",
                String.format("Filtered out %d presentations", size - results.size()));

        return results;
    }
}
