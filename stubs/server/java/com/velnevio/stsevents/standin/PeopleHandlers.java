package com.velnevio.stsevents.standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in event server for attendees, app users, messages and the activity feed: what the app
 * pushes is kept (in {@link EventServer#received}) and later pulls return it.
 * <ul>
 * <li>messagePush2015-01.asp (accountID, eventID, clientID, accountTO, title, msg, link, guid): a later
 * messages2014-01.asp pull by the account accountTO holds the message (id 10000 + n, type m, from the
 * sender), after the sample messages.</li>
 * <li>likePush2017-01.asp (activityID, accountID, likeChoice 1/0) and commentPush2017-01.asp (commentGUID,
 * accountID, comment, activityDate, channel; the guid of a post adds a comment to it, a new guid is a new
 * post whose text is its first comment, as the app shows posts): later ActivityDocking2018-02.asp pulls show them.
 * A {@code ${today}} date in the sample feed is today at 8 AM (the app takes comments on posts from today only).</li>
 * <li>FavPush2016-02.asp (accountID, appUserID, isScheduled 1/0): later appusers2022-01.asp pulls by that
 * account show the app user bookmarked or not.</li>
 * <li>appuserpush2022-01.asp (the own profile, AccountLoginTask.syncAccount): later appusers2022-01.asp pulls
 * show that account's profile; an account not yet listed is added when it shares its profile (asf=1).</li>
 * </ul>
 */
final class PeopleHandlers {
    private PeopleHandlers() {
    }

    static void register(EventServer s) {
        s.handle("/app/messages/messages2014-01.asp", PeopleHandlers::messages);
        s.handle("/app/activityfeed/ActivityDocking2018-02.asp", PeopleHandlers::feed);
        s.handle("/app/appusers/appusers2022-01.asp", PeopleHandlers::appUsers);
        for (String push : new String[] {"/app/messages/messagePush2015-01.asp", "/app/activityfeed/likePush2017-01.asp",
                "/app/planner/commentPush2017-01.asp", "/app/planner/FavPush2016-02.asp",
                "/app/appusers/appuserpush2022-01.asp", "/app/photos/PhotoPush.asp",
                "/app/logistics/meetingPlanners/PhotoPush2016-01.asp", "/app/notifications/DeviceInfoAndroid2013-03.asp"}) {
            s.handle(push, (request, server) -> "OK".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A push's parameters: its query and form fields, and the text fields of a multipart body. */
    private static java.util.Map<String, String> fields(EventServer.Request request) {
        java.util.Map<String, String> fields = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        fields.putAll(request.params);
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && at >= 0) {
            String boundary = "--" + type.substring(at + 9).replace("\"", "");
            for (String part : new String(request.body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head || part.substring(0, head).contains("filename=")) continue;
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** App user element and the profile push parameter (AccountLoginTask.syncAccount) that sets it. */
    private static final String[][] PROFILE_FIELDS = {{"firstName", "firstName"}, {"lastName", "lastName"},
            {"position", "position"}, {"organization", "org"}, {"city", "city"}, {"state", "state"},
            {"country", "country"}, {"email", "email"}, {"bio", "biography"}};

    private static String valueOf(java.util.Map<String, String> fields, String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** The app users, each bookmarked as the requesting account last pushed it (FavPush2016-02.asp). */
    private static byte[] appUsers(EventServer.Request request, EventServer server) throws IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        String xml = new String(sample, StandardCharsets.UTF_8);
        for (EventServer.Request fav : server.received) {
            if (!fav.path.equalsIgnoreCase("/app/planner/FavPush2016-02.asp")
                    || !String.valueOf(fav.param("accountID")).equals(request.param("AccountID"))) continue;
            String mark = "1".equals(fav.param("isScheduled")) ? "1" : "0";
            xml = withLeaf(xml, "appuser", "accountID", fav.param("appUserID"), "bookmarked", old -> mark);
        }
        StringBuilder shared = new StringBuilder();
        for (EventServer.Request request2 : server.pushes("/app/appusers/appuserpush2022-01.asp")) {
            java.util.Map<String, String> profile = fields(request2);
            String account = profile.get("accountID");
            if (xml.contains("<accountID>" + encode(account) + "</accountID>")) {
                for (String[] field : PROFILE_FIELDS) {
                    xml = withLeaf(xml, "appuser", "accountID", account, field[0], old -> valueOf(profile, field[1]));
                }
            } else if ("1".equals(profile.get("asf"))) {
                shared.append("  <appuser>\n").append(leaf("accountID", account));
                for (String[] field : PROFILE_FIELDS) shared.append(leaf(field[0], valueOf(profile, field[1])));
                shared.append(leaf("shareStatus", "1")).append(leaf("bookmarked", "0")).append(leaf("tw", ""))
                        .append(leaf("fb", "")).append(leaf("lin", "")).append(leaf("blog", "")).append(leaf("web", ""))
                        .append("  </appuser>\n");
            }
        }
        return xml.replace("</appusers>", shared + "</appusers>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] messages(EventServer.Request request, EventServer server) throws IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        String xml = new String(sample, StandardCharsets.UTF_8);
        StringBuilder added = new StringBuilder();
        StringBuilder ids = new StringBuilder(decode(between(xml, "<ids>", "</ids>")));
        int n = 0;
        for (EventServer.Request request2 : server.pushes("/app/messages/messagePush2015-01.asp")) {
            java.util.Map<String, String> push = fields(request2);
            n++;
            if (!String.valueOf(push.get("accountTO")).equals(request.param("AccountID"))) continue;
            String id = String.valueOf(10000 + n);
            ids.append(',').append(id);
            added.append("  <message>\n")
                    .append(leaf("id", id)).append(leaf("sentUnixTimeStamp", String.valueOf(System.currentTimeMillis() / 1000)))
                    .append(leaf("type", "m")).append(leaf("fromId", push.get("accountID")))
                    .append(leaf("from", push.get("accountID"))).append(leaf("to", push.get("accountTO")))
                    .append(leaf("title", push.get("title"))).append(leaf("msg", push.get("msg")))
                    .append(leaf("link", push.get("link"))).append(leaf("guid", push.get("guid")))
                    .append("  </message>\n");
        }
        xml = xml.replaceFirst("<ids>[^<]*</ids>", "<ids>" + encode(ids.toString()) + "</ids>")
                .replace("</messages>", added + "</messages>");
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] feed(EventServer.Request request, EventServer server) throws IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        String xml = new String(sample, StandardCharsets.UTF_8).replace("${today}",
                encode(new java.text.SimpleDateFormat("M/d/yyyy", java.util.Locale.US).format(new java.util.Date()) + " 08:00:00 AM"));
        for (EventServer.Request like : server.received) {
            if (!like.path.equalsIgnoreCase("/app/activityfeed/likePush2017-01.asp")) continue;
            xml = likeChanged(xml, like.param("activityID"), like.param("accountID"), "1".equals(like.param("likeChoice")));
        }
        StringBuilder posts = new StringBuilder();
        for (EventServer.Request request2 : server.pushes("/app/planner/commentPush2017-01.asp")) {
            java.util.Map<String, String> push = fields(request2);
            String guid = push.get("commentGUID");
            if (xml.contains("<guid>" + encode(guid) + "</guid>")) {
                xml = commentAdded(xml, guid, push.get("accountID"), push.get("comment"), push.get("activityDate"));
            } else {
                posts.append("  <activity>\n").append(leaf("id", push.get("commentGUID")))
                        .append(leaf("guid", push.get("commentGUID"))).append(leaf("type", "post"))
                        .append(leaf("date", push.get("activityDate"))).append(leaf("text", push.get("comment")))
                        .append(leaf("accountID", push.get("accountID"))).append(leaf("commentAccounts", push.get("accountID")))
                        .append(leaf("commentTimes", push.get("activityDate"))).append(leaf("commentText", push.get("comment")))
                        .append(leaf("likeAccounts", ""))
                        .append(leaf("channel", push.get("channel"))).append(leaf("show", "1"))
                        .append("  </activity>\n");
            }
        }
        return xml.replace("</objects>", posts + "</objects>").getBytes(StandardCharsets.UTF_8);
    }

    /** The activity whose key element holds the given value, with one of its leaves changed. */
    private static String withLeaf(String xml, String key, String value, String name,
            java.util.function.UnaryOperator<String> change) {
        return withLeaf(xml, "activity", key, value, name, change);
    }

    private static String withLeaf(String xml, String record, String key, String value, String name,
            java.util.function.UnaryOperator<String> change) {
        String idLeaf = "<" + key + ">" + encode(value) + "</" + key + ">";
        int at = xml.indexOf(idLeaf);
        if (at < 0) return xml;
        int end = xml.indexOf("</" + record + ">", at);
        int start = xml.indexOf("<" + name + ">", at);
        if (start < 0 || start > end) return xml;
        int close = xml.indexOf("</" + name + ">", start);
        String old = decode(xml.substring(start + name.length() + 2, close));
        return xml.substring(0, start + name.length() + 2) + encode(change.apply(old)) + xml.substring(close);
    }

    private static String likeChanged(String xml, String activityId, String account, boolean like) {
        return withLeaf(xml, "id", activityId, "likeAccounts", old -> {
            java.util.List<String> accounts = new java.util.ArrayList<>(java.util.Arrays.asList(old.split("@@@")));
            accounts.remove("");
            accounts.remove(account);
            if (like) accounts.add(account);
            return String.join("@@@", accounts);
        });
    }

    private static String commentAdded(String xml, String guid, String account, String comment, String date) {
        xml = withLeaf(xml, "guid", guid, "commentAccounts", old -> old.isEmpty() ? account : old + "," + account);
        xml = withLeaf(xml, "guid", guid, "commentTimes", old -> old.isEmpty() ? date : old + "@@@" + date);
        return withLeaf(xml, "guid", guid, "commentText", old -> old.isEmpty() ? comment : old + "@@@" + comment);
    }

    private static String leaf(String name, String value) {
        return "    <" + name + ">" + encode(value == null ? "" : value) + "</" + name + ">\n";
    }

    private static String between(String text, String open, String close) {
        int start = text.indexOf(open);
        return start < 0 ? "" : text.substring(start + open.length(), text.indexOf(close, start));
    }

    private static String encode(String text) {
        if (text == null) return "";
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
