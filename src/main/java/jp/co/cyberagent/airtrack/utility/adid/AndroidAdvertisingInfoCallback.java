/*
 * Receives the advertising-ID result once AndroidAdvertisingID's background lookup finishes.
 */
package jp.co.cyberagent.airtrack.utility.adid;

public interface AndroidAdvertisingInfoCallback {
  
  public void onSuccessAndroidAdvertisingInfo(AndroidAdvertisingInfoEntity advertisingInfoEntity);
  
}
