/*
 * Holds one entry of an option list. There are two constructor families: an int type, or a String
 * optionType, each with an optional payload object. The field the chosen family leaves unset keeps
 * its default, 0 or null.
 */
package com.cytalin.unificationmanagement.library.customview;

/** One option of an option list: icon, title, a numeric type or a string option type, and a payload. */
public class FunctionItem {
    private int icon;
    private String title;
    private int type;
    private String optionType;
    private Object object;

    public FunctionItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public FunctionItem(int icon, String title, int type, Object object) {
        this(icon, title, type);
        this.object = object;
    }

    /**
     * With this family, getType() returns 0, so callers using string option types should switch on
     * getOptionType().
     */
    public FunctionItem(int icon, String title, String optionType) {
        this.icon = icon;
        this.title = title;
        this.optionType = optionType;
    }

    public FunctionItem(int icon, String title, String optionType, Object object) {
        this(icon, title, optionType);
        this.object = object;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title is the only field that can change after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getOptionType() {
        return optionType;
    }

    public Object getObject() {
        return object;
    }
}
