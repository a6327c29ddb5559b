/*
 * Wraps the JVM's default SAX factory so every parser it hands out is namespace aware unless a
 * caller turns that off. Settings made on this factory are copied to the wrapped one at each
 * newSAXParser call, while features pass straight through to the wrapped factory.
 */
package com.velnevio.stsevents.host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Part of the host: Android's SAXParserFactory reports element local names by default (its parser processes
 * namespaces unless told otherwise), while the JVM's, which Robolectric hands out, does not. The app's SAX
 * handlers read local names, so tests and runs use this factory (system property
 * javax.xml.parsers.SAXParserFactory, set in pom.xml), which is the JVM's parser with Android's default.
 */
public class AndroidSaxParserFactory extends SAXParserFactory {
    private final SAXParserFactory parsers = SAXParserFactory.newDefaultInstance();

    public AndroidSaxParserFactory() {
        // The flag is set on this factory, not on the wrapped one, so a later
        // setNamespaceAware(false) on this factory still wins when newSAXParser copies it across.
        setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, org.xml.sax.SAXException {
        parsers.setNamespaceAware(isNamespaceAware());
        parsers.setValidating(isValidating());
        return parsers.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        parsers.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return parsers.getFeature(name);
    }
}
