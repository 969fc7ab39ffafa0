package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.CustomTabEntity;

/** A home tab: one style template of the company (its values keyed by name, e.g. "templateKey"). */
public abstract class HomeTabEntity extends CustomTabEntity {
}
