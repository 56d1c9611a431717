/*
 * Location listener for LocationHelper: each fix it receives overwrites the helper's lastLocation
 * field, which requestLocation returns; provider and status events are ignored.
 */
package mobile.wonders.octopus.webcontainer.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 地理位置回调类
 */
final class LocationCallback implements LocationListener {
    final LocationHelper outer;

    LocationCallback(LocationHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Package access to the field is what lets this listener store the fix directly.
        outer.lastLocation = location;
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
