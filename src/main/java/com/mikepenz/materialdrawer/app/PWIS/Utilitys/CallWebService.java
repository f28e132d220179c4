/*
 * Runs one HTTP request off the main thread behind a progress dialog, then shows an error dialog
 * for connection, timeout or server failures. The caller constructs it with an API path and a
 * query string, may set the dialog text, and calls execute. onPreExecute resets retJson and
 * returnCode, doInBackground fills them, and onPostExecute dismisses the dialog and reports any
 * failure. Callers read the result from the public retJson and returnCode after doInBackground
 * finishes.
 */
package com.mikepenz.materialdrawer.app.PWIS.Utilitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mikepenz.materialdrawer.app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class CallWebService extends AsyncTask<Void, Void, Void>{
	ProgressDialog progressDialog;
	Context context;
	
	String urlPadding = "";
	String urlParameters ="";
	/**
	 * Holds the response body with its lines joined without separators; it stays empty when the
	 * request fails.
	 */
	public String retJson = "";
	/**
	 * Holds one of the Constant RETURN_CODE values; it stays RETURN_CODE_SUCCESS only when the
	 * server answered HTTP 200.
	 */
	public int returnCode = 0;
	String requestMethod = "GET";
	private String message = Constant.NULL_STRING;
	
	/**
	 * is_POST changes only the request method. urlParameters are always appended to the URL, and
	 * no request body is written even for POST.
	 */
	public CallWebService(Context cntx, String urlPadding, String urlParameters, boolean is_POST) {
        this.context = cntx;
        this.urlPadding = urlPadding;
        this.urlParameters = urlParameters;
        if(is_POST){
        	requestMethod = "POST";        	
        }else{
        	requestMethod = "GET";
        }
    }
	
	public void setMessageProgressDialog(String messageIn){
		this.message = messageIn;
	}

	@Override
	protected void onPreExecute() {
     progressDialog = new ProgressDialog(context);        
     // If no message was set, the text falls back to the app's wait string resource.
     if(message.equals(Constant.NULL_STRING))
    	 message = context.getString(R.string.progressdlg_wait);
     progressDialog.setMessage(message);
     progressDialog.setCanceledOnTouchOutside(Boolean.FALSE);
     progressDialog.show();
     // The results start at success with an empty body, so only failures in doInBackground change
     // them.
     retJson = Constant.NULL_STRING;
     returnCode = Constant.RETURN_CODE_SUCCESS;
     super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			String url = "http://" + Constant.SERVER_ADDR + "/api/" + urlPadding;
			url = url + "?" + urlParameters;
			URL obj = new URL(url);

			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			// Only the connect timeout is set; a SocketTimeoutException thrown here ends up as
			// RETURN_CODE_TIMEOUT.
			con.setConnectTimeout(Constant.SERVER_CONNECTION_TIMEOUT_IN_MILLISECOND);
			con.setRequestMethod(requestMethod);


			//add request header
			con.setRequestProperty("User-Agent", "Mozilla/5.0");
			
			// This call sends the request and blocks until the status line arrives.
			int responseCode = con.getResponseCode();

			// Any status other than 200, other 2xx codes included, counts as a server error and
			// leaves retJson empty.
			if(responseCode == HttpURLConnection.HTTP_OK){
				BufferedReader in = new BufferedReader(
						new InputStreamReader(con.getInputStream()));
				String inputLine;
				StringBuffer response = new StringBuffer();

				// readLine strips line terminators, so a multi-line body loses its line breaks.
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();
				System.out.println(response.toString());
				retJson = response.toString();
			}
			else{
				returnCode = Constant.RETURN_CODE_SERVER_ERROR;
			}
			
		}catch(SocketTimeoutException e){
			// This narrower catch has to come before the general one, since Java rejects a
			// subclass catch placed after its superclass.
			returnCode = Constant.RETURN_CODE_TIMEOUT;
		}catch(Exception exc){
			returnCode = Constant.RETURN_CODE_CONNECTION_FAIL;
		}
		
		return null;
	}
	
	@Override
    protected void onPostExecute(Void aVoid) {
		// Dismissing first keeps the progress dialog from covering the error dialog.
		if(progressDialog != null)
			progressDialog.dismiss();
        super.onPostExecute(aVoid);
        // Success shows nothing. Each failure code gets its own error text, with a button that
        // only closes the dialog.
        if(returnCode == Constant.RETURN_CODE_TIMEOUT)
			DialogController.showDialog(
					context, 
					context.getString(R.string.title_dialog_error), 
					context.getString(R.string.msg_connectionTimeOut),
					null);
		else if(returnCode == Constant.RETURN_CODE_CONNECTION_FAIL){
			DialogController.showDialog(
					context, 
					context.getString(R.string.title_dialog_error), 
					context.getString(R.string.msg_connectServerFail),
					null);			
		}
		else if(returnCode == Constant.RETURN_CODE_SERVER_ERROR)
			DialogController.showDialog(
					context, 
					context.getString(R.string.title_dialog_error), 
					context.getString(R.string.msg_ErrorAtserver),
					null);
    }

}
