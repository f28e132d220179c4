/*
 * Shows the logged-in staff member's timesheet rows from the local "MainDB" database and records
 * new check-ins and check-outs. onCreateView first prunes the local tables using the employee's
 * staff code and login date, then fills the ListView with a Custom adapter. Each of the two
 * buttons needs a network connection and a GPS fix, shows the distance in metres to the hospital
 * coordinates from the Employee record, and on confirmation calls checkin or checkout. Those post
 * to the timesheet web service and, when "Result" is "1", insert a local row of type "0" or "1"
 * and rebuild the list. The db field is opened and closed around each use.
 */
package com.mikepenz.materialdrawer.app.Fragment;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mikepenz.materialdrawer.app.Adapter.Custom;
import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.Model.TimeSheetElement;
import com.mikepenz.materialdrawer.app.PWIS.SamplingController;
import com.mikepenz.materialdrawer.app.PWIS.TimesheetController;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.CallWebService;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DBHelper;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DialogController;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Functions;
import com.mikepenz.materialdrawer.app.R;
import com.mikepenz.materialdrawer.app.utils.GPSTracker;
import com.mikepenz.materialdrawer.app.utils.LocationProvider;

import java.util.ArrayList;

import org.json.JSONObject;

public class TimesheetFragment extends Fragment implements LocationProvider.LocationCallback {

    private static final String KEY_TITLE = "title";
    private ListView timesheet_listview;
    Employee employee;
    /**
     * Reopened for each prune, insert or load and closed right after; never held across calls.
     */
    private SQLiteDatabase db;
    Location location;
    private LocationProvider mlocationProvider;
    public static TimesheetFragment newInstance(String title) {
        TimesheetFragment f = new TimesheetFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timesheet, container, false);
        timesheet_listview=view.findViewById(R.id.timesheet_listview);
        // Needs an "EMPLOYEE_INFO" Parcelable extra in the hosting activity's intent; without any
        // extras, getExtras returns null and this line throws.
        employee=getActivity().getIntent().getExtras().getParcelable("EMPLOYEE_INFO");
        db = new DBHelper(getContext(), "MainDB").getWritableDatabase();
        // The pruning runs before the first loadlistTimesheet, so the first adapter is built from
        // the already pruned tables.
        TimesheetController.clearDataNotOwnStaff(db,employee.StaffCode);
        TimesheetController.clearDataYesterday(db,employee.LoginDate);
        SamplingController.clearEntireTableYesterday(db,employee.LoginDate);
        db.close();
        loadlistTimesheet();
        FloatingActionButton checkinButton = view.findViewById(R.id.fab1);
        FloatingActionButton checkoutButton = view.findViewById(R.id.fab2);

        checkinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first; without a connection only an error dialog appears
                // and GPS is never queried.
                if(!Functions.isNetworkConnected(getActivity())) {
                    DialogController.showDialog(getActivity(), getString(R.string.title_dialog_error), getString(R.string.msg_noInternet), null);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    // Without a fix the user gets the settings alert, and no distance or
                    // confirmation is shown.
                    if (tracker.canGetLocation()){
                        double latitude = tracker.getLatitude();
                        double longtitude = tracker.getLongitude();
                        // Both points are wrapped in Location objects so distanceTo can compute
                        // the straight-line distance in metres.
                        final Location staff= new Location("device");
                        staff.setLatitude(latitude);
                        staff.setLongitude(longtitude);
                        Location hospital= new Location("hospital");
                        // The hospital coordinates are strings in Employee; parseDouble throws
                        // NumberFormatException on non-numeric text and NullPointerException on
                        // null, and neither is caught here.
                        hospital.setLatitude(Double.parseDouble(employee.LatitudeHospital));
                        hospital.setLongitude(Double.parseDouble(employee.LongtitudeHospital));
                        double distance = staff.distanceTo(hospital);
                        // Math.round returns a long that is stored back into a double, so 152.7
                        // metres shows as "153.0" in the message.
                        distance = Math.round(distance);
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the coordinates captured when the button was pressed, not
                                // a new fix; staff is final so this listener can capture it.
                                checkin(staff.getLatitude(),staff.getLongitude());
                            }
                        };
                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        // The distance is only shown to the user; if they confirm, the check-in
                        // goes ahead whatever the distance.
                        DialogController.showConfirmDialog(getActivity(), "Thông báo", "Bạn đang cách chỗ làm việc khoảng "+distance+" mét.Bạn muốn chấm công giờ vào ở đây?", ok, cancel);

                    }
                    else
                    {
                        tracker.showSettingsAlert();
                    }
                }
            }
        });
        // Same flow as the check-in button except for the message text and the final call to
        // checkout.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Functions.isNetworkConnected(getActivity())) {
                    DialogController.showDialog(getActivity(), getString(R.string.title_dialog_error), getString(R.string.msg_noInternet), null);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.canGetLocation()){
                        double latitude = tracker.getLatitude();
                        double longtitude = tracker.getLongitude();
                        final Location staff= new Location("device");
                        staff.setLatitude(latitude);
                        staff.setLongitude(longtitude);
                        Location hospital= new Location("hospital");
                        hospital.setLatitude(Double.parseDouble(employee.LatitudeHospital));
                        hospital.setLongitude(Double.parseDouble(employee.LongtitudeHospital));
                        double distance = staff.distanceTo(hospital);
                        distance = Math.round(distance);
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkout(staff.getLatitude(),staff.getLongitude());
                            }
                        };
                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        DialogController.showConfirmDialog(getActivity(), "Thông báo", "Bạn đang cách chỗ làm việc khoảng "+distance+" mét."+" Bạn muốn chấm công giờ ra ở đây?", ok, cancel);

                    }
                    else
                    {
                        tracker.showSettingsAlert();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Posts the staff code and coordinates to "PWIS_TIMESHEET/CheckIn_TS"; the local row is
     * written only in the completion callback, after the server accepts it.
     */
    private void checkin(double latitude,double longitude)
    {
        String paddingParam = "Code_Staff=" + employee.StaffCode+"&Latitude="+latitude+"&Logitude="+longitude;
        CallWebService call = new CallWebService(getActivity(),
                "PWIS_TIMESHEET/CheckIn_TS", paddingParam, false) {



            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // On any transport code other than success this override shows nothing and stores
                // no row.
                if (returnCode == Constant.RETURN_CODE_SUCCESS) {
                    try {
                        JSONObject jsonObject=new JSONObject(retJson);
                        // Result is compared as text, so both the number 1 and the string "1"
                        // match, because Integer 1 converts to "1".
                        if(jsonObject.get("Result").toString().equals("1"))
                        {
                            TimeSheetElement element=new TimeSheetElement();
                            // timecheck is the text the adapter shows: the time, two spaces, then
                            // the date; the date alone goes into datecheck.
                            element.timecheck=jsonObject.get("Time_Check").toString()+"  "+jsonObject.get("Date_Check").toString();
                            element.datecheck=jsonObject.get("Date_Check").toString();
                            // Type "0" makes the Custom adapter hide its second button for this
                            // row.
                            element.type="0";
                            element.staffcode=employee.StaffCode;
                            db=new DBHelper(getContext(), "MainDB").getWritableDatabase();
                            TimesheetController.insertlocal(db,element);
                            db.close();
                            // Rebuilds a new adapter from the whole table instead of appending the
                            // new row to the current one.
                            loadlistTimesheet();
                        }else
                        {
                            // The server's "Message" becomes the error dialog text; if that key is
                            // missing, getString throws a JSONException that the same catch
                            // handles.
                            throw new Exception(jsonObject.getString("Message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogController.showDialog(getActivity(), getString(R.string.title_dialog_error), e.getMessage(), null);
                    }
                }
            }
        };
        call.execute();
    }
    /**
     * Mirrors checkin, but posts to "PWIS_TIMESHEET/CheckOut_TS" and stores rows of type "1".
     */
    private void checkout(double latitude,double longitude){
        String paddingParam = "Code_Staff=" + employee.StaffCode+"&Latitude="+latitude+"&Logitude="+longitude;
        CallWebService call = new CallWebService(getActivity(),
                "PWIS_TIMESHEET/CheckOut_TS", paddingParam, false) {



            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (returnCode == Constant.RETURN_CODE_SUCCESS) {
                    try {
                        JSONObject jsonObject=new JSONObject(retJson);
                        if(jsonObject.get("Result").toString().equals("1"))
                        {
                            TimeSheetElement element=new TimeSheetElement();
                            element.timecheck=jsonObject.get("Time_Check").toString()+"  "+jsonObject.get("Date_Check").toString();
                            element.datecheck=jsonObject.get("Date_Check").toString();
                            // Type "1" makes the Custom adapter hide its first button for this
                            // row.
                            element.type="1";
                            element.staffcode=employee.StaffCode;
                            db=new DBHelper(getContext(), "MainDB").getWritableDatabase();
                            TimesheetController.insertlocal(db,element);
                            db.close();
                            loadlistTimesheet();
                        }else
                        {
                            throw new Exception(jsonObject.getString("Message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogController.showDialog(getActivity(), getString(R.string.title_dialog_error), e.getMessage(), null);
                    }
                }
            }
        };
        call.execute();
    }

    /**
     * Called from onCreateView and after each successful check; each call reads every row through
     * getallElement and replaces the ListView's adapter with a new Custom built from that list.
     */
    private void loadlistTimesheet()
    {
        db = new DBHelper(getContext(), "MainDB").getWritableDatabase();
        ArrayList<TimeSheetElement> list = TimesheetController.getallElement(db);
        db.close();
        Custom adapter=new Custom(getContext(),list);
        timesheet_listview.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Location callbacks are accepted, but nothing is done with the location.
     */
    @Override
    public void handleNewLocation(Location location) {

    }
}
