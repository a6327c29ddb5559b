package com.velnevio.mydefaultpname.fields;

/**
 * A single row split on the shared delimiter.
 */
public class FieldRow extends DelimitedFields {

	public FieldRow(final String row) {
		super(row);
	}

	/** The label at the index; "" when the row has none there. */
	public String getLabel(final int idx) {
		return getField(idx);
	}

}
