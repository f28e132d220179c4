/*
 * A set of unrelated static helpers: date comparison and formatting, great-circle distance, checks
 * for connectivity and mock locations, number checks, time formatting, a mail intent and an amount
 * formatter. They share no state, and each works only on its arguments and system services.
 */
package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Functions {
	
	/**
	 * Both dates must be day/month/year separated by "/". They are compared as integers, year
	 * first, then month, then day, and the result is true when the first date is on or after the
	 * second. For example, 3/4/5 against 2/4/5 gives true, and equal dates give true. A missing
	 * part throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 * Unlike the others, this method is not static.
	 */
	public boolean compareDate(String create_date1, String create_date2){
		/*
		 * create_date1 = ngay bay gio
		 * create_date2 = ngay tren may server tra ve
		 * cau nay tra ve true neu ngay bay gio lon hon ngay tra ve tren server - tuc la con deal
		 * tra ve false - da het deal
		 */
		boolean conDeal = true;
		int ngay = Integer.parseInt(create_date1.split("/")[0].toString());
		int thang = Integer.parseInt(create_date1.split("/")[1].toString());
		int nam = Integer.parseInt(create_date1.split("/")[2].toString());
		
		int ngaySV = Integer.parseInt(create_date2.split("/")[0].toString());
		int thangSV = Integer.parseInt(create_date2.split("/")[1].toString());
		int namSV = Integer.parseInt(create_date2.split("/")[2].toString());
		
		if(nam < namSV )
			conDeal = false;
		else if(nam == namSV ){
			if(thang < thangSV )
				conDeal = false;
			else if(thang == thangSV ){
				if(ngay < ngaySV )
					conDeal = false; 
			}					
		}
		
		return conDeal;
	}
	
	/**
	 * Formats the current time in the default time zone as dd/MM/yyyy, the layout compareDate
	 * parses.
	 */
	public static String getDate(){
	    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	    return dateFormat.format(new Date());
	}
	
	/**
	 * Uses the haversine formula: a is the squared half-chord and c the angular distance in
	 * radians, and the result in meters is narrowed to float. For example, 0.001 degree of
	 * latitude gives 6366000 × 0.001 × π/180 ≈ 111 m.
	 */
	public static float distFrom(double lat1, double lng1, double lat2, double lng2) {
	    double earthRadius = 6366000.0; //meters
	    double dLat = Math.toRadians(lat2-lat1);
	    double dLng = Math.toRadians(lng2-lng1);
	    double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
	    		   Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
	    		   Math.sin(dLng/2) * Math.sin(dLng/2);
	    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		return (float) (earthRadius * c);
	}
	
	/**
	 * Only checks that an active network is reported; it does not call isConnected. Any exception
	 * gives false.
	 */
	public static boolean isNetworkConnected(Context cntx) {
		boolean kq = false;
		try{
			ConnectivityManager cm = (ConnectivityManager) cntx.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo ni = cm.getActiveNetworkInfo();
		    if (ni != null) {
		    	kq = true;
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
	    return kq;
	}
	
	/**
	 * Returns true for every value of the ALLOW_MOCK_LOCATION setting other than "0".
	 */
	public static boolean isMockLocationOn(Context context) {		
	    return !android.provider.Settings.Secure.getString(context.getContentResolver(),
	            android.provider.Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
	}
	
	/**
	 * Accepts one or more ASCII digits, with no length limit. An empty string, a sign or a decimal
	 * point gives false.
	 */
	public static boolean isInterger(String in){
		return in.matches("\\d+");
	}
	/**
	 * Any string Float.parseFloat accepts counts as a float, including "NaN" and values with
	 * surrounding whitespace. Null and malformed input are caught and give false.
	 */
	public static boolean isFloat(String in){
		boolean kq = false;
		try {
		    Float.parseFloat(in);
		    kq = true;
		} catch (Exception e) {			
		}
		return kq;
	}
	
	/**
	 * Takes epoch milliseconds as text and converts them in the device time zone. Hour, minute and
	 * second are joined without zero padding, so 9:05:03 comes out as "9:5:3". A non-numeric
	 * string throws NumberFormatException.
	 */
	public static String getTimeFromMilisecond(String milisecond){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(milisecond));
		int hour = calendar.get(Calendar.HOUR_OF_DAY); // gives hour of the day
		int min  = calendar.get(Calendar.MINUTE);
		int sec  = calendar.get(Calendar.SECOND);
		return String.valueOf(hour) + ":" + String.valueOf(min) + ":" + String.valueOf(sec);
	}
	
	
	/**
	 * Opens a chooser for an email-type send intent and returns false only when no app can handle
	 * it.
	 */
	public static boolean openMailSender(Context cntx, String mailbody, String mailTitle){

		boolean ketqua = true;
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL , new String[]{"support@company.example"});
		i.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
		i.putExtra(Intent.EXTRA_TEXT   , mailbody);
		try {
		    cntx.startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			ketqua = false;
		}
		return ketqua;
	
	}
	
	/**
	 * Walks from the last character backwards and puts a "." before every third character counted
	 * from the right, except at the start. So "1234567" becomes "1.234.567" and "123" stays "123".
	 * A sign or decimal part would be grouped as if it were a digit.
	 */
	public static String vietNamAmountPrettier(String soTien){
		String KetQua = "";
		int DoDai = soTien.length();
	   
	    for (int i = DoDai - 1 ; i > -1 ; i--){
	        KetQua = soTien.charAt(i) + KetQua;
	        if ( (DoDai - i) % 3 == 0 && i > 0){
	            KetQua = "." + KetQua;
	        }
	    }
	    return KetQua;
	}
}
