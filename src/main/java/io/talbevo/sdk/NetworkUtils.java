/*
 * Static network helpers. getBaseUrl picks the API base URL from a string resource, checked
 * against a list of host suffixes. registerNetworkCallback and unregisterNetworkCallback add and
 * remove a connectivity callback for internet over Wi-Fi or cellular. readAllBytes drains a card
 * file stream into a byte array. Unregistering needs the same NetworkLossNotifier instance that
 * was registered.
 */
package io.talbevo.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.sf.scuba.smartcards.CardFileInputStream;

public final class NetworkUtils {
    /**
     * Host suffixes accepted by getBaseUrl; a host passes when its lower-cased form ends with any
     * entry.
     */
    public static final List<String> allowedHosts = Arrays.asList(new String[]{"vendor.example", "lab.vendor.example", "customer-one.example", "customer-two.example"});
    /**
     * Fallback returned by getBaseUrl, decoded once from a Base64 constant when the class loads.
     */
    public static final String defaultBaseUrl = new String(Base64.decode("aHR0cHM6Ly9pZC5kZXYudXF1ZG8uaW8v", 0), StandardCharsets.UTF_8);

    public static byte[] readAllBytes(CardFileInputStream cardFileInputStream) throws IOException {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            while (true) {
                // Reads in 8192-byte chunks until read returns -1; the card stream itself is left
                // open for the caller.
                int read = cardFileInputStream.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }

    public static void registerNetworkCallback(Activity activity, NetworkLossNotifier networkLossNotifier) {
        try {
            // If registration fails it is ignored, and no callback arrives.
            activity.getSystemService(ConnectivityManager.class).registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), networkLossNotifier);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static String getBaseUrl(Context context) {
        String string = context.getString(R.string.uq_api_base_url);
        if (!string.endsWith("/")) {
            string = string + "/";
        }
        if (!string.toLowerCase().startsWith("https")) {
            return defaultBaseUrl;
        }
        try {
            URL url = new URL(string);
            for (String endsWith : allowedHosts) {
                if (url.getHost().toLowerCase().endsWith(endsWith)) {
                    return string;
                }
            }
            return defaultBaseUrl;
        } catch (Exception e) {
            e.getMessage();
            return defaultBaseUrl;
        }
    }

    public static void unregisterNetworkCallback(Activity activity, NetworkLossNotifier networkLossNotifier) {
        try {
            activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkLossNotifier);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
