package com.velnevio.mydefaultpname.fields;

/**
 * A single row split on the shared delimiter.
 */
public class FieldRow extends DelimitedFields {

	public FieldRow(final String row) {
		super(row);
	}

	/** The label at the index (the config's labels row is one row of fields). */
	public String getLabel(final int idx) {
		return getField(idx);
	}

	public String getAcronym(final int idx) {
		return getField(idx);
	}

}
