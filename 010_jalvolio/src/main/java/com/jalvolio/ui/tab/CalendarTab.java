/*
 * Shows a month calendar as the tab's content and fills it with items supplied by the subclass.
 * The calendar starts at the current date in the wide size. Its items are loaded for the date
 * range it shows before the tab registers as its action listener. Every later calendar action
 * reloads items for whatever range the calendar then shows.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.calendar.CalendarItem;
import com.jalvolio.ui.calendar.MonthCalendar;
import com.jalvolio.ui.misc.Size;

import java.util.ArrayList;
import java.util.Date;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public abstract class CalendarTab extends BaseTab implements BaseActionListener
{
    public CalendarTab(BusinessObjectDefinition<? extends Persistent> bod)
    {
       super(bod);
    }

    @Override
    protected Component createContent()
    {
        MonthCalendar monthCal = new MonthCalendar(new Date(), Size.WIDE);
        refreshCalendar(monthCal);
        monthCal.addActionListener(this);
        return monthCal;
    }

    /**
     * Called with the calendar's current first and last shown dates, both when it is built and
     * after each of its actions.
     */
    protected abstract ArrayList<CalendarItem> getCalendarItems(Date fromDate, Date endDate);
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        refreshCalendar((MonthCalendar)getContent());
    }
    
    private void refreshCalendar(MonthCalendar monthCal)
    {
        Date fromDate = monthCal.getFromDate();
        Date endDate = monthCal.getEndDate();
        
        monthCal.setCalendarItems(getCalendarItems(fromDate, endDate));    	
    }
}
