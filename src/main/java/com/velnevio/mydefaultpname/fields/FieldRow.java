package com.velnevio.mydefaultpname.fields;

/**
 * A single row split on the shared delimiter.
 */
public class FieldRow extends DelimitedFields {

	public FieldRow(final String row) {
		super(row);
	}

	/**
	 * The label at the index: the trimmed field, or an empty string when out of range.
	 */
	public String getLabel(final int idx) {
		return getField(idx);
	}

}
