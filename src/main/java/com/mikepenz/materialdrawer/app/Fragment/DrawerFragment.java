/*
 * Runs a lookup screen for sampling records kept in the local "MainDB" database. On creation it
 * downloads the logged-in staff member's records from the "PWIS_DATA/PWIS_GetData" web service and
 * inserts each one locally, unless the "DATAEXIST" preference is already "1"; after a full
 * successful insert it sets that flag so later creations skip the download. The search button
 * looks up the typed query through SamplingController.searchProduct and either fills the title and
 * five EditTexts from the match or clears them. The shared db field is opened and closed around
 * each download or search rather than held open.
 */
package com.mikepenz.materialdrawer.app.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.app.Model.Employee;
import com.mikepenz.materialdrawer.app.PWIS.Sampling;
import com.mikepenz.materialdrawer.app.PWIS.SamplingController;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.CallWebService;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.Constant;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DBHelper;
import com.mikepenz.materialdrawer.app.PWIS.Utilitys.DialogController;
import com.mikepenz.materialdrawer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawerFragment extends Fragment {

    /**
     * Key under which newInstance stores the title and onCreateView reads it back from the
     * arguments.
     */
    private static final String KEY_TITLE = "title";
    /**
     * Reopened for each download or search and closed right after, so no handle stays open between
     * them.
     */
    private SQLiteDatabase db;
    Employee employee;
    private Drawer result  ;
    private SearchView searchview=null;
    private Button searchButton= null;
    private TextView title=null;
    /**
     * Passes the title through the argument Bundle, which the system restores when it recreates
     * the fragment, so the title survives recreation.
     */
    public static DrawerFragment newInstance(String title) {
        DrawerFragment f = new DrawerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_sample, container, false);
        // Search results later overwrite this title's text and colour.
        title = view.findViewById(R.id.title);
        title.setText(getArguments().getString(KEY_TITLE));
        final EditText fullname = view.findViewById(R.id.editText);
        final EditText address = view.findViewById(R.id.address);
        final EditText phone = view.findViewById(R.id.ditrict);
        final EditText dateborn = view.findViewById(R.id.province);
        final EditText type = view.findViewById(R.id.phone);
        searchview = view.findViewById(R.id.searchView);
        searchButton = view.findViewById(R.id.buttonsearchphone);
        // The hosting activity's intent must carry an "EMPLOYEE_INFO" Parcelable extra; if there
        // are no extras at all, getExtras returns null and this line throws.
        employee=getActivity().getIntent().getExtras().getParcelable("EMPLOYEE_INFO");
        SharedPreferences preferences = getActivity().getSharedPreferences(Constant.PREFERENCE_NAME, Activity.MODE_PRIVATE);
        // Any value other than "1", including the Constant.NULL_STRING default for a key never
        // written, triggers the download below.
        String dataExist = preferences.getString("DATAEXIST", Constant.NULL_STRING);
        // download the sampling data from the server only once
        if (!dataExist.equals("1")){
            String paddingParam = "staffCode=" + employee.StaffCode+"&session="+employee.Session;
            CallWebService call = new CallWebService(getActivity(),
                    "PWIS_DATA/PWIS_GetData", paddingParam, false) {

                @Override
                protected void onPreExecute() {
                    setMessageProgressDialog("Đang tải dữ liệu, vui lòng đợi");
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // Only a transport-level success is handled; on any other code this override
                    // shows nothing and leaves the flag unset, so the download is tried again on
                    // the next creation.
                    if (returnCode == Constant.RETURN_CODE_SUCCESS) {
                        try {
                            JSONObject jsonObject=new JSONObject(retJson);
                            // RESULT is a second, server-side status; anything other than success
                            // jumps to the catch with the server's MESSAGE as the dialog text.
                            Integer data_result=Integer.parseInt(jsonObject.get("RESULT").toString());
                            if(data_result==Constant.RETURN_CODE_SUCCESS )
                            {
                                JSONArray data= new JSONArray(jsonObject.get("DATA").toString());
                                db = new DBHelper(getActivity(), "MainDB").getWritableDatabase();
                                for (int i = 0; i < data.length(); i++) {
                                    SamplingController.insert(db,data.getJSONObject(i));
                                }
                                db.close();
                                DialogController.showDialog(getActivity(), "Thông báo", "Đã lấy dữ liệu từ server về thành công", null);
                                SharedPreferences preferences = getActivity().getSharedPreferences(Constant.PREFERENCE_NAME, Activity.MODE_PRIVATE);
                                // Written only after every DATA element was inserted and the
                                // dialog shown; commit writes synchronously.
                                preferences.edit().putString("DATAEXIST", "1").commit();
                            }else
                            {
                                throw new Exception(jsonObject.get("MESSAGE").toString());
                            }
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                            // db is still null if the failure came before the database was opened,
                            // for example while parsing retJson, hence the check.
                            if (db != null) db.close();
                            DialogController.showDialog(getActivity(),getString(R.string.title_dialog_error),ex.getMessage()+ " Vui lòng đăng nhập lại để tải dữ liệu", null);
                        }
                    }
                }
            };
            call.execute();
        }
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                // Trimmed text is passed unchecked, so an empty query still goes to searchProduct.
                String phoneNumber =  searchview.getQuery().toString().trim();
                db = new DBHelper(getContext(), "MainDB").getWritableDatabase();
                Sampling checkPhone = SamplingController.searchProduct(phoneNumber,db);
                db.close();
                if(checkPhone!=null)
                {
                    title.setText("Dữ liệu đã tồn tại");
                    title.setTextColor(ColorStateList.valueOf(Color.RED));
                    fullname.setText(checkPhone.FULLNAME);
                    address.setText(checkPhone.ADDRESS);
                    phone.setText(checkPhone.PHONE);
                    dateborn.setText(checkPhone.GUESS_DATE);
                    // TYPE is compared with the string "true"; any other value, including "false",
                    // selects the second label.
                    if(checkPhone.TYPE.equals("true"))
                    {
                        type.setText("Thai Phụ");
                    }else
                    {
                        type.setText("Sản Phụ");
                    }
                }else
                {
                    title.setText("Chưa có dữ liệu này");
                    title.setTextColor(ColorStateList.valueOf(Color.GREEN));
                    // Clears every field so values from an earlier match don't stay on screen next
                    // to the "not found" title.
                    fullname.setText("");
                    address.setText("");
                    phone.setText("");
                    dateborn.setText("");
                    type.setText("");
                }
            }
        });
        return view;
    }



    /**
     * Only delegates; no fragment state is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
