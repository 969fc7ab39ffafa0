package com.cytalin.instantmessage.base.utils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers.
 */
public class ObjectUtils {
    /** The elements of list that predicate accepts, in order. */
    public static Collection checkList(Collection list, Predicate predicate) {
        Collection result = new ArrayList(list);
        CollectionUtils.filter(result, predicate);
        return result;
    }
}
