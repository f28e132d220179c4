package com.mikepenz.materialdrawer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.Model.TimeSheetElement;
import com.mikepenz.materialdrawer.app.PWIS.TimesheetController;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DBHelper;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Functions;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TimesheetScreenTest extends AppTestBase {

    private Application app;

    @Before
    public void signedInWithDataDownloaded() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constant.PREFERENCE_NAME, Activity.MODE_PRIVATE)
                .edit().putString("DATAEXIST", "1").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static MainActivity openTimesheet(Employee employee) {
        MainActivity activity = open(employee);
        shadowOf(activity).clickMenuItem(R.string.title_timesheet);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static void insert(String time, String type, String date, String staffCode) {
        TimeSheetElement element = new TimeSheetElement();
        element.timecheck = time + "  " + date;
        element.type = type;
        element.datecheck = date;
        element.staffcode = staffCode;
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), "MainDB").getWritableDatabase();
        TimesheetController.insertlocal(db, element);
        db.close();
    }

    /** The row at position as the list shows it: its time text and which mark is visible. */
    private static String row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.timesheet_listview);
        View view = list.getAdapter().getView(position, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        String mark = view.findViewById(R.id.fab11).getVisibility() == View.VISIBLE ? "vào" : "";
        mark += view.findViewById(R.id.fab22).getVisibility() == View.VISIBLE ? "ra" : "";
        return ((TextView) view.findViewById(R.id.index)).getText() + " "
                + ((TextView) view.findViewById(R.id.timecheck)).getText() + " " + mark;
    }

    private static int rows(MainActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.timesheet_listview)).getAdapter();
        return adapter.getCount();
    }

    /** Taps the button, then yes on the confirm dialog, and lets the server call finish. */
    private String confirm(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = latestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finishCalls();
        return message;
    }

    @Test
    public void openingKeepsOnlyTodaysRowsOfTheStaffMember() throws Exception {
        String today = Functions.getDate();
        insert("07:30:00", "0", today, "NV001");
        SQLiteDatabase db = new DBHelper(app, "MainDB").getWritableDatabase();
        TimesheetController.insertJSON(db, new JSONObject()
                .put("Time_Check", "17:00:00").put("Date_Check", today).put("Type", "1").put("Code_Staff", "NV001"));
        db.close();
        insert("07:45:00", "0", today, "NV002");
        insert("07:30:00", "0", "01/01/2020", "NV001");

        MainActivity activity = openTimesheet(employee("NV001", "phien-1"));

        assertEquals(2, rows(activity));
        assertEquals("0 07:30:00  " + today + " vào", row(activity, 0));
        assertEquals("1 17:00:00  " + today + " ra", row(activity, 1));
    }

    @Test
    public void checkInThenCheckOutEachAddTheirRow() throws Exception {
        deviceAt(10.7789, 106.7009);
        MainActivity activity = openTimesheet(employee("NV001", "phien-1"));

        assertEquals("Bạn đang cách chỗ làm việc khoảng 221.0 mét.Bạn muốn chấm công giờ vào ở đây?",
                confirm(activity, R.id.fab1));
        assertEquals(1, rows(activity));
        assertTrue(row(activity, 0).matches("0 \\d\\d:\\d\\d:\\d\\d  " + Functions.getDate() + " vào"));

        Thread.sleep(1000); // a row's time text is its key: the second check falls in a later second
        assertEquals("Bạn đang cách chỗ làm việc khoảng 221.0 mét. Bạn muốn chấm công giờ ra ở đây?",
                confirm(activity, R.id.fab2));
        assertEquals(2, rows(activity));
        assertTrue(row(activity, 1).matches("1 \\d\\d:\\d\\d:\\d\\d  " + Functions.getDate() + " ra"));
        assertEquals(Arrays.asList("CheckIn NV001 10.7789 106.7009", "CheckOut NV001 10.7789 106.7009"),
                server.checks());
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        deviceAt(10.7789, 106.7009);
        MainActivity activity = openTimesheet(employee("", "phien-1"));

        confirm(activity, R.id.fab1);

        assertEquals("Thiếu mã nhân viên.", latestDialogMessage());
        assertEquals(0, rows(activity));
    }

    @Test
    public void withoutNetworkOrLocationNothingIsSent() {
        MainActivity activity = openTimesheet(employee("NV001", "phien-1"));

        activity.findViewById(R.id.fab2).performClick();
        AlertDialog settings = latestDialog();
        assertEquals("Cài đặt GPS", shadowOf(settings).getTitle().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        deviceAt(10.7789, 106.7009);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fab1).performClick();
        assertEquals(activity.getString(R.string.msg_noInternet), latestDialogMessage());

        assertFalse(background.hasQueuedTasks());
        assertEquals(Collections.emptyList(), server.checks());
    }
}
