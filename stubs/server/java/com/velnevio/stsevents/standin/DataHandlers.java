package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in event server (data and sync part): the pushes of the app's upload queue that no feed part
 * answers. A privacy consent push (SyncFilterRegistry's Gdpr type) is stored and acknowledged with the word the
 * app's UrlSyncFilter looks for in the answer of a push that expects one.
 */
final class DataHandlers {
    private DataHandlers() {
    }

    static void register(EventServer server) {
        server.handle("/app/privacy/pushConsent2018-01.asp",
                (request, s) -> "POST".equals(request.method) ? "Quillfeather: stored".getBytes(StandardCharsets.UTF_8) : null);
    }
}
