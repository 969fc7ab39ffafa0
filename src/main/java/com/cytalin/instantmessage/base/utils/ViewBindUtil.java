/*
 * Binds the View fields of target by reflection, walking target's class and each superclass below
 * Object. For each field of a View type, it looks up an id resource with the field's exact name in
 * the app's package and sets the field to root's view of that id.
 */
package com.cytalin.instantmessage.base.utils;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills a screen's or dialog's View fields from the layout: each field takes the view whose id has
 * the field's name.
 */
public class ViewBindUtil {

    public static void bindViews(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
                View view = id == 0 ? null : root.findViewById(id);
                // When the view is missing or is of another class, the field keeps its old value.
                if (view != null && field.getType().isInstance(view)) {
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        LogUtils.paintE(true, e.getMessage(), ViewBindUtil.class);
                    }
                }
            }
        }
    }
}
