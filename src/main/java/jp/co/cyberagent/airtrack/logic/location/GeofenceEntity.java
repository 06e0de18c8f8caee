/*
 * Plain holder for one circular geofence: its centre, its radius in metres and its request ID,
 * which stay 0 or null until the setters run. AirTrackLocationUtility builds Play Services fences
 * from the getters and saves serialize's map under "GeoFence".
 */
package jp.co.cyberagent.airtrack.logic.location;

import jp.co.cyberagent.adtech.HashMapEX;

//ジオフェンス1つ分の情報を格納するクラス
public class GeofenceEntity {

	private double latitude;
	private double longitude;
	private float radius;
	private String requestId;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * The four values under their field names, as saved with Config.
	 */
	public HashMapEX serialize() {
		HashMapEX map = new HashMapEX();
		map.set("latitude", latitude);
		map.set("longitude", longitude);
		// Boxed as Float, while both coordinates are boxed as Double.
		map.set("radius", radius);
		map.set("requestId", requestId);
		return map;
	}
}
