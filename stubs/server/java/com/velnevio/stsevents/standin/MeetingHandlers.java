package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in event server: the user's own schedule (meetings). UserSchedulePush2016-01 stores a meeting
 * of an account (a new one gets a server id, isScheduled 0 removes it) and answers as the app's SchedulePushTask
 * reads it ({@code McLippert@1@<server id>} for a stored meeting, {@code McLippert@0@<server id>} for a removed one,
 * whose local row is gone); UserScheduleDocking2016-01 answers the sample meetings with the
 * account's stored ones added, each field base64-encoded as MeetingXmlHandler reads it.
 */
final class MeetingHandlers {
    private static final String[][] FIELDS = {
            {"title", "title"}, {"notes", "notes"}, {"date", "date"}, {"start", "startTime"}, {"end", "endTime"},
            {"location", "location"}, {"guid", "guid"}};
    private static final Map<String, Map<String, Map<String, String>>> MEETINGS = new LinkedHashMap<>();
    private static int nextId = 9101;

    private MeetingHandlers() {
    }

    static void register(EventServer server) {
        synchronized (MEETINGS) {
            MEETINGS.clear();
        }
        server.handle("/app/userSchedules/UserSchedulePush2016-01.asp", (request, s) -> {
            synchronized (MEETINGS) {
                Map<String, Map<String, String>> stored = account(request.param("eventID"), request.param("accountID"));
                String id = request.param("scheduleID");
                if (id == null || id.isEmpty() || "null".equals(id)) id = String.valueOf(nextId++);
                if ("0".equals(request.param("isScheduled"))) {
                    stored.remove(id);
                } else {
                    Map<String, String> meeting = new LinkedHashMap<>();
                    for (String[] field : FIELDS) meeting.put(field[1], request.param(field[0]));
                    stored.put(id, meeting);
                }
                return ("McLippert@" + ("0".equals(request.param("isScheduled")) ? "0@" : "1@") + id).getBytes(StandardCharsets.UTF_8);
            }
        });
        server.handle("/app/userSchedules/UserScheduleDocking2016-01.asp", (request, s) -> {
            byte[] sample = s.sample(request);
            String xml = sample == null ? "<data>\n</data>\n" : new String(sample, StandardCharsets.UTF_8);
            StringBuilder added = new StringBuilder();
            synchronized (MEETINGS) {
                for (Map.Entry<String, Map<String, String>> e
                        : account(request.param("EventID"), request.param("AccountID")).entrySet()) {
                    added.append("  <scheduleData>\n").append(field("sid", e.getKey()));
                    for (Map.Entry<String, String> f : e.getValue().entrySet()) {
                        added.append(field(f.getKey(), f.getValue()));
                    }
                    added.append("  </scheduleData>\n");
                }
            }
            int end = xml.lastIndexOf("</data>");
            return (xml.substring(0, end) + added + xml.substring(end)).getBytes(StandardCharsets.UTF_8);
        });
    }

    private static Map<String, Map<String, String>> account(String event, String account) {
        return MEETINGS.computeIfAbsent(event + "/" + account, k -> new LinkedHashMap<>());
    }

    private static String field(String name, String value) {
        String encoded = Base64.getEncoder().encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        return "    <" + name + ">" + encoded + "</" + name + ">\n";
    }
}
