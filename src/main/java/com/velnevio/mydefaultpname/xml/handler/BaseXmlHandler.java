package com.velnevio.mydefaultpname.xml.handler;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.exceptions.ReflectionCalledException;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.lang.reflect.Method;
import java.util.Objects;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Base class for all SAX-based xml handlers. Provides basic behaviors, such 
 * as capturing characters encountered by the parser. Also implements some common 
 * calls so they do not need to be implemented in each individual method. 
 */
public class BaseXmlHandler extends DefaultHandler {
	protected Context context = null;
	protected EventDatabaseHelper settings = null;
    protected Conference conference = null;
    
    protected StringBuffer text;

	public BaseXmlHandler(Context context) {
		super();
		this.context = context;
		settings = null;
		conference = null;

	}

	public BaseXmlHandler(Context context, Conference conference) {
		super();
		this.context = context;
		settings = null;
		this.conference = null;

		this.conference = conference;
	}
	
	/** Reports the reflective call, then sets the value decoded through the matching setter. */
	protected void setField(Object data, String key, String value){
		new ReflectionCalledException(String.format("%s data with name: %s", data.getClass().getSimpleName(), key));
		invokeSetter(data, key, value, true);
	}

	protected void invokeSetter(Object data, String key, String value, boolean decode){
		// Capitalizes the first letter to build the setter name, so "title" finds setTitle; an
		// empty key throws before the try.
		String key2 = Character.toUpperCase(key.charAt(0))+key.substring(1,key.length());
		try{
			// Only setters declared on the exact class taking one String are found; any failure is
			// silently ignored.
			Method method = data.getClass().getDeclaredMethod("set"+key2, new Class[]{String.class});
			if (decode) {
				method.invoke(data, ShareUtils.decodeBase64Safe(value));
			} else {
				method.invoke(data, value);
			}
		}catch (Exception e) {}
	}

	/**
	 * Each chunk is trimmed before appending, so whitespace between chunks of one text node is
	 * dropped.
	 */
	public void characters(char ch[], int start, int length) {
		String s = new String(ch, start, length).trim();
		text.append(s);
	}

	public void endDocument() throws SAXException {
		// Fails if startDocument was never called, since settings is only set there.
		Objects.requireNonNull(settings);
	}
	
	@Override
	public void startDocument() throws SAXException {
		text = new StringBuffer();
		// Subclasses overriding startDocument must call super so settings gets assigned.
		settings = EventDatabaseHelper.getInstance(context);
	}
}
