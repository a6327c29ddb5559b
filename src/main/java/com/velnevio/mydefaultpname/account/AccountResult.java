/*
 * Splits a "@@@"-delimited response into fields. A well-formed response has exactly five fields:
 * field 0 is the validity flag, field 2 the login flag and field 3 the message.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.DefaultValues;

public class AccountResult {

	private String[] parts = null;
	
	public AccountResult(String accountData) {
		parts = accountData.split("@@@");
	}

	public String getMessage() {
		// This method does not check the length, so the response must have at least four fields.
		return parts[3];
	}
	
	public boolean isValid() {
		return parts.length==5 && DefaultValues.isTruthyString(parts[0]);
	}

	public boolean isLoggedIn() {
		return parts.length==5 && DefaultValues.isTruthyString(parts[2]);
	}

}
