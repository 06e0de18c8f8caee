/*
 * Registers and removes circular geofences through a connected Play Services LocationClient and
 * requests periodic location updates. getCurrentLocation builds fences around a location, saves
 * their serialized forms in Config under "GeoFence", then hands them to addGeofence. Transitions
 * go to ReceiveTransitionsIntentService through a PendingIntent, which removeGeoFences rebuilds to
 * unregister them.
 */
package jp.co.cyberagent.airtrack.logic.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.Resource;
import jp.co.cyberagent.adtech.net.Config;
import jp.co.cyberagent.airtrack.service.ReceiveTransitionsIntentService;
import jp.co.cyberagent.airtrack.utility.LogUtility;

//位置情報の取得などを操作するためのクラス 
public class AirTrackLocationUtility {

	public void addGeofence(ArrayList<GeofenceEntity> geofenceArray, Context context,
			LocationClient locationclient,LocationClient.OnAddGeofencesResultListener mOnAddGeofencesResultListener) {
		// ジオフェンスの登録
		Intent geofenceIntent = new Intent(context,ReceiveTransitionsIntentService.class);
		geofenceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ArrayList<Geofence> geofences = new ArrayList<Geofence>();
		for (GeofenceEntity sample : geofenceArray) {
			Geofence.Builder geofenceBuilder = new Geofence.Builder();
			geofenceBuilder.setRequestId(sample.getRequestId());
			// Each request ID is also put as an extra keyed by itself; FLAG_UPDATE_CURRENT below
			// replaces the extras of any existing matching PendingIntent with these.
			geofenceIntent.putExtra(sample.getRequestId(),sample.getRequestId());
			geofenceBuilder
					.setCircularRegion(sample.getLatitude(),
							sample.getLongitude(), sample.getRadius());
			geofenceBuilder.setExpirationDuration(Geofence.NEVER_EXPIRE);
			geofenceBuilder
					.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
							| Geofence.GEOFENCE_TRANSITION_EXIT);
			geofences.add(geofenceBuilder.build());
			LogUtility.debug(sample.getLatitude()+" "+sample.getLongitude());
		}
		// Request code 0 and the same service component make this PendingIntent match the one
		// removeGeoFences builds, since Intent matching ignores extras.
		PendingIntent mGeofencePendingIntent = PendingIntent.getService(context, 0,geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
		locationclient.addGeofences(geofences, mGeofencePendingIntent,mOnAddGeofencesResultListener);
	}

	public void getCurrentLocation(Context context,Location location,LocationClient locationclient,
			LocationClient.OnAddGeofencesResultListener mOnAddGeofencesResultListener){
		
		// When the client is not connected, nothing is built, stored or registered, and the
		// listener is never called.
		if (locationclient.isConnected()) {
			// ジオフェンスの登録
			ArrayList<GeofenceEntity> list = new CreateGeoFenceLogic().getFence(
					200, location);
			Resource.initialize(context);
			HashMapEX fences = new HashMapEX();
			for (GeofenceEntity sample : list) {

				fences.set(fences.size(), sample.serialize());
			}
			Config.set("GeoFence", fences);
			AirTrackLocationUtility geofenceUtility = new AirTrackLocationUtility();
			geofenceUtility.addGeofence(list, context, locationclient,mOnAddGeofencesResultListener);
		}

	}


	public void removeGeoFences(Context context,LocationClient locationclient,
			LocationClient.OnRemoveGeofencesResultListener mOnRemoveListener){
		// ジオフェンスの解除
		Intent geofenceIntent = new Intent(context,
				ReceiveTransitionsIntentService.class);
		PendingIntent mGeofencePendingIntent = PendingIntent.getService(
				context, 0, geofenceIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		try {
			// Any exception is only logged, so the remove listener may then get no call.
			locationclient.removeGeofences(mGeofencePendingIntent,mOnRemoveListener);
		} catch (Exception e) {
			LogUtility.debug("RemoveGeoFences#Failed");
		}

	}
	
	public void getLocation(LocationClient locationclient,LocationListener mLocationListener){
		LocationRequest mLocationRequest = LocationRequest.create();
		// Updates come at most every 10 s, normally every 30 min (1800000 ms), and only after the
		// device moves at least 300 m.
		mLocationRequest.setFastestInterval(10000);
		mLocationRequest.setInterval(1800000);
		mLocationRequest.setSmallestDisplacement(300);

		mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationclient.requestLocationUpdates(mLocationRequest,
				mLocationListener);
		LogUtility.debug("LocationSearvice#GooglePlayServicesClient onConnected");

	}
}
