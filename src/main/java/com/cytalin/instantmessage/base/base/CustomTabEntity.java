package com.cytalin.instantmessage.base.base;

/**
 * A tab or action-bar entry: its title (given by the subclass), id, icon and an optional value.
 */
public abstract class CustomTabEntity {
    private String tabId;
    private int iconResource;
    private Object value;

    public abstract String getTabTitle();

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private final java.util.Map<String, Object> values = new java.util.HashMap<>();

    /** A named value of the tab (e.g. a home tab's "templateKey"), or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    private boolean showDelFlag;

    /** Whether the tab shows a drop-down arrow (where the tab row has a right-view listener). */
    private boolean showXialaFlag = true;

    public boolean isShowXialaFlag() {
        return showXialaFlag;
    }

    public void setShowXialaFlag(boolean showXialaFlag) {
        this.showXialaFlag = showXialaFlag;
    }

    public boolean isShowDelFlag() {
        return showDelFlag;
    }

    public void setShowDelFlag(boolean showDelFlag) {
        this.showDelFlag = showDelFlag;
    }

    /** The tab title's colour ("#rrggbb"), kept among the values. */
    public void setTabTitleColor(String color) {
        setValue("tabTitleColor", color);
    }
}
