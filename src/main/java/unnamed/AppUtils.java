package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.activities.StorageInfoActivity;

public class AppUtils {
    /**
     * Reads key from the default preferences. A missing value, or one stored as another type than
     * type, gives defaultValue.
     */
    public static Object getPreference(Context context, Class type, String key, Object defaultValue) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return type.isInstance(value) ? value : defaultValue;
    }

    public static String formatSize(long size) {
        return StorageInfoActivity.formatStorageSize(size);
    }

    public static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(textView.getContext(), resId);
    }
}
