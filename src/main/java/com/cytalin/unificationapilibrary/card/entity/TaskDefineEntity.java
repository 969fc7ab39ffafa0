package com.cytalin.unificationapilibrary.card.entity;

/** The task define of a scene: the define a new card is made from. */
public class TaskDefineEntity {
    private String taskDefineId;

    public String getTaskDefineId() {
        return taskDefineId;
    }
}
