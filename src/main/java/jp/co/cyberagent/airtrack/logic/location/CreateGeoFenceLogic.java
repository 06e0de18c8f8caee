/*
 * Lays out 62 circular fences on five rings around a location, scaling offsets and radii by one
 * control value; getFence(float, Location) walks the angles, and the four-argument getFence turns
 * each unit offset into a fence.
 */
package jp.co.cyberagent.airtrack.logic.location;

import android.location.Location;

import java.util.ArrayList;

//現在地の周辺にジオフェンスを生成するロジック 
public class CreateGeoFenceLogic {
	public double radToDeg(double rad) {
		return ((180 / Math.PI) * rad);
	}

	public double degToRad(double deg) {
		return (deg / 180 * Math.PI);
	}

	/**
	 * Ring counts are 4 at radius 0.7, 4 diagonals at 1.0, 12 at 1.8, and 18 plus 24 at 2, where
	 * the fence radius grows to control×1.5 and control×2.
	 */
	public ArrayList<GeofenceEntity> getFence(float control, Location location) {
		ArrayList<GeofenceEntity> list = new ArrayList<GeofenceEntity>();

		
		// 高密度円(東西南北端のやつ)
		for (int i = 0; i < 360; i += 90) {
			double lng = 0.7 * Math.cos(degToRad(i));
			double lat = 0.7 * Math.sin(degToRad(i));

			GeofenceEntity fence = getFence(location, lng, lat, control);
			list.add(fence);

		}
		// 高密度円(対角端のやつ)
		for (int i = 45; i < 360; i += 90) {
			double lng = 1.0 * Math.cos(degToRad(i));
			double lat = 1.0 * Math.sin(degToRad(i));

			GeofenceEntity fence = getFence(location, lng, lat, control);
			list.add(fence);
		}

		// ついで周辺に12個
		for (int i = 0; i < 360; i += 30) {
			double lng = 1.8 * Math.cos(degToRad(i));
			double lat = 1.8 * Math.sin(degToRad(i));
			GeofenceEntity fence = getFence(location, lng, lat, control);
			list.add(fence);
		}
		// 周辺18個
		for (int i = 0; i < 360; i += 20) {
			double lng = 2 * Math.cos(degToRad(i));
			double lat = 2 * Math.sin(degToRad(i));

			GeofenceEntity fence = getFence(location, lng, lat,
					control * 1.5F);
			list.add(fence);
		}
		// 周辺24個
		for (int i = 0; i < 360; i += 15) {
			double lng = 2 * Math.cos(degToRad(i));
			double lat = 2 * Math.sin(degToRad(i));

			GeofenceEntity fence = getFence(location, lng, lat,
					control * 2.0F);
			list.add(fence);

		}

		return list;
	}

	public GeofenceEntity getFence(Location location, double lng, double lat,
			float control) {
		GeofenceEntity fence = new GeofenceEntity();
		// The cos term held in lng goes onto latitude and the sin term onto longitude; for
		// example, control 200 and lng 0.7 give 0.000014×200×0.7 = 0.00196 added to latitude, with
		// radius 200.
		lng = 0.000014 * control * lng;
		lat = 0.000018 * control * lat;
		fence.setLatitude(location.getLatitude() + lng);
		fence.setLongitude(location.getLongitude() + lat);
		fence.setRadius(control);
		fence.setRequestId(fence.getLatitude() + "," + fence.getLongitude());

		return fence;
	}

}
