package com.cytalin.unificationapilibrary.card.entity;

/** Whether a section of a card's detail screen is open, kept on the device per card and section. */
public class CardExpandStatusEntity {
    private String keyId;
    private String cardId;
    private String section;
    private boolean expand;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
