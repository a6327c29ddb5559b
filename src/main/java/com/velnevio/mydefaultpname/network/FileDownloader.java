/*
 * Makes blocking HTTP calls to the event server through the application's shared OkHttp client,
 * wrapped for performance tracing. sendRequest only reports the status. download streams a body
 * into a temporary .part file and renames it into place. post feeds an XML reply to a SAX handler.
 * runCheck stores the outcome of a request to the current app's server URL in a static flag that
 * isReachable reads, so all callers and threads share that flag.
 */
package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Plain HTTP calls to the event server through the application's shared client: GET requests whose
 * only result is success, file downloads to a path, and form posts whose XML reply is parsed by a
 * SAX handler. Every call blocks, so none may run on the main thread.
 */
public class FileDownloader {

	/**
	 * Result of the last {@link #runCheck()}; true until a check fails.
	 */
	private static volatile boolean reachable = true;

	public FileDownloader(Context context) {
	}

	public FileDownloader(Context context, Conference conference) {
		this(context);
	}

	/**
	 * Posts the form and parses the XML reply with the handler, which keeps the result.
	 *
	 * @throws Exception when the request fails, the server answers with an error or the reply does not parse
	 */
	public void post(String url, FormBody formBody, DefaultHandler handler) throws Exception {
		Request request = new Request.Builder().url(url).post(formBody).build();
		// try-with-resources closes the response, and with it the body stream, once parsing ends
		// or throws.
		try (Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.getHttpClient().newCall(request))) {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code() + " from " + url);
			}
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			// External entities resolve to nothing, as in the XML downloaders.
			reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			reader.parse(new InputSource(response.body().byteStream()));
		}
	}

	/**
	 * Sends a GET request whose reply is not read.
	 *
	 * @return true when the server answered with a success status
	 */
	public static boolean sendRequest(String url) {
		Request request;
		try {
			// Builder.url throws IllegalArgumentException for a malformed URL; it becomes false,
			// just like a network failure.
			request = new Request.Builder().url(url).build();
		} catch (IllegalArgumentException e) {
			return false;
		}
		try (Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.getHttpClient().newCall(request))) {
			// Only a 2xx status counts, and the reply body is closed unread.
			return response.isSuccessful();
		} catch (IOException e) {
			timber.log.Timber.d(e, "Request failed: %s", url);
			return false;
		}
	}

	/**
	 * Downloads the URL to the file at path, creating its folder; the file appears only when the whole
	 * body arrived.
	 *
	 * @return true when the file was written
	 */
	public static boolean download(String url, String path) {
		File target = new File(path);
		// Writing to a sibling file named path + ".part" means a failed or interrupted transfer
		// never leaves a truncated file at path.
		File partial = new File(path + ".part");
		try {
			Request request = new Request.Builder().url(url).build();
			try (Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.getHttpClient().newCall(request))) {
				if (!response.isSuccessful()) {
					return false;
				}
				File folder = target.getParentFile();
				if (folder != null && !folder.exists()) {
					folder.mkdirs();
				}
				try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				}
			}
			// Runs only after the streams and the response have closed, so every byte is flushed
			// to the .part file before it takes the final name.
			return partial.renameTo(target);
		} catch (IOException | IllegalArgumentException e) {
			timber.log.Timber.d(e, "Download failed: %s", url);
			// Removes any partial data so the next attempt starts from scratch; the result of
			// delete is ignored.
			partial.delete();
			return false;
		}
	}

	/**
	 * Checks that the loaded event's server answers; {@link #isReachable()} reports the result.
	 */
	public static void runCheck() {
		AppInfo app = EventScribeApplication.getAppInfo();
		String serverUrl = app != null ? app.getServerUrl() : null;
		// With no loaded app or no server URL the previous result stands, and that result is true
		// until a check has failed.
		if (serverUrl != null) {
			reachable = sendRequest(serverUrl);
		}
	}

	/**
	 * @return false only when the last {@link #runCheck()} could not reach the server
	 */
	public static boolean isReachable() {
		return reachable;
	}
}
