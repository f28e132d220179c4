/*
 * Holds one staff member's login and profile data in plain public fields and lets Android pass it
 * between components through a Parcel. A Parcel stores only values in sequence, with no field
 * names, so writeToParcel and readFromParcel must handle the same fields in the same order and
 * with the same types. CREATOR rebuilds an instance through the Parcel constructor, which replays
 * the reads in write order.
 */
package com.mikepenz.materialdrawer.app.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Employee implements Parcelable {
	/**
	 * Every String field starts as the empty string and Result starts at zero, so a
	 * default-constructed Employee holds no nulls until a Parcel read stores one.
	 */
	public String StaffCode = "";
	public String Fullname = "";
	public String Session = "";
	public int Result = 0;
	public String Message = "";
	public String LoginDate = "";
	
	public String Email = "";
	public String Phone = "";
	public String Hospital = "";
	public String LatitudeHospital = "";
	public String LongtitudeHospital = "";
	public String Dolech = "";
	
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(StaffCode);
        dest.writeString(Fullname);
    	dest.writeString(Session);
    	// Result is the only int field; writeInt in fourth place is matched by readInt in the same
    	// place in readFromParcel.
    	dest.writeInt(Result);
    	dest.writeString(Message);
    	dest.writeString(LoginDate);
    	dest.writeString(Email);
    	dest.writeString(Phone);
    	dest.writeString(Hospital);
    	dest.writeString(LatitudeHospital);
    	dest.writeString(LongtitudeHospital);
    	dest.writeString(Dolech);
    }

    /**
     * A new field has to be added at the same position here and in writeToParcel, or every later
     * field is read from the wrong slot.
     */
    public void readFromParcel(Parcel source) {
    	StaffCode = source.readString();
    	Fullname = source.readString();
    	Session = source.readString();
    	Result = source.readInt();
    	Message = source.readString();
    	LoginDate = source.readString();
    	Email = source.readString();
    	Phone = source.readString();
    	Hospital = source.readString();
    	LatitudeHospital = source.readString();
    	LongtitudeHospital = source.readString();
    	Dolech = source.readString();
    }

    public Employee() {
    }

    public Employee(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<Employee> CREATOR = new Parcelable.Creator<Employee>() {
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}
