package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Part of the stand-in event server: favorites. FavPush2016-02 pushes one favorite of an account (the id parameter
 * names its type, isScheduled 1 adds and 0 removes it; the pushes are read back from the server's requests); FavPull2018-01 answers the account's favorites as the app's
 * FavoritesSyncer reads them: {@code type-list} entries joined by '&', presentations as a JSON array of
 * {id, source}, the other types as comma-separated ids (a type with none is named alone, so the app clears it), ended by the marker the syncer looks for.
 */
final class FavoritesHandlers {
    /** Push parameter of each favorite type and its key in the pull answer. */
    private static final String[][] TYPES = {
            {"presentationID", "pres"}, {"presenterID", "presenter"}, {"posterpresenterID", "posterpresenter"},
            {"whoID", "whoswho"}, {"appUserID", "appusers"}};

    private FavoritesHandlers() {
    }

    static void register(EventServer server) {
        server.handle("/app/planner/FavPush2016-02.asp", (request, s) -> "1".getBytes(StandardCharsets.UTF_8));
        server.handle("/app/planner/FavPull2018-01.asp", (request, s) -> {
            StringBuilder out = new StringBuilder();
            for (String[] type : TYPES) {
                Set<String> ids = stored(s, request.param("eventID"), request.param("accountID"), type[0]);
                if (out.length() > 0) out.append('&');
                out.append(type[1]);
                if (ids.isEmpty()) continue;
                out.append('-');
                if (type[1].equals("pres")) {
                    StringBuilder json = new StringBuilder("[");
                    for (String id : ids) {
                        if (json.length() > 1) json.append(',');
                        json.append("{\"id\":\"").append(id).append("\",\"source\":\"app\"}");
                    }
                    out.append(json).append(']');
                } else {
                    out.append(String.join(",", ids));
                }
            }
            return out.append("@@@Quillfeather").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The account's favorites of one type: its FavPush requests replayed in order (the parts share that path). */
    private static Set<String> stored(EventServer server, String event, String account, String idParam) {
        Set<String> ids = new LinkedHashSet<>();
        for (EventServer.Request push : server.received) {
            if (!push.path.equalsIgnoreCase("/app/planner/FavPush2016-02.asp")) continue;
            String id = push.param(idParam);
            if (id == null || !String.valueOf(event).equals(push.param("eventID"))
                    || !String.valueOf(account).equals(push.param("accountID"))) continue;
            if ("1".equals(push.param("isScheduled"))) ids.add(id);
            else ids.remove(id);
        }
        return ids;
    }
}
