package com.velnevio.stsevents.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in event server: lead retrieval. The licence endpoint refuses every request (no licence is
 * ever granted here); a scanned lead gets the next lead id; notes, rating, tag and answer pushes are stored and
 * the lead list answers with them; the profile push is taken.
 */
final class LeadHandlers {
    private static final String DIR = "/app/leadRetrieval/";
    /** Each reader of a push answer looks for one of these words; the answer names all of them. */
    private static final byte[] SAVED = "saved: Quenworth Brackwood Harrowmere".getBytes(StandardCharsets.UTF_8);

    private LeadHandlers() {
    }

    static void register(EventServer s) {
        s.handle(DIR + "licenseDocking2021-01.asp", (request, server) -> {
            throw new SecurityException("no lead retrieval licence is granted for this device");
        });
        s.handle(DIR + "leadPush2021-01.asp", (request, server) -> ("{\"action\":\"put\",\"transactionFlag\":1,"
                + "\"transactionStatus\":\"Success\",\"transactionMessage\":\"Lead saved\",\"transactionLeadID\":"
                + (9200 + server.pushes(DIR + "leadPush2021-01.asp").size()) + "}").getBytes(StandardCharsets.UTF_8));
        for (String push : new String[] {"notesPush2021-01.asp", "ratingPush2021-01.asp", "tagPush2021-01.asp",
                "questionPush2021-01.asp"}) {
            s.handle(DIR + push, (request, server) -> SAVED);
        }
        s.handle(DIR + "profilePush2021-01.asp", (request, server) -> {
            formFields(request);
            return SAVED;
        });
        s.handle(DIR + "leadDocking2022-01.asp", LeadHandlers::leadList);
    }

    /** Keeps the text fields of a multipart push with the request's parameters, as a form push's are. */
    private static void formFields(EventServer.Request request) {
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : new String(request.body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head || part.substring(0, head).contains("filename=")) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4).replaceAll("\r\n$", "");
            request.params.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The sample lead list with what was pushed for each lead since (by its lead id), encoded as the list is. */
    private static byte[] leadList(EventServer.Request request, EventServer server) throws java.io.IOException {
        byte[] sample = server.sample(request);
        if (sample == null) return null;
        JsonObject list = JsonParser.parseString(new String(sample, StandardCharsets.UTF_8)).getAsJsonObject();
        String[][] pushes = {{"notesPush2021-01.asp", "notes", "notes"}, {"ratingPush2021-01.asp", "leadStars", "stars"},
                {"tagPush2021-01.asp", "tags", "tags"}, {"questionPush2021-01.asp", "answersJson", "answersJson"}};
        for (JsonElement item : list.getAsJsonArray("leadData")) {
            JsonObject lead = item.getAsJsonObject();
            String leadId = new String(Base64.getDecoder().decode(lead.get("id").getAsString()), StandardCharsets.UTF_8);
            for (String[] push : pushes) {
                for (EventServer.Request r : server.pushes(DIR + push[0])) {
                    if (leadId.equals(r.param("leadID")) && r.param(push[1]) != null) {
                        lead.addProperty(push[2], Base64.getEncoder().encodeToString(
                                r.param(push[1]).getBytes(StandardCharsets.UTF_8)));
                    }
                }
            }
        }
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }
}
