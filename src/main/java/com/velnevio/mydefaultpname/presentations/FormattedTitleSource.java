package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.interfaces.StringResolver;

/**
 * StringResolver that uses configuration to conditionally apply a prefix to the
 * title, or to not include a prefix.
 */
public class FormattedTitleSource implements StringResolver {
    private String numberStyle;
    private final boolean enabled;

    public FormattedTitleSource(String numberStyle, boolean enabled) {
        this.numberStyle = numberStyle;
        this.enabled = enabled;
    }

    @Override
    public String resolve(String number, String title) {
        // A blank or missing number, or a disabled source, always yields the bare title; no
        // separators are added.
        if (enabled && EventUtils.hasValue(number)) {
            // Style "1" gives "(12) Keynote", "2" gives "12. Keynote", and any other value, null
            // included, gives "Keynote (12)".
            if ("1".equals(numberStyle)) {
                // (Number) Title
                return String.format("(%s) %s", number, title);
            }
            if ("2".equals(numberStyle)) {
                // Number. Title
                return String.format("%s. %s", number, title);
            }

            // Title (Number)
            return String.format("%s (%s)", title, number);
        } else {
            return title;
        }
    }
}
