/*
 * Installs a URL stream handler factory that covers only http and https. For those it returns a
 * handler that rewrites the URL text and opens the connection through the JVM's own handler,
 * reached through a URL made before installation. Other protocols get null, which leaves them to
 * the JVM's built-in handlers.
 */
package com.velnevio.stsevents.host;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Part of the host: Android's http(s) connections percent-encode control characters in a URL (such as the line end
 * of a Base64.DEFAULT value in a query), while the JVM's refuse a URL holding a line feed ("Illegal character in
 * URL"). Installed once per JVM (FreshAppState), these handlers open the JVM's own connection for the URL encoded
 * as Android sends it.
 */
public final class AndroidUrlHandlers implements URLStreamHandlerFactory {
    /**
     * Guards the one-time install. URL.setURLStreamHandlerFactory throws an Error when called a
     * second time in a JVM, so later calls return early.
     */
    private static boolean installed;
    private final URL http;
    private final URL https;

    private AndroidUrlHandlers() throws MalformedURLException {
        // URLs made before the factory keep the JVM's handlers; a URL made against one of them inherits its handler
        http = new URL("http://localhost/");
        https = new URL("https://localhost/");
    }

    public static synchronized void install() throws MalformedURLException {
        if (installed) return;
        URL.setURLStreamHandlerFactory(new AndroidUrlHandlers());
        installed = true;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        URL jvm = "http".equals(protocol) ? http : "https".equals(protocol) ? https : null;
        return jvm == null ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Resolving against the saved URL gives the new URL that URL's JVM handler, not
                // this one, so opening it does not loop back through the factory.
                return new URL(jvm, encoded(url)).openConnection();
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                return new URL(jvm, encoded(url)).openConnection(proxy);
            }

            @Override
            protected int getDefaultPort() {
                return jvm.getDefaultPort();
            }
        };
    }

    private static String encoded(URL url) {
        StringBuilder out = new StringBuilder();
        for (char c : url.toExternalForm().toCharArray()) {
            // Only C0 controls and DEL are escaped, as a percent sign and two upper-case hex
            // digits: a line feed (0x0A) becomes %0A. All other characters, spaces included, stay
            // as they are.
            if (c < 0x20 || c == 0x7f) out.append(String.format("%%%02X", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
