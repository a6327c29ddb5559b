package com.velnevio.stsevents.standin;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in event server: the app's usage reports, kept with the other requests (nothing the app pulls
 * returns them). LogPush2014-01 (Settings, Send App Usage; a form) and StatsPush (the Analytics service's ping;
 * its query) are taken and answered with what was taken, the app reads only their status; getMertrics2016-02android
 * takes the Analytics service's metrics (form field data, the JSON of a StatsPayload) and answers with the marker
 * that the service looks for before it marks its rows reported, and the count of metrics taken. A data field that
 * is not that JSON is refused (500), so the rows stay unreported.
 */
final class UsageHandlers {
    private UsageHandlers() {
    }

    static void register(EventServer s) {
        s.handle("/app/stats/LogPush2014-01.asp", (r, server) -> ("report " + server.pushes(r.path).stream()
                .filter(p -> AccountHandlers.same(p.param("AccountID"), r.param("AccountID"))).count()
                + " of account " + r.param("AccountID") + " logged").getBytes(StandardCharsets.UTF_8));
        s.handle("/app/stats/StatsPush.asp", (r, server) -> ("stats of " + r.param("accountKey") + " taken: "
                + r.param("numActiveSeconds") + " active seconds").getBytes(StandardCharsets.UTF_8));
        s.handle("/app/metrics/getMertrics2016-02android.asp", (r, server) -> ("Quellmore: "
                + JsonParser.parseString(r.param("data")).getAsJsonObject().getAsJsonArray("metrics").size()
                + " metrics saved").getBytes(StandardCharsets.UTF_8));
    }
}
