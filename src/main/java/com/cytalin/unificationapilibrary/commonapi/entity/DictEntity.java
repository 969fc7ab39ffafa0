package com.cytalin.unificationapilibrary.commonapi.entity;

import java.io.Serializable;

/**
 * A dictionary entry: the label shown and the value stored.
 */
public class DictEntity implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String domainGatewayUrl;

    /** Whether the row is the chosen one in a list (the date filter keeps it on the entries). */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDomainGatewayUrl() {
        return domainGatewayUrl;
    }

    public void setDomainGatewayUrl(String domainGatewayUrl) {
        this.domainGatewayUrl = domainGatewayUrl;
    }
}
