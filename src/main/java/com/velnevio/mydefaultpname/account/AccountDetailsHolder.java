/*
 * Wraps one AccountDetails reference fixed at construction and returns it unchanged from
 * getDetails.
 */
package com.velnevio.mydefaultpname.account;

public class AccountDetailsHolder {

	private final AccountDetails details;
	
	public AccountDetailsHolder(AccountDetails details) {
		super();
		this.details = details;
	}

	public AccountDetails getDetails() {
		return details;
	}

}
