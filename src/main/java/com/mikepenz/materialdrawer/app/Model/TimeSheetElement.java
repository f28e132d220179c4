/*
 * Carries one TIMESHEET row (check time, type, check date and staff code) between
 * TimesheetController and its callers.
 */
package com.mikepenz.materialdrawer.app.Model;

public class TimeSheetElement {
	public String timecheck;
	public String type;
	public String datecheck;
	public String staffcode;
}
