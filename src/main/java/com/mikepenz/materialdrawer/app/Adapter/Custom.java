package com.mikepenz.materialdrawer.app.Adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import com.mikepenz.materialdrawer.app.Model.TimeSheetElement;
import com.mikepenz.materialdrawer.app.R;

import java.util.ArrayList;

/**
 * Row adapter for timesheet entries. Rows are drawn from its own copy, rowItemsArrayList, while
 * the row count comes from the list passed to the superclass.
 */
public class Custom extends ArrayAdapter<TimeSheetElement>implements Filterable{
    private final Context context;
    private ArrayList<TimeSheetElement> rowItemsArrayList;
    SQLiteDatabase db;
    private Spinner cat;

    public void setRowItemsArrayList(ArrayList<TimeSheetElement> rowItemsArrayList) {
        this.rowItemsArrayList = rowItemsArrayList;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public ArrayList<TimeSheetElement> getRowItemsArrayList() {
        return rowItemsArrayList;
    }

    public Custom(Context context, ArrayList<TimeSheetElement> itemsArrayList) {
        super(context, R.layout.custom_row_listview1, itemsArrayList);
        this.context = context;
        // Copies the given entries so that setRowItemsArrayList can replace what getView reads.
        // getView indexes this copy by the adapter's position, so it must hold at least as many
        // entries as the superclass list, or get throws IndexOutOfBoundsException.
        rowItemsArrayList = new ArrayList<>();
        rowItemsArrayList.addAll(itemsArrayList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //inflate the row layout
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored.
        View rowView=inflater.inflate(R.layout.custom_row_listview1, parent, false);
        //get the selected element from the list
        TimeSheetElement element=getRowItemsArrayList().get(position);
        TextView index=rowView.findViewById(R.id.index);
        // Shows the zero-based position, so the first row reads "0".
        index.setText(String.valueOf(position));
        TextView timecheck=rowView.findViewById(R.id.timecheck);
        timecheck.setText(element.timecheck);
        FloatingActionButton fab1=rowView.findViewById(R.id.fab11);
        FloatingActionButton fab2=rowView.findViewById(R.id.fab22);
        // type "0" is a check-in, anything else a check-out
        if (element.type.equals("0")){
            fab2.hide();
        } else {
            fab1.hide();
        }
        return rowView;
    }

}
