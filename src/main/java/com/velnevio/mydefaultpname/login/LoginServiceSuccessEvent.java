/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.velnevio.mydefaultpname.login;

public class LoginServiceSuccessEvent {
}
