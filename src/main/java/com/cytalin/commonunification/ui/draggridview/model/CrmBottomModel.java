package com.cytalin.commonunification.ui.draggridview.model;

/**
 * One tab of the home bottom bar: its name, route, icons for the normal and selected state, the
 * screen it hosts (null when that screen is not in the app) and its text colours.
 */
public class CrmBottomModel {
    private String name;
    private String routeName;
    private int iconNormal;
    private int iconSelect;
    private boolean isStar;
    private Class cls;
    private boolean isAroundTab;
    private boolean select;
    private int normalTxtColor;
    private int pressedTxtColor;

    public CrmBottomModel(String name, String routeName, int iconNormal, int iconSelect, boolean isStar, Class cls, boolean isAroundTab) {
        this.name = name;
        this.routeName = routeName;
        this.iconNormal = iconNormal;
        this.iconSelect = iconSelect;
        this.isStar = isStar;
        this.cls = cls;
        this.isAroundTab = isAroundTab;
    }

    public String getName() {
        return name;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconSelect() {
        return iconSelect;
    }

    public Class getCls() {
        return cls;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getNormalTxtColor() {
        return normalTxtColor;
    }

    public void setNormalTxtColor(int normalTxtColor) {
        this.normalTxtColor = normalTxtColor;
    }

    public int getPressedTxtColor() {
        return pressedTxtColor;
    }

    public void setPressedTxtColor(int pressedTxtColor) {
        this.pressedTxtColor = pressedTxtColor;
    }
}
