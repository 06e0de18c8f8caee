/*
 * Fetches the advertising ID and its limit-ad-tracking setting off the main thread and hands the
 * result to a callback. doInBackground asks AdvertisingIdClient for the info and copies the ID and
 * the flag into a new entity. onPostExecute then passes that entity to the callback on the UI
 * thread. Each failure is logged at debug level and still produces an entity, so the callback runs
 * on success and failure alike.
 */
package jp.co.cyberagent.airtrack.utility.adid;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import jp.co.cyberagent.airtrack.utility.LogUtility;

public class AndroidAdvertisingID extends AsyncTask<Uri, Void, AndroidAdvertisingInfoEntity> {
  
  private Context mContext;
  private AndroidAdvertisingInfoCallback mCallBack;
  
  /**
   * Written only inside doInBackground, so it is still null in a catch block when the lookup
   * itself threw.
   */
  AdvertisingIdClient.Info adInfo = null;
  
  public AndroidAdvertisingID(Context context, AndroidAdvertisingInfoCallback androidAdvertisingInfoCallback) {
    mContext = context;
    mCallBack = androidAdvertisingInfoCallback;
  }
  
  @Override
  protected AndroidAdvertisingInfoEntity doInBackground(Uri... params) {
    
    AndroidAdvertisingInfoEntity advertisingInfoEntity = new AndroidAdvertisingInfoEntity();
    try {
      // This is a blocking call, which is why it runs in doInBackground rather than on the main
      // thread.
      adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
      advertisingInfoEntity.setAndroidAdvertisingId(adInfo.getId());
      advertisingInfoEntity.setOptOut(adInfo.isLimitAdTrackingEnabled());
    } catch (IOException e) {
      LogUtility.debug("AdvertisingIdClient#IOException");
      // On any failure the ID becomes an empty string, and opt-out is read from adInfo only if it
      // was already fetched; otherwise it is false.
      advertisingInfoEntity.setAndroidAdvertisingId("");
      advertisingInfoEntity.setOptOut(adInfo != null && adInfo.isLimitAdTrackingEnabled());
    } catch (GooglePlayServicesNotAvailableException e) {
      LogUtility.debug("AdvertisingIdClient#GooglePlayServicesNotAvailableException");
      advertisingInfoEntity.setAndroidAdvertisingId("");
      advertisingInfoEntity.setOptOut(adInfo != null && adInfo.isLimitAdTrackingEnabled());
    } catch (IllegalStateException e) {
      LogUtility.debug("AdvertisingIdClient#IllegalStateException");
      advertisingInfoEntity.setAndroidAdvertisingId("");
      advertisingInfoEntity.setOptOut(adInfo != null && adInfo.isLimitAdTrackingEnabled());
    } catch (GooglePlayServicesRepairableException e) {
      LogUtility.debug("AdvertisingIdClient#GooglePlayServicesRepairableException");
      advertisingInfoEntity.setAndroidAdvertisingId("");
      advertisingInfoEntity.setOptOut(adInfo != null && adInfo.isLimitAdTrackingEnabled());
    } catch (Exception e) {
      LogUtility.debug("AdvertisingIdClient#Exception");
      advertisingInfoEntity.setAndroidAdvertisingId("");
      advertisingInfoEntity.setOptOut(adInfo != null && adInfo.isLimitAdTrackingEnabled());
    }
    
    return advertisingInfoEntity;
  }

  @Override
  protected void onPostExecute(AndroidAdvertisingInfoEntity result) {
    // Called even when the lookup failed; receivers can tell a failure by the empty ID.
    mCallBack.onSuccessAndroidAdvertisingInfo(result);
  }
}
