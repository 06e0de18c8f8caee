/*
 * Carries the advertising ID and its opt-out flag from the background lookup to the callback; a
 * failed lookup stores an empty ID.
 */
package jp.co.cyberagent.airtrack.utility.adid;

public class AndroidAdvertisingInfoEntity {
  
  private String AndroidAdvertisingId;
  private boolean optOut;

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
}
