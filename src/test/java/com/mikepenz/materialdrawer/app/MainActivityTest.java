package com.mikepenz.materialdrawer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnSamplingScreenAndMenuOpensTimesheet() {
        MainActivity activity = open(employee("NV001", "phien-1"));
        finishCalls();

        assertEquals("Lấy mẫu", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(2, menu.size());
        assertEquals("Chấm công", menu.getItem(1).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.title));
        assertNotNull(activity.findViewById(R.id.timesheet_listview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab2).getVisibility());
        assertEquals("Chấm công", activity.getTitle().toString());
    }
}
