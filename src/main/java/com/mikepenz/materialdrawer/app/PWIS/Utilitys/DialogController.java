/*
 * Static helpers that build and show AlertDialogs: a yes/no confirmation and a message with a
 * single button. Both show the dialog at once on the given Context.
 */
package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

public class DialogController {
	
	/**
	 * The yes button always calls listener. The no button calls cancelListener when one is given;
	 * otherwise it gets a default handler that only dismisses.
	 */
	public static void showConfirmDialog(
			Context cntx,
			String title,
			String msg, 
			DialogInterface.OnClickListener listener,
			DialogInterface.OnClickListener cancelListener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(cntx);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(android.R.string.yes, listener);
		if(cancelListener == null){
			dialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}else{
			dialog.setNegativeButton(android.R.string.no, cancelListener);
		}		
		dialog.show();
	}
	
	/**
	 * A null listener still gives a working button, because AlertDialog closes itself on a button
	 * click; CallWebService relies on this.
	 */
	public static void showDialog(
			Context cntx,
			String title,
			String msg, 
			DialogInterface.OnClickListener listener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(cntx);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(android.R.string.yes, listener);		
		dialog.show();
	}
	
	public static void createNotification(
			NotificationManager notifyManager,
			String hourToStop,
			String sticker,
			Context cntx)
	{
	}
 
}
