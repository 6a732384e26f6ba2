// Stand-in for Google Play services' presence check (Play services is a host program, which this host lacks): a
// Robolectric shadow of GoogleApiAvailability.isGooglePlayServicesAvailable(Context) that answers SUCCESS, as on a
// phone with Play services installed, so that the map screen runs as there against the map's stand-in
// (ShadowSupportMapFragment). Registered as shadows=stubs.maps.ShadowGoogleApiAvailability in robolectric.properties.
package stubs.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
