/*
 * Wraps a whole data string split into fields on the "@@@" separator.
 */
package com.velnevio.mydefaultpname.fields;

public class FieldTable extends DelimitedFields {
	public FieldTable(final String data) {
		super(data);
	}
}
