/*
 * Lombok builds the getter, equals, hashCode and toString over questions; as AccountQuestion keeps
 * identity equality, equal sections must share the same question objects.
 */
package com.velnevio.mydefaultpname.account;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The "account" section of the event JSON: the custom profile questions that the attendee profile
 * screen shows and saves into the account's custom1..custom10 fields. Stays null when the key is
 * missing.
 */
@Getter
@EqualsAndHashCode
@ToString
public class AccountJson {
	List<AccountQuestion> questions;
}
