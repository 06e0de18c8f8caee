package jp.co.cyberagent.airtrack.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ビーコン更新日時・ビーコン更新判断Util<br/>
 * 
 */
public class DateUtility {

	private SharedPreferences mPref;

	/**
	 * Preferences are private to this app under the "at_beacon" file, so the stored time is shared
	 * by every instance.
	 */
	public DateUtility(Context context) {
		mPref = context.getSharedPreferences("at_beacon", Context.MODE_PRIVATE);
	}

	/**
	 * ビーコン更新判断
	 * 
	 * @return boolean true=更新必要, false=更新不要
	 */
	public boolean needToUpdateBeacons() {
		boolean needUpdate = true;
		try {
			needUpdate = new Date().after(getUpdateBeaconsTime());
		} catch (Exception e) {
			// 更新日時が取得できない場合は[true]で更新。
			return true;
		}
		
		return needUpdate;
	}
	
	/**
	 * ビーコン更新時間取得
	 * @return 
	 */
	public String getNeedBeaconTime() {
		return PreferenceUtil.getStringPreferencesValue(mPref, "need_beacon_time");
	}

	/**
	 * ビーコン更新時間作成
	 * @return
	 */
	private Date getUpdateBeaconsTime() {
		return add1Day(getConvertDateForString(getNeedBeaconTime()));
	}
	
	/**
	 * 対象Dateに1日足す
	 * @param date
	 * @return
	 */
	private Date add1Day(Date date) {
		Date time = null;
		try{
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, 1);
			time = cal.getTime();
		}catch(Exception e){
			return null;
		}
		return time;
	}
	
	/**
	 * ビーコン更新日時取得
	 * エラー時にnullを返却
	 * @return
	 */
	public Date getConvertDateForString(String nowDateToString) {
		Date date = null;
		try {
			date = toFormatDate(nowDateToString);
		} catch (Exception e) {
			return null;
		}
		return date;
	}

	/**
	 * Parses with the same default-locale format that setGetBeaconTime stores, and throws
	 * ParseException when the text does not match it.
	 */
	public static Date toFormatDate(String str) throws ParseException {
		return new SimpleDateFormat().parse(str);
	}
	
	/**
	 * 現在日時をビーコン処理実行時の時間として保存
	 */
	public void setGetBeaconTime() {
		setGetBeaconTimeToPreference(getNowDateToString(new Date()));
	}
	
	/**
	 * 現在日時取得
	 * @return
	 */
	private String getNowDateToString(Date date) {
		return new SimpleDateFormat().format(date);
	}
	
	/**
	 * SharedPreferencesにビーコン処理実行時の時間を設定
	 * @param date
	 */
	private void setGetBeaconTimeToPreference(String date) {
		PreferenceUtil.setStringPreferenceValue(mPref, "need_beacon_time", date);
	}

}
