package com.vallenix.android.business.sales_view.group.subpage.calendar;

/** The calendar sub-page's service on the lecture API, built by CalendarPageRouter. */
public interface CalendarEntry {
}
