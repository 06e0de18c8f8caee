/*
 * Plain holder pairing a latitude and longitude with an advertising ID and an opt-out flag; the
 * constructor sets each value through its setter, and toString prints all four.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

//ビーコンの送信とセットになる情報を格納するクラス

public class BeconIncludeInfoEntity {
	private String AndroidAdvertisingId;
	private boolean optOut;
	private double latitude;
	private double longitude;
	
	/**
	 * Arguments run latitude, longitude, ID, opt-out; the idfa value becomes the advertising ID,
	 * and swapping the two doubles still compiles.
	 */
	public BeconIncludeInfoEntity(double latitude, double longitude,String idfa, boolean optOut){
		setLatitude(latitude);
		setLongitude(longitude);
		setAndroidAdvertisingId(idfa);
		setOptOut(optOut);
	}
	
	public String getAndroidAdvertisingId() {
		return AndroidAdvertisingId;
	}
	public void setAndroidAdvertisingId(String androidAdvertisingId) {
		AndroidAdvertisingId = androidAdvertisingId;
	}
	public boolean isOptOut() {
		return optOut;
	}
	public void setOptOut(boolean optOut) {
		this.optOut = optOut;
	}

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

	@Override
	public String toString() {
		return "BeconIncludeInfoEntity [AndroidAdvertisingId="
				+ AndroidAdvertisingId + ", optOut=" + optOut + ", latitude="
				+ latitude + ", longitude=" + longitude + "]";
	}
	
    
}
