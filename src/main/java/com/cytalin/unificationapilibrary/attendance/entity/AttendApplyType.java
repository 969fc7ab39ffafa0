/*
 * Describes one kind of attendance application as plain data; callers can set the id and the name,
 * but definitionCode has only a getter.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

/** A kind of attendance application (overtime, leave, ...): its form is chosen by definitionCode. */
public class AttendApplyType {
    private String definitionId;
    /**
     * No setter exists, so this keeps whatever value the object was given when it was built.
     */
    private String definitionCode;
    private String definitionName;

    public String getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public String getDefinitionCode() {
        return definitionCode;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }
}
