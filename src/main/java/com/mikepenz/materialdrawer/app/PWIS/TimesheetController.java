/*
 * Static helpers over the TIMESHEET table: inserts from server JSON, inserts of entries built on
 * the device, reading all rows back, and pruning rows by staff code or by date. Callers own the
 * SQLiteDatabase. Methods that catch exceptions print them and report failure through a boolean or
 * an empty list rather than throwing.
 */
package com.mikepenz.materialdrawer.app.PWIS;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mikepenz.materialdrawer.app.Model.TimeSheetElement;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesheetController {
	
	
	/**
	 * Returns true unless execSQL throws.
	 */
	public static boolean clearEntireTable(SQLiteDatabase db){
		boolean thanhcong = true;
		try{			
			db.execSQL("DELETE FROM TIMESHEET;");
		}catch(Exception e){			
			thanhcong = false;
			e.printStackTrace();
		}		
		return thanhcong;
	}
	
	/**
	 * TIME_CHECK is Time_Check, then two spaces, then Date_Check, so "t" and "d" give "t  d".
	 * Because TIME_CHECK is the primary key, adding the date keeps the same time on different
	 * dates distinct. A missing key throws JSONException to the caller, and a repeated time and
	 * date pair makes execSQL throw.
	 */
	public static void insertJSON(SQLiteDatabase db, JSONObject productJsonObj)
			throws Exception, JSONException {
		String query = "INSERT INTO TIMESHEET VALUES(?,?,?,?)";
		db.execSQL(query, new Object[]{
				productJsonObj.get("Time_Check").toString() + "  " +
				productJsonObj.get("Date_Check").toString(),
				productJsonObj.get("Type").toString(),
				productJsonObj.get("Date_Check").toString(),
				productJsonObj.get("Code_Staff").toString()});
	}
	
	
	/**
	 * Columns are bound in table order. String.valueOf turns a null field into the text "null"
	 * rather than SQL NULL.
	 */
	public static void insertlocal(SQLiteDatabase db, TimeSheetElement element){
		String query = "INSERT INTO TIMESHEET VALUES(?,?,?,?)";
		db.execSQL(query, new Object[]{
				String.valueOf(element.timecheck),
				String.valueOf(element.type),
				String.valueOf(element.datecheck),
				String.valueOf(element.staffcode)});
	}
	
	
	/**
	 * The count check keeps the loop off an empty cursor, and do/while is used because moveToFirst
	 * has already placed the cursor on row one. The result is an empty list for an empty table or
	 * after an exception, never null.
	 */
	public static ArrayList<TimeSheetElement> getallElement(SQLiteDatabase db){
		ArrayList<TimeSheetElement> listElement = new ArrayList<TimeSheetElement>();
		Cursor prod;
		try{
			String query="SELECT * from TIMESHEET";
			prod=db.rawQuery(query, null);	
			if(prod.getCount()>0){
				prod.moveToFirst();
				do{
					TimeSheetElement element = new TimeSheetElement();
					element.timecheck = prod.getString(prod.getColumnIndex("TIME_CHECK"));
					element.type = prod.getString(prod.getColumnIndex("TYPE"));
					element.datecheck = prod.getString(prod.getColumnIndex("DATE_CHECK"));
					element.staffcode = prod.getString(prod.getColumnIndex("STAFF_CODE"));
					listElement.add(element);
				}while (prod.moveToNext());	
				prod.close();
			}else{
				prod.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	    return listElement;
	}
	
	
	/**
	 * Keeps only the rows of the given staff code. It returns false only when execSQL throws, and
	 * a null staffcode is compared as the text "null".
	 */
	public static boolean clearDataNotOwnStaff(SQLiteDatabase db, String staffcode){
		boolean thanhcong = true;
		try{			
			db.execSQL("DELETE FROM TIMESHEET where STAFF_CODE <> ?;", new Object[]{String.valueOf(staffcode)});
		}catch(Exception e){			
			thanhcong = false;
			e.printStackTrace();
		}		
		return thanhcong;
	}
	
	/**
	 * Keeps only rows whose DATE_CHECK exactly equals the text before the first space of
	 * logindate, so both must use the same date layout. A null logindate is caught and gives
	 * false.
	 */
	public static boolean clearDataYesterday(SQLiteDatabase db, String logindate){
		boolean thanhcong = false;
		try{
			String ngay = logindate.split(" ")[0].toString();
			db.execSQL("DELETE FROM TIMESHEET where DATE_CHECK <> ?;", new Object[]{ngay});
			thanhcong = true;
		}catch(Exception e){			
			e.printStackTrace();
		}
		return thanhcong;
	}
}
