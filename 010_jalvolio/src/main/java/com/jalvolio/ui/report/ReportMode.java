/*
 * Contexts in which a report is executed.
 */
package com.jalvolio.ui.report;

public enum ReportMode {
    COMPOSITE_DRILLDOWN,
    DASHLET,
    JOB,
    NORMAL,
    TEST,
    UTILITY
}
