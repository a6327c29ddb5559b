/*
 * Fetches a URL over HTTP and routes the body either to a JSON slide parser or to a SAX XML
 * handler. download builds a client for each call from the application's shared OkHttpClient,
 * adding Stetho and body-level logging interceptors and a 30-second read timeout. A copy of the
 * body is read as text to test for JSON. JSON goes to the SlideParser; anything else is parsed as
 * XML from the original body stream.
 */
package com.velnevio.mydefaultpname.xml.download;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.slideparser.SlideParser;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class HttpXmlDownloader implements Downloader {

	/**
	 * Answers every external entity or DTD lookup with empty input, so the parser reads nothing
	 * from outside the response.
	 */
	private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Copies the response body so its content can be read separately
	 * from the original response.
	 */
	private ResponseBody copyResponse(Response response) {
		ResponseBody responseBody = response.body();
		// Clones the bytes held in the body's source buffer into a new body with the same content
		// type and length, leaving the original body's stream for the XML parse.
		Buffer okioBuffer = responseBody.source().getBuffer().clone();
		return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), okioBuffer);
	}

	/**
	 * Counts text as JSON if it parses as a JSONObject or, failing that, a JSONArray: "[1,2]"
	 * fails the first and passes the second, giving true, while "<news/>" fails both, giving
	 * false.
	 */
	private boolean isJson(String rawMessage){
		try {
			new JSONObject(rawMessage);
			return true;
		} catch(JSONException ex) {
			try {
				new JSONArray(rawMessage);
			} catch(JSONException ex1) {
				return false;
			}
		}

		return true;
	}
	
	@Override
	public boolean download(String url, DefaultHandler xmlHandler, SlideParser slideParser) {
		try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // set your desired log level
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = EventScribeApplication.getHttpClient();

			OkHttpClient.Builder appClient = new OkHttpClient.Builder(client);
			appClient.addInterceptor(new StethoInterceptor());
			appClient.addInterceptor(logging);
			// 30 * 1000 ms gives a 30-second read timeout on the client built for this call.
			appClient.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
			client = new OkHttpClient(appClient);
			
			Request.Builder requestBuilder = new Request.Builder();
			Request request = requestBuilder.url(url).build();

			// Try-with-resources closes the response on every exit, including the returns inside.
			try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {

			// Makes a copy of the response body
			ResponseBody responseBody = Objects.requireNonNull(copyResponse(response));

			String xmlResponse = responseBody.string();

			// A JSON body needs a SlideParser; without one the method logs an error and returns
			// false rather than trying XML.
			if(isJson(xmlResponse)){
				if(slideParser != null) {
					return slideParser.parseSlides(xmlResponse, url);
				}

				String errorMessage = "FATAL ERROR: WebService Requires JSON response handling \n url : " + url;
				timber.log.Timber.e(HttpXmlDownloader.class.getName(), errorMessage);

				return false;
			} else {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xr.setContentHandler(xmlHandler);
				xr.setEntityResolver(EMPTY_ENTITY_RESOLVER);

				// The XML parse reads the original body's stream, not the copy, and true means the
				// parse finished without an exception.
				xr.parse(new InputSource(response.body().byteStream()));

				return true;
			}
			}
		} catch (ParserConfigurationException e) {
			// These four exception types are logged and fall through to return false; other
			// runtime exceptions reach the caller.
			EventUtils.sendLogEntry(e.getMessage());
			timber.log.Timber.d(e.getMessage());
		} catch (IllegalStateException e) {
			EventUtils.sendLogEntry(e.getMessage());
			timber.log.Timber.d(e.getMessage());
		} catch (IOException e) {
			EventUtils.sendLogEntry(e.getMessage());
			timber.log.Timber.d(e.getMessage());
		} catch (SAXException e) {
			EventUtils.sendLogEntry(e.getMessage());
			timber.log.Timber.d(e.getMessage());
		}
		
		return false;
	}
}
