package com.mikepenz.materialdrawer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SamplingScreenTest extends AppTestBase {

    private static String dataExist() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constant.PREFERENCE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString("DATAEXIST", "");
    }

    @Test
    public void firstOpenStoresServedRecordsOnce() {
        open(employee("NV001", "phien-1"));
        finishCalls();

        assertEquals("Đã lấy dữ liệu từ server về thành công", latestDialogMessage());
        assertEquals("1", dataExist());
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), "MainDB").getReadableDatabase();
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "SAMPLING"));
        db.close();

        open(employee("NV001", "phien-1"));
        assertFalse(background.hasQueuedTasks());
    }

    @Test
    public void failedDownloadShowsWhyAndIsTriedAgain() {
        open(employee("NV001", ""));
        finishCalls();
        assertEquals("Thiếu mã nhân viên hoặc phiên đăng nhập. Vui lòng đăng nhập lại để tải dữ liệu",
                latestDialogMessage());
        assertNotEquals("1", dataExist());

        server.stop();
        MainActivity activity = open(employee("NV001", "phien-1"));
        finishCalls();
        assertEquals(activity.getString(R.string.msg_connectServerFail), latestDialogMessage());
        assertNotEquals("1", dataExist());
    }

    @Test
    public void searchByPhoneFillsOrClearsTheFields() {
        MainActivity activity = open(employee("NV001", "phien-1"));
        finishCalls();
        SearchView search = activity.findViewById(R.id.searchView);
        TextView title = activity.findViewById(R.id.title);

        search.setQuery(" 0901000001 ", false);
        activity.findViewById(R.id.buttonsearchphone).performClick();
        assertEquals("Dữ liệu đã tồn tại", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Nguyễn Thị Lan", field(activity, R.id.editText));
        assertEquals("12 Lê Lợi", field(activity, R.id.address));
        assertEquals("0901000001", field(activity, R.id.ditrict));
        assertEquals("15-3-2027", field(activity, R.id.province));
        assertEquals("Thai Phụ", field(activity, R.id.phone));

        search.setQuery("0901000002", false);
        activity.findViewById(R.id.buttonsearchphone).performClick();
        assertEquals("Sản Phụ", field(activity, R.id.phone));

        search.setQuery("0909999999", false);
        activity.findViewById(R.id.buttonsearchphone).performClick();
        assertEquals("Chưa có dữ liệu này", title.getText().toString());
        assertEquals(Color.GREEN, title.getCurrentTextColor());
        assertEquals("", field(activity, R.id.editText));
        assertEquals("", field(activity, R.id.phone));
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
