package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

/**
 * Holds app-wide settings and result codes in public static fields; they are not final, so any
 * code can change them at runtime.
 */
public class Constant {
	
	public static String SERVER_ADDR 						= "203.0.113.10";	
	/**
	 * 50000 ms, that is 50 seconds, used as the HttpURLConnection connect timeout.
	 */
	public static int SERVER_CONNECTION_TIMEOUT_IN_MILLISECOND = 50000;
	public static int DISTANCE_THRESHOLD_IN_METER = 200;
	
	public static String NULL_STRING = "";
	
	/**
	 * These are the codes CallWebService stores in returnCode; 0 means the request got HTTP 200.
	 */
	public static int RETURN_CODE_SUCCESS = 0;
	public static int RETURN_CODE_CONNECTION_FAIL = 9;
	public static int RETURN_CODE_SERVER_ERROR = 8;
	public static int RETURN_CODE_TIMEOUT = 7;
	public static int RETURN_CODE_CREATE_SESSIONFAIL = 3;
	
	public static int WRONG_LOGIN_INFORMATION 	= 2;
	public static int WRONG_CAT 				= 6;
	public static int USER_NOT_EXIST 			= 1;	
	
	public static String IGNORE_CHECK_LOCATION = "1";
	
	public static String PREFERENCE_NAME = "com.peoplelinkvn.hr";
}
