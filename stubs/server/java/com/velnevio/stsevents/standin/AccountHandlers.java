package com.velnevio.stsevents.standin;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Base64;

/**
 * Part of the stand-in event server: the pushes of the account, gamification and documents part, each stored
 * (EventServer.received) and given back by the pull that reads them.
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(EventServer s) {
        // accounts: a created account can log in at the launchpad with its e-mail and password from then on
        s.handle("/app/accounts/AccountCreate2019-02.asp", AccountHandlers::createAccount);
        s.handle("/app/accounts/AccountCreateLimited2019-02.asp", AccountHandlers::createAccount);
        s.handle("/app/accounts/launchpad2021-01.asp", (r, server) -> {
            for (EventServer.Request created : created(server)) {
                if (created.param("Email").equalsIgnoreCase(String.valueOf(r.param("username")))
                        && password(created).equals(r.param("password"))) {
                    return account(created, server);
                }
            }
            return withConsent(server.sample(r), server);
        });
        s.handle("/app/accounts/AccountUpdate2021-01.asp", (r, server) -> withConsent(server.sample(r), server));
        // GDPR consent: stored; the next login reports the consent as given
        s.handle("/app/privacy/pushConsent2018-01.asp", (r, server) -> "<result>Quillfeather</result>".getBytes(StandardCharsets.UTF_8));
        // session check-in: each check-in (of oneself, or of an attendee by the attendee's code) counts in the session's status
        s.handle("/app/checkins/checkInDocking2018-01.asp", (r, server) -> {
            long in = server.received.stream().filter(c -> c.path.toLowerCase().matches("/app/checkins/checkin20(19|21)-01\\.asp")
                    && same(c.param("presentationID"), r.param("presentationID")))
                    .map(c -> "Self".equals(c.param("source")) ? c.param("accountIdUser") : c.param("scanURL")).distinct().count();
            return ("{\"progress\":\"" + in + " checked in\",\"progresspercent\":\"" + Math.min(100, in * 10) + "%\"}")
                    .getBytes(StandardCharsets.UTF_8);
        });
        // badge kiosk: the scanned badge's request (print, reprint or support) is stored and acknowledged
        s.handle("/app/services/badging2021-01.asp", (r, server) -> {
            String[] who = new String(Base64.getMimeDecoder().decode(String.valueOf(r.param("appTurbo"))),
                    StandardCharsets.UTF_8).split("\\|");
            String select = who.length > 3 ? who[3] : "";
            String message = select.equals("print") ? "Your badge is printing at the kiosk."
                    : select.equals("reprint") ? "Your badge is being printed again at the kiosk."
                    : select.equals("support") ? "A staff member is on the way to the kiosk." : "Unknown badge request.";
            int status = message.startsWith("Unknown") ? 0 : 1;
            return ("{\"action\":\"" + select + "\",\"transactionStatus\":" + status + ",\"transactionMessage\":\""
                    + message + "\"}").getBytes(StandardCharsets.UTF_8);
        });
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

    /** Answers a new account like the launchpad, or the error the app shows when the e-mail is taken. */
    private static byte[] createAccount(EventServer.Request r, EventServer server) {
        if (created(server).contains(r)) return account(r, server);
        return ("<launchpad><accountErrors>" + b64("An account with this e-mail address already exists.")
                + "</accountErrors></launchpad>").getBytes(StandardCharsets.UTF_8);
    }

    /** The account creations accepted so far, in order: each with an e-mail that had no account yet. */
    private static List<EventServer.Request> created(EventServer server) {
        File logins = new File(System.getProperty("standin.data", "stubs/server/data"), "app/accounts/launchpad2021-01.asp");
        List<EventServer.Request> out = new ArrayList<>();
        for (EventServer.Request r : server.received) {
            String email = r.param("Email");
            if (!r.path.toLowerCase().matches("/app/accounts/accountcreate(limited)?2019-02\\.asp") || email == null) continue;
            String[] known = logins.list((dir, name) -> name.toLowerCase().startsWith("username=" + email.toLowerCase() + "&"));
            // an account without a password (registration skipped) can't log in, so it takes no e-mail address
            boolean taken = !password(r).isEmpty() && known != null && known.length > 0;
            for (EventServer.Request before : out) {
                taken |= !password(r).isEmpty() && !password(before).isEmpty() && before.param("Email").equalsIgnoreCase(email);
            }
            if (!taken) out.add(r);
        }
        return out;
    }

    /** The password the app sent, base64-encoded, in Option. */
    private static String password(EventServer.Request created) {
        String option = String.valueOf(created.param("Option")).trim();
        if (option.equals("null")) return "";
        try {
            // the app sends the password form-encoded, then base64-encoded
            return URLDecoder.decode(new String(Base64.getMimeDecoder().decode(option), StandardCharsets.UTF_8),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] account(EventServer.Request created, EventServer server) {
        String id = String.valueOf(5100 + created(server).indexOf(created));
        String consent = consented(server, id) ? "1" : "0";
        return ("<launchpad><AccountDetails><AccountID>" + b64(id) + "</AccountID><AccountEventID>"
                + b64(created.param("EventID")) + "</AccountEventID><AccountClientID>" + b64(created.param("ClientID"))
                + "</AccountClientID><AccountFirstName>" + b64(created.param("FirstName")) + "</AccountFirstName><AccountLastName>"
                + b64(created.param("LastName")) + "</AccountLastName><AccountEmail>" + b64(created.param("Email"))
                + "</AccountEmail><AccountAccessLevel>" + b64("1") + "</AccountAccessLevel><role>" + b64("1")
                + "</role><privacyConsent>" + b64(consent) + "</privacyConsent></AccountDetails></launchpad>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** An account answer with the consent given once the account has pushed it. */
    private static byte[] withConsent(byte[] sample, EventServer server) {
        if (sample == null) return null;
        String text = new String(sample, StandardCharsets.UTF_8);
        Matcher id = Pattern.compile("<AccountID>([^<]*)</AccountID>").matcher(text);
        if (id.find() && consented(server, new String(Base64.getDecoder().decode(id.group(1)), StandardCharsets.UTF_8))) {
            text = text.replace("<privacyConsent>" + b64("0") + "</privacyConsent>", "<privacyConsent>" + b64("1") + "</privacyConsent>");
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static boolean consented(EventServer server, String accountId) {
        return server.pushes("/app/privacy/pushConsent2018-01.asp").stream().anyMatch(p -> accountId.equals(p.param("accountID")));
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
