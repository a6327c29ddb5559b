/*
 * Declaration order fixes the ordinals, so reordering these constants changes which kind
 * MoreInfoAdapter expands.
 */
package com.velnevio.mydefaultpname.config;

/**
 * Kind of a more-info element, as MoreInfoElement.getInfoElementType works it out. HTML is first:
 * MoreInfoAdapter expands the body only for ordinal 0.
 */
public enum InfoElementTypes {
	HTML,
	Link,
	PDF,
	Action
}
