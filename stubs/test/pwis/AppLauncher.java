/*
 * The README's start, standing in for the device and for the sign-in, which are not part of this
 * code: starts the PWIS stand-in with the shipped data file, points Constant.SERVER_ADDR at it,
 * hands MainActivity the signed-in staff member under Robolectric, the host, lets the first
 * download finish and prints what the screen shows. Not part of the default test run.
 * The staff member comes from -DStaffCode, -DSession, -DLatitudeHospital, -DLongtitudeHospital.
 */
package pwis;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mikepenz.materialdrawer.app.MainActivity;
import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.R;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        PwisServer server = new PwisServer(0, Paths.get("stubs/test/pwis/sampling.tsv"));
        try {
            Constant.SERVER_ADDR = "127.0.0.1:" + server.port();
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            Employee employee = new Employee();
            employee.StaffCode = System.getProperty("StaffCode", "NV001");
            employee.Session = System.getProperty("Session", "phien-1");
            employee.LoginDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
            employee.LatitudeHospital = System.getProperty("LatitudeHospital", "10.7769");
            employee.LongtitudeHospital = System.getProperty("LongtitudeHospital", "106.7009");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("EMPLOYEE_INFO", employee);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Màn hình: " + ((TextView) activity.findViewById(R.id.title)).getText());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Hộp thoại: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        } finally {
            server.stop();
        }
    }
}
