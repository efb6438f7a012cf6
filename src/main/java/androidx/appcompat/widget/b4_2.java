package androidx.appcompat.widget;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's SIM info: c and d are the IMEI of the first and second slot, null where a slot
 * has none or it cannot be read.
 */
public class b4_2 {
    public String c, d;

    public static b4_2 d(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        b4_2 simInfo = new b4_2();
        simInfo.c = imei(telephonyManager, 0);
        simInfo.d = imei(telephonyManager, 1);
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
