package com.mikepenz.materialdrawer.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.mikepenz.materialdrawer.app.Fragment.DrawerFragment;
import com.mikepenz.materialdrawer.app.Fragment.TimesheetFragment;

/**
 * Opens on the sampling screen; the options menu switches between it and the timesheet. Whoever
 * starts it hands in the signed-in staff member as the "EMPLOYEE_INFO" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            show(DrawerFragment.newInstance(getString(R.string.title_sampling)));
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // each item's id is the string id of its title
        menu.add(Menu.NONE, R.string.title_sampling, Menu.NONE, R.string.title_sampling);
        menu.add(Menu.NONE, R.string.title_timesheet, Menu.NONE, R.string.title_timesheet);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = getString(item.getItemId());
        if (item.getItemId() == R.string.title_timesheet) {
            show(TimesheetFragment.newInstance(title));
        } else {
            show(DrawerFragment.newInstance(title));
        }
        setTitle(title);
        return true;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
