/*
 * Immutable pairing of a parsed AccountResult with a token string, which getEventId returns
 * unchanged.
 */
package com.velnevio.mydefaultpname.account;

public class AccountEvent {

	private final AccountResult parser;
	private final String token;
	
	public AccountEvent(AccountResult parser, String token) {
		this.parser = parser;
		this.token = token;
	}

	public AccountResult getAccount() {
		return parser;
	}

	public String getEventId() {
		return token;
	}
	
}
