/*
 * One page of session rows: list plus pageNum, pageSize, pages and total as ints, which read 0
 * when absent. There are no setters, so the values come from the parsed ImRecordDataResponse.
 */
package com.cytalin.unificationapilibrary.im.record.entity;

import java.io.Serializable;
import java.util.List;

/** One page of chat sessions: the rows and the paging counters. */
public class ImRecordDataEntity implements Serializable {
    private List<ImRecord> list;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;

    public List<ImRecord> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
