package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in event server: the pushes of the account, gamification and documents part, each stored
 * (EventServer.received) and given back by the pull that reads them.
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(EventServer s) {
        // achievements: each pushed answer is one more <a> of the pull, for the same account and event
        s.handle("/app/tasks/AchievementPush2014-01.asp", (r, server) -> ok());
        // survey answers: stored only
        s.handle("/app/surveys/surveyPushWithImage2014-01.asp", (r, server) -> ok());
        s.handle("/app/Tasks/achievementsPull2014-01.asp", (r, server) -> {
            byte[] sample = server.sample(r);
            if (sample == null) return null;
            StringBuilder pushed = new StringBuilder();
            for (EventServer.Request p : server.pushes("/app/tasks/AchievementPush2014-01.asp")) {
                if (!same(p.param("accountID"), r.param("AccountID")) || !same(p.param("eventID"), r.param("eventID"))) {
                    continue;
                }
                pushed.append("  <a><id>").append(b64("p-" + p.param("taskID"))).append("</id><tid>")
                        .append(b64(p.param("taskID"))).append("</tid><status>").append(b64(p.param("status")))
                        .append("</status><atmpts>").append(b64("1")).append("</atmpts></a>\n");
            }
            return new String(sample, StandardCharsets.UTF_8).replace("</aList>", pushed + "</aList>")
                    .getBytes(StandardCharsets.UTF_8);
        });
    }

    static byte[] ok() {
        return "<result>OK</result>".getBytes(StandardCharsets.UTF_8);
    }

    static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    static String b64(String value) {
        return Base64.getEncoder().encodeToString(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }
}
