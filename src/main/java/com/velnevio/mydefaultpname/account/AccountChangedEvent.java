/*
 * Empty marker event; LogoutPopupActivity subscribes to it to end logout.
 */
package com.velnevio.mydefaultpname.account;

public class AccountChangedEvent {

}
