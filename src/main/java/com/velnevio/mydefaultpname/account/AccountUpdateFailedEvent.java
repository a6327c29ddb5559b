/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.velnevio.mydefaultpname.account;

public class AccountUpdateFailedEvent {
}
