// Stand-in for the Google map that a SupportMapFragment shows: its renderer comes from Google Play services, which
// this host lacks. This is the delegate behind the GoogleMap that ShadowSupportMapFragment hands over. It draws
// nothing and keeps what the app gives the map: the markers (with their options; an icon change or a removal
// applies to them), where the camera was moved or animated to, the UI settings and flags, and the listeners and
// adapters by the delegate setter that took them. With nothing to render, the map counts as loaded at once: a
// load callback is called on the main looper as soon as it is set. It also serves the camera updates
// (newLatLngZoom, newCameraPosition) and bitmap descriptors that the Maps SDK's factories make.
package stubs.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInMap implements InvocationHandler {
    static {
        // The factories' own delegates come from Play services too (MapsInitializer); zza is the SDK's setter.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "newLatLngZoom": return ObjectWrapper.wrap(CameraPosition.fromLatLngZoom((LatLng) a[0], (Float) a[1]));
                case "newCameraPosition": return ObjectWrapper.wrap(a[0]);
                default: throw new UnsupportedOperationException("stand-in map: CameraUpdateFactory." + m.getName());
            }
        }));
        // A descriptor keeps what it was made from: the resource id, bitmap, asset, file or path, or the hue.
        BitmapDescriptorFactory.zza(proxy(zzi.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? "defaultMarker" : a[0])));
    }

    /** The markers on the map, in the order they were added. */
    public final List<MarkerOptions> markers = new ArrayList<>();
    /** The camera's positions, in the order it was moved or animated to them. */
    public final List<CameraPosition> cameraMoves = new ArrayList<>();
    /** The listeners and adapters the app set, by the delegate setter's name (e.g. setInfoWindowAdapter). */
    public final Map<String, Object> listeners = new HashMap<>();
    /** The UI settings and flags, by name without "set"/"is" (e.g. MyLocationButtonEnabled); as in the SDK, the UI
     *  settings start on and the my-location layer off. */
    public final Map<String, Object> settings = new HashMap<>(Map.of("MyLocationEnabled", false));
    public final GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this));

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getUiSettings": return proxy(IUiSettingsDelegate.class, (p, m, a) -> setting(m.getName(), a));
            case "moveCamera":
            case "animateCamera":
                cameraMoves.add((CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                return null;
            case "getCameraPosition": return cameraMoves.isEmpty() ? null : cameraMoves.get(cameraMoves.size() - 1);
            case "addMarker": return marker((MarkerOptions) args[0]);
            case "clear":
                markers.clear();
                return null;
            case "setMyLocationEnabled":
            case "isMyLocationEnabled":
                return setting(name, args);
            case "setOnMapLoadedCallback":
                if (args[0] != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzan) args[0]).zzb(); // the binder form of OnMapLoadedCallback.onMapLoaded
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
                listeners.put(name, args[0]);
                return null;
            default:
                if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                    listeners.put(name, args[0]);
                    return null;
                }
                return objectMethod(proxy, method, args);
        }
    }

    private Object setting(String method, Object[] args) {
        if (method.startsWith("set")) {
            settings.put(method.substring(3), args[0]);
            return null;
        }
        return settings.getOrDefault(method.substring(2), true);
    }

    /** The marker's delegate (the SDK's zzx, whose methods Marker calls under minified names). */
    private zzx marker(MarkerOptions options) {
        markers.add(options);
        return proxy(zzx.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zzn": // remove
                    markers.remove(options);
                    return null;
                case "zzs": // setIcon
                    options.icon(a[0] == null ? null : new BitmapDescriptor((IObjectWrapper) a[0]));
                    return null;
                case "zzl": return options.getTitle();
                case "zzi": return options.getPosition();
                case "zzj": return "m" + System.identityHashCode(p); // getId
                case "zzg": return System.identityHashCode(p); // hashCode
                case "zzC": return p == a[0]; // equals
                default: return objectMethod(p, m, a);
            }
        });
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == args[0];
            case "toString": return "stand-in " + method.getDeclaringClass().getSimpleName();
            default: throw new UnsupportedOperationException("stand-in map: " + method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
