/*
 * Lombok adds only getters and toString; with package-private fields and no setters, values are
 * written only from this package or by reflection. questionType is a plain int, so a value outside
 * 0 to 4 is not rejected here.
 */
package com.velnevio.mydefaultpname.account;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * One custom profile question of the event JSON's "account" section. questionField names the
 * account field the answer goes to (custom1..custom10); questionType is 0 short answer, 1 number
 * only, 2 long answer, 3 multiple choice, 4 checkboxes; questionAnswers are the choices of types 3
 * and 4. Equality is identity: the profile screen tags each answer view with its question and
 * finds it again by that tag.
 */
@Getter
@ToString
public class AccountQuestion {
	String questionText;
	String questionField;
	int questionType;
	boolean fieldRequired;
	List<String> questionAnswers;
}
