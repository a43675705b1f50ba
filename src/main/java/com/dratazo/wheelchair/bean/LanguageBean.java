package com.dratazo.wheelchair.bean;

import java.util.Locale;

/**
 * One entry of the language screen: the language, shown in its own name, selected when it is the
 * current one.
 */
public final class LanguageBean {
    private final Locale locale;
    private boolean selected;

    public LanguageBean(Locale locale, Locale current) {
        this.locale = locale;
        this.selected = locale.getLanguage().equals(current.getLanguage());
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLanguageShowName() {
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
