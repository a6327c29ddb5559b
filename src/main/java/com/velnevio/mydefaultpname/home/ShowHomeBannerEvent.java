/*
 * Empty marker class: an instance carries no data, only its type.
 */
package com.velnevio.mydefaultpname.home;

public class ShowHomeBannerEvent {

}
