/*
 * Every public post builds a body and goes through execute, which runs the request on the caller's
 * thread and closes the response. Map forms become url-encoded or multipart bodies; the remaining
 * public names are aliases of post and postParams with the same arguments.
 */
package com.velnevio.mydefaultpname.utils;

import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP posts of the sync handlers and uploaders, over the app's shared OkHttp client.
 * The boolean forms report whether the server answered with a success code; the String forms
 * return the response text (null on failure) for the callers that read it. An attachment goes as
 * the "file" part of a multipart form; its type number says what it is: 0 = JPEG photo, 1 = PNG
 * image, 2 = M4A audio.
 */
public final class HttpUtils {

	private static final String TAG = "HttpUtils";
	private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

	private HttpUtils() {
	}

	/** Posts the fields as a url-encoded form. */
	public static boolean post(String url, Map<String, String> params) {
		// A success with an empty or missing body still counts as true, since execute returns ""
		// then.
		return execute(url, formBody(params)) != null;
	}

	/** Posts an already url-encoded body and returns the response text. */
	public static String post(String url, String body) {
		// The body is sent exactly as given, so the caller must already have encoded it.
		return execute(url, RequestBody.create(body, FORM));
	}

	public static String postForResponse(String url, String body) {
		return post(url, body);
	}

	public static boolean postForm(String url, Map<String, String> params) {
		return post(url, params);
	}

	public static boolean postParams(String url, Map<String, String> params, byte[] data, int fileType) {
		return execute(url, multipartBody(params, data, fileType)) != null;
	}

	public static boolean postMultipart(String url, Map<String, String> params, byte[] data, int fileType) {
		return postParams(url, params, data, fileType);
	}

	public static boolean postPhoto(String url, Map<String, String> params, byte[] data, int fileType) {
		return postParams(url, params, data, fileType);
	}

	public static boolean uploadForm(String url, Map<String, String> params, byte[] data, int fileType) {
		return postParams(url, params, data, fileType);
	}

	public static boolean uploadProfile(String url, Map<String, String> params, byte[] data, int fileType) {
		return postParams(url, params, data, fileType);
	}

	public static boolean uploadFile(String url, Map<String, String> params, File file, int fileType) {
		MultipartBody.Builder builder = multipart(params);
		// A null or missing file sends the form without a "file" part.
		if (file != null && file.exists()) {
			builder.addFormDataPart("file", file.getName(),
					RequestBody.create(file, MediaType.parse(mimeType(fileType))));
		}
		return execute(url, builder.build()) != null;
	}

	private static RequestBody formBody(Map<String, String> params) {
		FormBody.Builder builder = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Null values go out as empty strings, so the field is still sent instead of
				// dropped.
				builder.add(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
			}
		}
		return builder.build();
	}

	private static MultipartBody.Builder multipart(Map<String, String> params) {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.addFormDataPart(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
			}
		}
		return builder;
	}

	private static RequestBody multipartBody(Map<String, String> params, byte[] data, int fileType) {
		MultipartBody.Builder builder = multipart(params);
		if (data != null) {
			builder.addFormDataPart("file", fileName(fileType),
					RequestBody.create(data, MediaType.parse(mimeType(fileType))));
		}
		// Only when there are neither params nor data does the request fall back to an empty
		// url-encoded form.
		if (params == null || params.isEmpty()) {
			if (data == null) {
				// A multipart body needs one part at least.
				return formBody(params);
			}
		}
		return builder.build();
	}

	private static String mimeType(int fileType) {
		// Any type other than 1 or 2, e.g. 5, is sent as a JPEG named "image.jpg".
		switch (fileType) {
			case 1:
				return "image/png";
			case 2:
				return "audio/mp4";
			default:
				return "image/jpeg";
		}
	}

	private static String fileName(int fileType) {
		switch (fileType) {
			case 1:
				return "image.png";
			case 2:
				return "audio.m4a";
			default:
				return "image.jpg";
		}
	}

	private static OkHttpClient client() {
		OkHttpClient client = EventScribeApplication.getHttpClient();
		// Without the app's client, a new OkHttpClient with its own pools is built for this one
		// call.
		return client != null ? client : new OkHttpClient();
	}

	/** The response text of a successful post, or null. */
	private static String execute(String url, RequestBody body) {
		Request request = new Request.Builder().url(url).post(body).build();
		// execute blocks until the server answers, so it has to run off Android's main thread,
		// where network calls throw NetworkOnMainThreadException.
		try (Response response = client().newCall(request).execute()) {
			// Codes outside 200 to 299 are failures: logged with the code and returned as null.
			if (!response.isSuccessful()) {
				Log.w(TAG, "POST " + url + " answered " + response.code());
				return null;
			}
			// string() reads the whole body before the try block closes the response.
			return response.body() != null ? response.body().string() : "";
		} catch (IOException | IllegalArgumentException e) {
			Log.w(TAG, "POST " + url + " failed", e);
			return null;
		}
	}
}
