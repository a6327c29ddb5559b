/*
 * Width and height pair with no setters; Lombok generates the all-arguments constructor, getters,
 * equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
@Getter
public class SlideDimensions {
    private int width;
    private int height;
}
