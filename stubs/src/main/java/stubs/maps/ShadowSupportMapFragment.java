// Stand-in for the map of a SupportMapFragment (its renderer is Google Play services', which this host lacks): a
// Robolectric shadow of SupportMapFragment.getMapAsync that hands the callback, on the main looper as the SDK does,
// a GoogleMap over a StandInMap, the same one for each call on a fragment. The fragment's views and lifecycle stay
// the SDK's own. Registered as shadows=stubs.maps.ShadowSupportMapFragment in robolectric.properties.
package stubs.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private StandInMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new StandInMap();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.googleMap));
    }

    /** The stand-in behind this fragment's map, or null before getMapAsync. */
    public StandInMap map() {
        return map;
    }
}
