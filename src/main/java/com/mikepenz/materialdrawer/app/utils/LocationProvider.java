package com.mikepenz.materialdrawer.app.utils;

import android.location.Location;

public class LocationProvider {

    public interface LocationCallback {
        void handleNewLocation(Location location);
    }
}
