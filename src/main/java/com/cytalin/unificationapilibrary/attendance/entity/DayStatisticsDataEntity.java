package com.cytalin.unificationapilibrary.attendance.entity;

import java.util.List;

/** A day's statistics of an attendance group: the counts and the earliest and latest arrivals. */
public class DayStatisticsDataEntity {
    public DayStatistic statistics;
    public List<MemStatisticEntity> earlyRank;
    public List<MemStatisticEntity> laterRank;
}
