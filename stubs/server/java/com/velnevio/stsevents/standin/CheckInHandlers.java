package com.velnevio.stsevents.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in event server: an attendant's session check-in. The app sends the scanned attendee code
 * Base64-encoded in scanURL (a '+' of it arrives as a space, as the app doesn't escape it); the code's own query
 * parameters (an attendee's badge code carries accountID=...) choose the sample answer along with the request's,
 * e.g. app/checkins/checkIn2021-01.asp/presentationID=3001&accountID=7002.json.
 */
final class CheckInHandlers {
    private CheckInHandlers() {
    }

    static void register(EventServer s) {
        s.handle("/app/checkins/checkIn2021-01.asp", (r, server) -> {
            String code = new String(Base64.getMimeDecoder().decode(String.valueOf(r.param("scanURL")).replace(' ', '+')),
                    StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>(r.params);
            if (code.contains("?")) EventServer.parseQuery(code.substring(code.indexOf('?') + 1), params);
            return server.sample(new EventServer.Request(r.method, r.host, r.path, params, r.headers, r.body));
        });
    }
}
