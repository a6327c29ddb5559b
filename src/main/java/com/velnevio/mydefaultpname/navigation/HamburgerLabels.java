/*
 * A DelimitedFields built from the hamburger-label string; it inherits all field parsing
 * unchanged.
 */
package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.fields.DelimitedFields;

public class HamburgerLabels extends DelimitedFields {
    public HamburgerLabels(String customLabels) {
        super(customLabels);
    }
}
