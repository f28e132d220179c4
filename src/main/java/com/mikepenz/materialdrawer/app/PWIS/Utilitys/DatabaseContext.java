package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The Context that DBHelper hands to SQLiteOpenHelper.
 */
public class DatabaseContext extends ContextWrapper {

	public DatabaseContext(Context base) {
		super(base);
	}
}
