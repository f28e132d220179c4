/*
 * Creates and versions the app's SQLite database with a SAMPLING and a TIMESHEET table, passing a
 * DatabaseContext built from the given Context to SQLiteOpenHelper. Any version upgrade drops both
 * tables and recreates them empty, discarding stored rows.
 */
package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade run on existing installs, which deletes all local data.
	 */
	private static final int DATABASE_VERSION = 5; 	
	
	public DBHelper(Context context, String databaseName) { 
		super(new DatabaseContext(context), databaseName, null, DATABASE_VERSION);
		}
	
	@Override
	public void onCreate(SQLiteDatabase db) { 
		// The column order here fixes the positional order that SamplingController.insert binds.
		db.execSQL("CREATE TABLE SAMPLING(ID VARCHAR PRIMARY KEY,FULLNAME VARCHAR,ADDRESS VARCHAR,DISTRICT VARCHAR,PROVINCE VARCHAR,PHONE TEXT,FAMILYPHONE VARCHAR,GUESS_DATE VARCHAR,TYPE VARCHAR)"); //ID,FullName,Address,District,Provine,Phone,Ralative_Phone,Date,Month,Year,Pregnancy
		// TIME_CHECK is the primary key, so two rows with the same value cannot both be stored.
		db.execSQL("CREATE TABLE TIMESHEET(TIME_CHECK VARCHAR PRIMARY KEY,TYPE VARCHAR,DATE_CHECK VARCHAR,STAFF_CODE VARCHAR)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS SAMPLING"); 
		db.execSQL("DROP TABLE IF EXISTS TIMESHEET");
		onCreate(db);
	}
 
}
