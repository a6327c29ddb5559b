/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnevio.mydefaultpname.container;

public class ContainerPlaceholder {
}
