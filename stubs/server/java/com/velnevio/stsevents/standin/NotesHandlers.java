package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in event server: slide notes. NotesPushWithImage2019-02 (a multipart form, the drawing as its
 * file part) stores an account's note of one slide; PresentationNotesDocking2019-01 answers the sample notes with
 * the account's stored ones added (a later note of the same slide replaces the earlier), each field
 * base64-encoded as the app's NotesXmlHandler reads it. The app sends the note's slide set (notesU: 0 the slides, 1 the
 * updated slides) as presentationSlideVersionNumber and its slide version as v.
 */
final class NotesHandlers {
    private static final Map<String, Map<String, Map<String, String>>> NOTES = new LinkedHashMap<>();
    private static int nextId = 8101;

    private NotesHandlers() {
    }

    static void register(EventServer server) {
        synchronized (NOTES) {
            NOTES.clear();
        }
        server.handle("/app/notes/NotesPushWithImage2019-02.asp", (request, s) -> {
            Map<String, String> form = formParts(request);
            synchronized (NOTES) {
                Map<String, Map<String, String>> stored = account(form.get("eventID"), form.get("AccountID"));
                String slide = form.get("presentationID") + "/" + form.get("presentationSlideNumber") + "/"
                        + form.get("presenterID");
                Map<String, String> note = new LinkedHashMap<>();
                note.put("notesID", String.valueOf(nextId++));
                note.put("notesUNIXstamp", String.valueOf(System.currentTimeMillis() / 1000));
                note.put("notesPresentationID", form.get("presentationID"));
                note.put("notesSlideNumber", form.get("presentationSlideNumber"));
                note.put("notesText", form.get("presentationSlideNotes"));
                note.put("notesBookmark", form.get("presentationSlideBookmark"));
                note.put("notesU", form.get("presentationSlideVersionNumber"));
                note.put("notesSlideVersion", form.get("v"));
                note.put("notesPresenterID", form.get("presenterID"));
                stored.put(slide, note);
            }
            return "1".getBytes(StandardCharsets.UTF_8);
        });
        server.handle("/app/notes/PresentationNotesDocking2019-01.asp", (request, s) -> {
            byte[] sample = s.sample(request);
            String xml = sample == null ? "<notes>\n</notes>\n" : new String(sample, StandardCharsets.UTF_8);
            StringBuilder added = new StringBuilder();
            synchronized (NOTES) {
                for (Map<String, String> note : account(request.param("EventID"), request.param("AccountID")).values()) {
                    added.append("  <note>\n");
                    for (Map.Entry<String, String> f : note.entrySet()) {
                        String value = Base64.getEncoder().encodeToString(
                                (f.getValue() == null ? "" : f.getValue()).getBytes(StandardCharsets.UTF_8));
                        added.append("    <").append(f.getKey()).append('>').append(value)
                                .append("</").append(f.getKey()).append(">\n");
                    }
                    added.append("  </note>\n");
                }
            }
            int end = xml.lastIndexOf("</notes>");
            return (xml.substring(0, end) + added + xml.substring(end)).getBytes(StandardCharsets.UTF_8);
        });
    }

    private static Map<String, Map<String, String>> account(String event, String account) {
        return NOTES.computeIfAbsent(event + "/" + account, k -> new LinkedHashMap<>());
    }

    /** The text fields of a multipart/form-data body (file parts are left out). */
    private static Map<String, String> formParts(EventServer.Request request) {
        Map<String, String> form = new LinkedHashMap<>(request.params);
        String type = request.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || part.substring(0, head).contains("filename=")) continue;
            int n = part.indexOf("name=\"");
            if (n < 0 || n > head) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
