/*
 * Downloads a zipped response and feeds one archive entry to a SAX handler. download fetches with
 * the application's shared OkHttpClient unchanged and wraps the body stream in a ZipInputStream.
 * It walks the entries until a name matches, then parses only that entry's bytes, with the handler
 * also receiving DTD and error events.
 */
package com.velnevio.mydefaultpname.xml.download;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.slideparser.SlideParser;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ZipXmlDownloader implements Downloader {

	/**
	 * Every external entity resolves to empty input, so nothing outside the entry is read.
	 */
	private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	@Override
	public boolean download(String url, DefaultHandler xmlHandler, SlideParser slideParserHandler) {
		Response response = null;
		try {
			OkHttpClient client = EventScribeApplication.getHttpClient();
			
			Request.Builder requestBuilder = new Request.Builder();
			Request request = requestBuilder.url(url).build();

			response = FirebasePerfOkHttpClient.execute(client.newCall(request));

			// The parser is built before any entry is read, and an XMLReader is taken from it only
			// when a matching entry appears.
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			
			InputStream is = response.body().byteStream();
			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry ze;
			
			// Parses only the first .xml, .txt or "abc" entry of the archive
			while( (ze = zis.getNextEntry()) != null)
			{
				// Names match by suffix for .xml and .txt but exactly for "abc", so an entry named
				// "dir/abc" does not match.
				if(ze.getName().endsWith(".xml") || ze.getName().endsWith(".txt") || ze.getName().equals("abc"))
				{
					XMLReader xr = sp.getXMLReader();
					xr.setContentHandler(xmlHandler);
					xr.setDTDHandler(xmlHandler);
					xr.setErrorHandler(xmlHandler);
					xr.setEntityResolver(EMPTY_ENTITY_RESOLVER);
					// Passing zis gives the parser only the current entry's bytes, ending at the
					// entry boundary.
					xr.parse(new InputSource(zis));
					break;
				}
			}
			return true;
		} catch (ParserConfigurationException e) {
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		} catch (SAXException e) {
		} finally {
			if (response != null) {
				response.close();
			}
		}
		// Failures are swallowed without logging; the response is closed in the finally block.
		return false;
	}
	
}
