/*
 * Holds a pair of start and end dates and prints them as two DateUtil-formatted dates joined by "
 * to ". The constructor neither checks nor orders the two dates, and there are no setters.
 */
package com.jalvolio.report;

import com.jalvolio.util.DateUtil;

import java.util.Date;

public class DateRange {
    private Date _from;
    private Date _to;

    public DateRange(Date from, Date to) {
        _from = from;
        _to = to;
    }

    public Date getFrom() {
        return _from;
    }

    public Date getTo() {
        return _to;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(DateUtil.formatDate(_from));
        sb.append(" to ");
        sb.append(DateUtil.formatDate(_to));
        return sb.toString();
    }
}
