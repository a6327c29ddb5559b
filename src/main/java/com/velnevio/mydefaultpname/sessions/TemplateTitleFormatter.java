/*
 * Builds a display title by filling a template's NUMBER and TITLE markers. It falls back to the
 * bare title when the template is empty, lacks either marker, or the number is empty or "0". For
 * example, the template "NUMBER. TITLE" with number "3" and title "Intro" gives "3. Intro".
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.interfaces.StringResolver;

public class TemplateTitleFormatter implements StringResolver {

    private final String template;
    private boolean hasPlaceholders;

    public TemplateTitleFormatter(String template) {
        this.template = template;
        // Computed once, since the template never changes after construction.
        hasPlaceholders = DefaultValues.isNotEmpty(template) && template.contains("NUMBER") && template.contains("TITLE");
    }

    @Override
    public String resolve(String number, String title) {
        if (!DefaultValues.isNotEmpty(template)) {
            return title;
        }
        boolean showNumber = DefaultValues.isNotEmpty(number) && !"0".equals(number) && hasPlaceholders;
        if (showNumber) {
            return template.replace("NUMBER", number).replace("TITLE", title);
        }
        return title;
    }
}
