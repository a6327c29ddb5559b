/*
 * Reads Gson integer fields by dispatching on the next token's type: booleans map to 1 and 0 and
 * text is parsed. Integers are written as plain numbers.
 */
package com.velnevio.mydefaultpname.network;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for integers that the server may also send as true/false (1/0) or as text; an empty
 * text reads as no value.
 */
public class IntAsBooleanAdapter extends TypeAdapter<Integer> {

	@Override
	public void write(JsonWriter out, Integer value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			out.value(value);
		}
	}

	@Override
	public Integer read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		switch (token) {
			case NULL:
				in.nextNull();
				return null;
			case BOOLEAN:
				return in.nextBoolean() ? 1 : 0;
			case NUMBER:
				// nextInt throws for a fractional or out-of-range number such as 1.5 or
				// 3000000000.
				return in.nextInt();
			case STRING:
				String text = in.nextString().trim();
				if (text.isEmpty()) {
					return null;
				}
				if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
					// Example: "TRUE" reads as 1 and " false " as 0, since the text was trimmed
					// and compared ignoring case.
					return Boolean.parseBoolean(text) ? 1 : 0;
				}
				try {
					return Integer.parseInt(text);
				} catch (NumberFormatException e) {
					// Wrapping the error keeps it a Gson syntax error, for example for "abc".
					throw new JsonSyntaxException(e);
				}
			default:
				throw new IllegalStateException("Expected an integer but was " + token);
		}
	}
}
