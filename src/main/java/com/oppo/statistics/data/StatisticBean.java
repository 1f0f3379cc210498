package com.oppo.statistics.data;

/**
 * A statistic record; the data type selects its table, its upload request and its strategy entry.
 */
public interface StatisticBean {
    int getDataType();
}
