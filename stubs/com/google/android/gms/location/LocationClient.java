// Stand-in for Google Play Services, which no registry here serves: only the members that the library calls.
// Geofences are kept by PendingIntent on this device; location updates are handed on to Android's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {

    public interface OnAddGeofencesResultListener {
        void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds);
    }

    public interface OnRemoveGeofencesResultListener {
        void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] geofenceRequestIds);

        void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent pendingIntent);
    }

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final Map<PendingIntent, List<Geofence>> geofences = new HashMap<PendingIntent, List<Geofence>>();
    private boolean connected;

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    public void connect() {
        connected = true;
        // Play Services connects asynchronously and calls back later. This stub marks the client
        // connected and calls onConnected at once with a null Bundle.
        connectionCallbacks.onConnected(null);
    }

    public boolean isConnected() {
        return connected;
    }

    public void addGeofences(List<Geofence> fences, PendingIntent pendingIntent, OnAddGeofencesResultListener listener) {
        geofences.put(pendingIntent, fences);
        String[] requestIds = new String[fences.size()];
        for (int i = 0; i < requestIds.length; i++) {
            requestIds[i] = fences.get(i).getRequestId();
        }
        // Play Services reports asynchronously and can fail. Here the result is given
        // synchronously and always as SUCCESS.
        listener.onAddGeofencesResult(LocationStatusCodes.SUCCESS, requestIds);
    }

    public void removeGeofences(PendingIntent pendingIntent, OnRemoveGeofencesResultListener listener) {
        geofences.remove(pendingIntent);
        listener.onRemoveGeofencesByPendingIntentResult(LocationStatusCodes.SUCCESS, pendingIntent);
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike Play Services' fused provider, only Android's network provider is used.
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(location);
                    }
                });
    }
}
