// Stand-in for NCalendar's OnMonthCalendarChangedListener (com.necer.ncalendar): told the selected date.
package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(LocalDate date);
}
