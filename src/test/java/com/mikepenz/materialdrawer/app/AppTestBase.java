package com.mikepenz.materialdrawer.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Functions;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pwis.PwisServer;

/**
 * Starts MainActivity as the app is started, against the PWIS stand-in on this machine, with the
 * server calls held until finishCalls().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PwisServer server;
    protected final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        server = new PwisServer(0, Paths.get("stubs/test/pwis/sampling.tsv"));
        Constant.SERVER_ADDR = "127.0.0.1:" + server.port();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Employee employee(String staffCode, String session) {
        Employee employee = new Employee();
        employee.StaffCode = staffCode;
        employee.Session = session;
        employee.LoginDate = Functions.getDate() + " 07:30:00";
        employee.LatitudeHospital = "10.7769";
        employee.LongtitudeHospital = "106.7009";
        return employee;
    }

    protected static MainActivity open(Employee employee) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("EMPLOYEE_INFO", employee);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the server calls made so far and what they hand back to the screen. */
    protected void finishCalls() {
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String latestDialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }
}
