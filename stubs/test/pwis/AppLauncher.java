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
import android.widget.TextView;

import com.mikepenz.materialdrawer.app.AppTestBase;
import com.mikepenz.materialdrawer.app.MainActivity;
import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.R;

import org.junit.Test;

public class AppLauncher extends AppTestBase {

    @Test
    public void start() {
        Employee employee = employee(System.getProperty("StaffCode", "NV001"), System.getProperty("Session", "phien-1"));
        employee.LatitudeHospital = System.getProperty("LatitudeHospital", employee.LatitudeHospital);
        employee.LongtitudeHospital = System.getProperty("LongtitudeHospital", employee.LongtitudeHospital);
        MainActivity activity = open(employee);
        finishCalls();
        System.out.println("Màn hình: " + ((TextView) activity.findViewById(R.id.title)).getText());
        AlertDialog dialog = latestDialog();
        System.out.println("Hộp thoại: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
    }
}
