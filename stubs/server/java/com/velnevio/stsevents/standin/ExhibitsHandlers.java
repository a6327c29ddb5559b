package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in event server: the speakers, exhibitors and posters part (speaker favorites are answered by
 * FavoritesHandlers). Favorites that the app pushes
 * (speaker, exhibitor and poster bookmarks, exhibitor visits) are kept from the push requests, and the later pulls
 * of the speaker, exhibitor and poster feeds carry them, Base64-encoded as the feeds' other fields. Messages sent to
 * an exhibitor are taken (and kept with the other requests); nothing the app pulls returns them. So are the impressions
 * that the exhibitor details queue (ExhibitorTrackingUpdate, a GET whose query names the company and the account),
 * each answered with the count of that company's impressions taken so far.
 */
final class ExhibitsHandlers {
    private static final byte[] OK = "<result>1</result>".getBytes(StandardCharsets.UTF_8);

    private ExhibitsHandlers() {
    }

    static void register(EventServer s) {
        s.handle("/app/planner/FavPushEx2016-01.asp", (request, server) -> OK);
        s.handle("/app/posters/PosterBookmark2015-01.asp", (request, server) -> OK);
        s.handle("/app/schedules/Speaker2016-01.asp", (request, server) -> withFlags(server, request, "id",
                "/app/planner/FavPush2016-02.asp", "presenterID", "isScheduled", "bookmarked"));
        s.handle("/app/schedules/dockingEx2016-01.asp", (request, server) -> withFlags(server, request, "boothID",
                "/app/planner/FavPushEx2016-01.asp", "boothId", "isScheduled", "bookmarked",
                "/app/planner/FavPushEx2016-01.asp", "boothId", "isVisited", "visited"));
        s.handle("/app/exhibitors/exNotesPush2015-01.asp", (request, server) -> OK);
        s.handle("/app/exhibitors/ExhibitorsSendMessage.asp", (request, server) -> OK);
        s.handle("/app/exhibitors/ExhibitorTrackingUpdate.asp", (request, server) -> ("<result>" + server.received.stream()
                .filter(r -> r.path.equalsIgnoreCase(request.path) && AccountHandlers.same(r.param("CompanyID"),
                        request.param("CompanyID"))).count() + "</result>").getBytes(StandardCharsets.UTF_8));
        s.handle("/app/posters/PosterNotesPushWIthImage2013-01.asp", (request, server) -> OK);
        s.handle("/app/exhibitors/ExNotesDocking2013-01.asp", (request, server) -> withNotes(server, request, "exNote",
                "notesBoothID", "/app/exhibitors/exNotesPush2015-01.asp", "BoothID", "CompanyNotes", "notesCompanyID",
                "CompanyID", "notesEventID", "EventID", "notesClientID", "ClientID", "notesAccountID", "AccountID"));
        s.handle("/app/posters/PosterNotesDocking2013-01.asp", (request, server) -> withNotes(server, request, "notes",
                "notesPosterID", "/app/posters/PosterNotesPushWIthImage2013-01.asp", "PosterID", "PosterNotes"));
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

    /**
     * The sample notes feed with the notes last pushed for an item in place of the sample's note for it (the server's
     * note id is "n-" and the item id). The pushed fields: the item id and the text, then pairs of further note
     * element and push field.
     */
    private static byte[] withNotes(EventServer server, EventServer.Request request, String noteElement,
            String idElement, String push, String idField, String textField, String... more) throws java.io.IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        Map<String, Map<String, String>> last = new LinkedHashMap<>();
        for (EventServer.Request pushed : server.received) {
            if (!pushed.path.equalsIgnoreCase(push)) continue;
            Map<String, String> fields = new LinkedHashMap<>(pushed.params);
            fields.putAll(multipart(pushed));
            if (fields.get(idField) != null) last.put(fields.get(idField), fields);
        }
        String xml = new String(sample, StandardCharsets.UTF_8);
        StringBuilder added = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> e : last.entrySet()) {
            xml = xml.replaceAll("(?s)\\s*<" + noteElement + ">(?:(?!</" + noteElement + ">).)*<" + idElement + ">"
                    + java.util.regex.Pattern.quote(b64(e.getKey())) + "</" + idElement + ">.*?</" + noteElement + ">", "");
            // the server's own id for the note, one per item, as the sample's
            added.append("<").append(noteElement).append("><notesID>").append(b64("n-" + e.getKey())).append("</notesID><")
                    .append(idElement).append(">").append(b64(e.getKey()))
                    .append("</").append(idElement).append("><notesText>")
                    .append(b64(e.getValue().getOrDefault(textField, ""))).append("</notesText>");
            for (int i = 0; i < more.length; i += 2) {
                added.append("<").append(more[i]).append(">").append(b64(e.getValue().getOrDefault(more[i + 1], "")))
                        .append("</").append(more[i]).append(">");
            }
            added.append("</").append(noteElement).append(">\n");
        }
        int end = xml.lastIndexOf("</");
        return (xml.substring(0, end) + added + xml.substring(end)).getBytes(StandardCharsets.UTF_8);
    }

    /** The fields of a multipart/form-data body (files left out). */
    private static Map<String, String> multipart(EventServer.Request request) {
        Map<String, String> fields = new LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?s)Content-Disposition: form-data; name=\"([^\"]+)\"\r\n(?:Content-Length: \\d+\r\n)?\r\n(.*?)\r\n--")
                .matcher(request.bodyText());
        while (m.find()) fields.put(m.group(1), m.group(2));
        return fields;
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
