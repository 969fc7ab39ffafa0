package com.cytalin.instantmessage.base.utils;

/**
 * Finds resources by name.
 */
public class ResourceUtil {

    /** The id named name in an R class (R.drawable.class, ...), or 0 when there is none. */
    public static int getResourceIdByName(Class<?> rClass, String name) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
