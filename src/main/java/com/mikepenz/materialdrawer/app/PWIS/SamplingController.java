/*
 * Static helpers over the SAMPLING table: they delete all rows or rows from other dates, insert
 * one row built from a server JSON object, and look up one row by phone number. Every method takes
 * an SQLiteDatabase that the caller has already opened and never closes it; only cursors opened
 * here are closed.
 */
package com.mikepenz.materialdrawer.app.PWIS;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Functions;

import org.json.JSONException;
import org.json.JSONObject;

public class SamplingController {
	
	/**
	 * Returns true unless execSQL throws; in that case the exception is printed and swallowed.
	 */
	public static boolean clearEntireTable(SQLiteDatabase db){
		boolean thanhcong = true;
		try{			
			db.execSQL("DELETE FROM SAMPLING;");
		}catch(Exception e){			
			thanhcong = false;
			e.printStackTrace();
		}		
		return thanhcong;
	}
	
	/**
	 * The date part is the text before the first space of logindate, or the whole string if there
	 * is no space. A null logindate throws NullPointerException, which is caught and gives false.
	 */
	public static boolean clearEntireTableYesterday(SQLiteDatabase db, String logindate){
		boolean thanhcong = false;
		try{
			String ngay = logindate.split(" ")[0].toString();
			Functions.getDate();
			db.execSQL("DELETE FROM SAMPLING where DATE_CHECK <> ?;", new Object[]{ngay});
			thanhcong = true;
		}catch(Exception e){			
			e.printStackTrace();
		}
		return thanhcong;
	}
	
	/**
	 * Values are bound in table column order. The Date, Month and Year keys are joined with
	 * hyphens into GUESS_DATE, so 1, 2 and 3 become "1-2-3", and Pregnancy fills TYPE. A missing
	 * key makes get throw JSONException, which reaches the caller. A repeated ID breaks the
	 * primary key and makes execSQL throw.
	 */
	public static void insert(SQLiteDatabase db, JSONObject productJsonObj)
			throws Exception, JSONException {
		String query = "INSERT INTO SAMPLING VALUES(?,?,?,?,?,?,?,?,?)";
		db.execSQL(query, new Object[]{
				productJsonObj.get("ID").toString(),
				productJsonObj.get("FullName").toString(),
				productJsonObj.get("Address").toString(),
				productJsonObj.get("District").toString(),
				productJsonObj.get("Provine").toString(),
				productJsonObj.get("Phone").toString(),
				productJsonObj.get("Ralative_Phone").toString(),
				productJsonObj.get("Date").toString() + "-" +
				productJsonObj.get("Month").toString() + "-" +
				productJsonObj.get("Year").toString(),
				productJsonObj.get("Pregnancy").toString()});
	}
	
	/**
	 * Returns the first row whose PHONE equals sdt. It returns null when no row matches or when
	 * any exception occurs. If several rows share the phone, only the first is read.
	 */
	public static Sampling searchProduct(String sdt, SQLiteDatabase db) {
		Cursor prod;
		Sampling sampling=new Sampling();
		try {
			String query = "SELECT * from SAMPLING where PHONE = ?;";
			prod = db.rawQuery(query, new String[]{String.valueOf(sdt)});
			if (prod.getCount() > 0) {
				prod.moveToFirst();
				sampling.ID = prod.getString(prod.getColumnIndex("ID"));
				sampling.FULLNAME = prod.getString(prod.getColumnIndex("FULLNAME"));
				sampling.ADDRESS = prod.getString(prod.getColumnIndex("ADDRESS"));
				sampling.DISTRICT = prod.getString(prod.getColumnIndex("DISTRICT"));
				sampling.PROVINCE = prod.getString(prod.getColumnIndex("PROVINCE"));
				sampling.PHONE = prod.getString(prod.getColumnIndex("PHONE"));
				sampling.FAMILYPHONE = prod.getString(prod.getColumnIndex("FAMILYPHONE"));
				sampling.GUESS_DATE = prod.getString(prod.getColumnIndex("GUESS_DATE"));
				sampling.TYPE = prod.getString(prod.getColumnIndex("TYPE"));
				prod.close();
			} else {
				sampling = null;
				prod.close();
			}
		} catch (Exception e) {
			sampling = null;
			e.printStackTrace();
		}
		return sampling;
	}
	
}
