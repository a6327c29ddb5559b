/*
 * Supplies the network stage for the image loader. Each image URI becomes a synchronous OkHttp
 * GET, run through Firebase Performance's wrapper. A successful response body is returned as a
 * buffered stream tagged with its content length. A non-success response closes the body and is
 * raised as an IOException carrying the status code and URL.
 */
package com.velnevio.mydefaultpname.images.uil;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implementation of {@link BaseImageDownloader} using {@link OkHttpClient}.
 */
public class OkHttpImageDownloader extends BaseImageDownloader {

	private final OkHttpClient httpClient;

	public OkHttpImageDownloader(Context context, OkHttpClient httpClient) {
		super(context);
		this.httpClient = httpClient;
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		Request.Builder request = new Request.Builder();
		request.url(imageUri);
		Request r = request.build();
		Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(r));
		if (!response.isSuccessful()) {
			response.body().close();
			throw new IOException(new StringBuilder("Image request failed with response code ").append(response.code())
					     						.append("\nURL: ").append(imageUri).toString());
		}

		InputStream is = response.body().byteStream();
		long contentLength = response.body().contentLength();
		// The body stream is wrapped in a 32 KB buffer. OkHttp reports -1 when no length is sent,
		// and the int cast keeps that -1.
		return new ContentLengthInputStream(new BufferedInputStream(is, 32 * 1024), (int) contentLength);
	}
}
