/*
 * Holds one row of the SAMPLING table in public String fields and makes it Parcelable so it can
 * travel between Android components. The fields are written and read in one fixed order, ID
 * through TYPE, which is also the column order SamplingController uses when it inserts a row.
 * CREATOR rebuilds an instance by calling the Parcel constructor.
 */
package com.mikepenz.materialdrawer.app.PWIS;

import android.os.Parcel;
import android.os.Parcelable;

public class Sampling implements Parcelable {
	/**
	 * All fields default to the empty string; SamplingController.searchProduct overwrites every
	 * one of them from the cursor.
	 */
	public String ID = "";
	public String FULLNAME = "";
	public String ADDRESS = "";
	public String DISTRICT = "";
	public String PROVINCE = "";
	public String PHONE = "";
	public String FAMILYPHONE = "";
	public String GUESS_DATE = "";
	public String TYPE = "";
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(FULLNAME);
    	dest.writeString(ADDRESS);
    	dest.writeString(DISTRICT);
    	dest.writeString(PROVINCE);
    	dest.writeString(PHONE);
    	dest.writeString(FAMILYPHONE);
    	dest.writeString(GUESS_DATE);
    	dest.writeString(TYPE);
    }

    /**
     * This order must mirror writeToParcel exactly, because the Parcel holds only a sequence of
     * strings.
     */
    public void readFromParcel(Parcel source) {
    	ID = source.readString();
    	FULLNAME = source.readString();
    	ADDRESS = source.readString();
    	DISTRICT = source.readString();
    	PROVINCE = source.readString();
    	PHONE = source.readString();
    	FAMILYPHONE = source.readString();
    	GUESS_DATE = source.readString();
    	TYPE = source.readString();
    }

    public Sampling() {
    }

    public Sampling(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<Sampling> CREATOR = new Parcelable.Creator<Sampling>() {
        public Sampling createFromParcel(Parcel source) {
            return new Sampling(source);
        }

        public Sampling[] newArray(int size) {
            return new Sampling[size];
        }
    };
}
