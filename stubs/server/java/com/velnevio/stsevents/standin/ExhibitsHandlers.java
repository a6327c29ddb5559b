package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in event server: the speakers, exhibitors and posters part. Favorites that the app pushes
 * (speaker, exhibitor and poster bookmarks, exhibitor visits) are kept from the push requests, and the later pulls
 * of the speaker, exhibitor and poster feeds carry them, Base64-encoded as the feeds' other fields.
 */
final class ExhibitsHandlers {
    private static final byte[] OK = "<result>1</result>".getBytes(StandardCharsets.UTF_8);

    private ExhibitsHandlers() {
    }

    static void register(EventServer s) {
        s.handle("/app/planner/FavPush2016-02.asp", (request, server) -> OK);
        s.handle("/app/planner/FavPushEx2016-01.asp", (request, server) -> OK);
        s.handle("/app/posters/PosterBookmark2015-01.asp", (request, server) -> OK);
        s.handle("/app/schedules/Speaker2016-01.asp", (request, server) -> withFlags(server, request, "id",
                "/app/planner/FavPush2016-02.asp", "presenterID", "isScheduled", "bookmarked"));
        s.handle("/app/schedules/dockingEx2016-01.asp", (request, server) -> withFlags(server, request, "boothID",
                "/app/planner/FavPushEx2016-01.asp", "boothId", "isScheduled", "bookmarked",
                "/app/planner/FavPushEx2016-01.asp", "boothId", "isVisited", "visited"));
        s.handle("/app/posters/posterDocking2017-01.asp", (request, server) -> withFlags(server, request, "id",
                "/app/posters/PosterBookmark2015-01.asp", "posterid", "posterBookmark", "bookmarked"));
    }

    /**
     * The sample feed with, after each item's id element, the flags last pushed for that id. Each flag is four
     * strings: the push path, its id parameter, its flag parameter and the feed element that carries the flag.
     */
    private static byte[] withFlags(EventServer server, EventServer.Request request, String idElement, String... flags)
            throws java.io.IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        String xml = new String(sample, StandardCharsets.UTF_8);
        for (int f = 0; f < flags.length; f += 4) {
            Map<String, String> last = new LinkedHashMap<>();
            for (EventServer.Request pushed : server.received) {
                String id = pushed.param(flags[f + 1]);
                String flag = pushed.param(flags[f + 2]);
                if (pushed.path.equalsIgnoreCase(flags[f]) && id != null && flag != null) last.put(id, flag);
            }
            for (Map.Entry<String, String> e : last.entrySet()) {
                String id = "<" + idElement + ">" + b64(e.getKey()) + "</" + idElement + ">";
                xml = xml.replace(id, id + "<" + flags[f + 3] + ">" + b64(e.getValue()) + "</" + flags[f + 3] + ">");
            }
        }
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
