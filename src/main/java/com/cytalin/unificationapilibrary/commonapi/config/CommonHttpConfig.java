/*
 * Holds two paths for the mobile index template data; the second is the first with /new appended.
 */
package com.cytalin.unificationapilibrary.commonapi.config;

/** Paths of the business gateway's calls. */
public class CommonHttpConfig {
    public static final String COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA = "/basic/auth/index/template/mobile/data";
    public static final String COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA_NEW = "/basic/auth/index/template/mobile/data/new";
}
