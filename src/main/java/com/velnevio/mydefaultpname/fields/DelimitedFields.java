/*
 * Splits a row on the literal "@@@" separator and returns each field trimmed by index, or an empty
 * string for any index out of range.
 */
package com.velnevio.mydefaultpname.fields;

/**
 * Represents a delimited line of data.
 * 
 */
public class DelimitedFields {
	protected String[] fields = null;

	public DelimitedFields(final String row) {
		fields = row.split("@@@");
	}

	public String getField(final int idx) {
		try {
			return fields[idx].trim();
		} catch(Exception e) {
			return "";
		}
	}
}
