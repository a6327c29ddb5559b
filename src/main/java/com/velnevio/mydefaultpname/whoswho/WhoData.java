/*
 * Holds one person's directory record. ORMLite annotations map each field to a named column, and
 * Lombok @Data generates the accessors, equals, hashCode and toString. The helper methods read
 * only through the generated getters. One keeps the ten custom slots that have text, and another
 * looks up a value by column name for a fixed subset of columns. The addedToContacts flag has no
 * column and is excluded from equality and toString, so it lives only in memory.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@SuppressWarnings("serial")
public class WhoData implements Serializable {
    /** Internal objects **/
    @DatabaseField(id=true, columnName="id")
    private String whoID;

    @DatabaseField(columnName="appEventID")
    private String appEventId;

    @DatabaseField(columnName="firstName")
    private String whoFN;

    @DatabaseField(columnName="middleInitial")
    private String whoMI;

    @DatabaseField(columnName="lastName")
    private String whoLN;

    @DatabaseField(columnName="suffix")
    private String whoSU;

    @DatabaseField(columnName="credentials")
    private String whoCR;

    @DatabaseField(columnName="position")
    private String whoPO;

    @DatabaseField(columnName="organization")
    private String whoORG;

    @DatabaseField(columnName="email")
    private String whoEmail;

    @DatabaseField(columnName="specialty")
    private String whoSpecialty;

    @DatabaseField(columnName="photo")
    private String whoPhoto;

    @DatabaseField(columnName="c1")
    private String whoC1;

    @DatabaseField(columnName="c2")
    private String whoC2;

    @DatabaseField(columnName="c3")
    private String whoC3;

    @DatabaseField(columnName="c4")
    private String whoC4;

    @DatabaseField(columnName="c5")
    private String whoC5;

    @DatabaseField(columnName="c6")
    private String whoC6;

    @DatabaseField(columnName="c7")
    private String whoC7;

    @DatabaseField(columnName="c8")
    private String whoC8;

    @DatabaseField(columnName="c9")
    private String whoC9;

    @DatabaseField(columnName="c10")
    private String whoC10;

    @DatabaseField(columnName="address1")
    private String whoAdd1;

    @DatabaseField(columnName="address2")
    private String whoAdd2;

    @DatabaseField(columnName="address3")
    private String whoAdd3;

    @DatabaseField(columnName="city")
    private String whoCity;

    @DatabaseField(columnName="state")
    private String whoST;

    @DatabaseField(columnName="zip")
    private String whoZip;

    @DatabaseField(columnName="country")
    private String whoCountry;

    @DatabaseField(columnName="bio")
    private String whoBio;

    @DatabaseField(columnName="telephone")
    private String whoTel;

    @DatabaseField(columnName="cell")
    private String whoCell;


    /**  IM Fields **/
    @DatabaseField(columnName="linkedIn")
    private String whoLI;

    @DatabaseField(columnName="facebook")
    private String whoFB;

    @DatabaseField(columnName="twitter")
    private String whoTW;

    /**
     * Stored as text with a column default of "0" rather than as a boolean; isBookmarked decides
     * how that text is read.
     */
    @DatabaseField(columnName="bookmarked", defaultValue="0")
    private String bookmarked = null;

    /**  Non persisted fields **/
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private Boolean addedToContacts = Boolean.FALSE;


    /**
     * EventUtils.isTruthyString receives the raw getter value, including null when the field was
     * never set.
     */
    public boolean isBookmarked(){
    	return EventUtils.isTruthyString(getBookmarked());
    }

	public List<String> getWhoWhosCustomFields() {
    	// The slots are listed in order c1 to c10, and empty ones are dropped, so positions shift:
    	// c1="A", c2=null, c3="B" yields ["A","B"].
    	final List<String> aList = Arrays.asList(getWhoC1(), getWhoC2(), getWhoC3(), getWhoC4(), getWhoC5(), getWhoC6(), getWhoC7(), getWhoC8(), getWhoC9(), getWhoC10());
		// A fresh ArrayList is built on each call, so callers can change the returned list without
		// touching this record.
		final List<String> bList = new ArrayList<String>();
    	for (String str : aList) {
			if (EventUtils.hasText(str)) {
				bList.add(str);
			}
		}
		return bList;
	}

	/**
	 * Keys are the annotation column names, not the Java field names. A name outside the cases,
	 * such as "email", throws, and a null name fails at the switch with NullPointerException.
	 */
	public String getCol(String colName) {
		switch (colName) {
			case "city":
				return getWhoCity();
			case "state":
				return getWhoST();
			case "country":
				return getWhoCountry();
			case "credentials":
				return getWhoCR();
			case "organization":
				return getWhoORG();
			case "c1":
				return getWhoC1();
			case "c2":
				return getWhoC2();
			case "c3":
				return getWhoC3();
			case "c4":
				return getWhoC4();
			case "c5":
				return getWhoC5();
			case "c6":
				return getWhoC6();
			case "c7":
				return getWhoC7();
			case "c8":
				return getWhoC8();
			case "c9":
				return getWhoC9();
			case "c10":
				return getWhoC10();
		}
		throw new IllegalArgumentException("Column not mapped: " + colName);
	}
}
