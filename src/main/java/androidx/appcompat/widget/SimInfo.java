package androidx.appcompat.widget;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's SIM info: imeiOne and imeiTwo are the IMEI of the first and second slot, null where
 * a slot has none or it cannot be read.
 */
public class SimInfo {
    public String imeiOne, imeiTwo;

    public static SimInfo read(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SimInfo simInfo = new SimInfo();
        simInfo.imeiOne = imei(telephonyManager, 0);
        simInfo.imeiTwo = imei(telephonyManager, 1);
        return simInfo;
    }

    private static String imei(TelephonyManager telephonyManager, int slot) {
        try {
            return telephonyManager.getImei(slot);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
