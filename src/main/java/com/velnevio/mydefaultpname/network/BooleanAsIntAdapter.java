/*
 * Converts between JSON and Boolean for Gson. It reads the next token's type first and chooses a
 * conversion for each type, so one field accepts the server's mixed encodings.
 */
package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for booleans that the server sends as 1/0, "1"/"0", "true"/"false" or true/false;
 * booleans are written as 1 or 0.
 */
public class BooleanAsIntAdapter extends TypeAdapter<Boolean> {

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			out.value(value ? 1 : 0);
		}
	}

	@Override
	public Boolean read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		switch (token) {
			case NULL:
				in.nextNull();
				return null;
			case BOOLEAN:
				return in.nextBoolean();
			case NUMBER:
				// Any nonzero number is true, so 2 or 0.5 read as true; nextDouble also accepts
				// integer tokens.
				return in.nextDouble() != 0;
			case STRING:
				String text = in.nextString().trim();
				// Any other text, such as "yes" or an empty string, reads as false rather than
				// failing.
				return "1".equals(text) || "true".equalsIgnoreCase(text);
			default:
				throw new IllegalStateException("Expected a boolean but was " + token);
		}
	}
}
