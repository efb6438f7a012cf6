/*
 * Decides once in onCreate whether the active network is connected mobile data, connected Wi-Fi or
 * neither, then fills the views for that case. The mobile case shows the generation label and a
 * roaming value and hides the Wi-Fi rows. The Wi-Fi case shows the IP, SSID and link speed. The
 * third case shows only phone type and generation. The operator name is read before branching and
 * shown in all three cases. getPhoneTypeName and getWifiSSID depend on the manager fields set at
 * the start of onCreate, so they must not run before it.
 */
package com.belneren.rk.deviceinfo.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import ads.AdManager;

public class NetworkInfoActivity extends BaseActivity {

    /**
     * Taken from the application context in onCreate, and read later by getPhoneTypeName and
     * getWifiSSID.
     */
    public WifiManager wifiManager;
    public TelephonyManager telephonyManager;

    public TextView mobileConnView, dataView, networkView, ipView, wifiNameView, netOperatorView, roamingView, phoneView, wifiSpeedView;
    /**
     * Each row is hidden together with its value view when on mobile data, so no empty label row
     * stays visible.
     */
    public TableRow wifiNameRow, wifiSpeedRow;

    public AdManager adController;
    public FrameLayout bannerLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_network_info);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        mobileConnView = (TextView) findViewById(R.id.MobConTv);
        dataView = (TextView) findViewById(R.id.dataTv);
        networkView = (TextView) findViewById(R.id.networkTv);
        ipView = (TextView) findViewById(R.id.ipTv);
        wifiNameView = (TextView) findViewById(R.id.wifiNameTv);
        netOperatorView = (TextView) findViewById(R.id.netOperatorTv);
        roamingView = (TextView) findViewById(R.id.roamingTv);
        phoneView = (TextView) findViewById(R.id.phoneTv);
        wifiSpeedView = (TextView) findViewById(R.id.wifiSpeedTv);
        wifiNameRow = (TableRow) findViewById(R.id.wifiNameTvM);
        wifiSpeedRow = (TableRow) findViewById(R.id.wifiSpeedTvM);

        // Read before the connectivity checks because every branch ends up showing it.
        String networkOperatorName = telephonyManager.getNetworkOperatorName();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isMobile = false;

        // No active network gives null here, which leaves isMobile false and sends control to the
        // Wi-Fi check.
        if (activeNetwork != null && activeNetwork.isConnected()
                && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            isMobile = true;
        }

        if (isMobile) {
            phoneView.setText(getPhoneTypeName());
            mobileConnView.setText("Connected");
            dataView.setText("Mobile");
            networkView.setText(getNetworkTypeName(this));

            // No IP lookup is done for mobile data, so a fixed "N/A" is shown.
            ipView.setText("N/A");
            wifiNameView.setVisibility(View.GONE);
            wifiNameRow.setVisibility(View.GONE);
            wifiSpeedView.setVisibility(View.GONE);
            wifiSpeedRow.setVisibility(View.GONE);

            netOperatorView.setText(networkOperatorName);

            Boolean roaming = null;
            try {
                // The stored data_roaming setting value 1 maps to true and any other value to
                // false. The view then reads "true" or "false", or "null" when the setting is
                // missing.
                roaming = Settings.Secure.getInt(this.getContentResolver(), "data_roaming") == 1;
            } catch (Settings.SettingNotFoundException e) {
                // Without the setting the roaming state stays unknown
            }
            roamingView.setText(String.valueOf(roaming));
        } else {
            ConnectivityManager cm2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork2 = cm2.getActiveNetworkInfo();

            boolean isWifi = false;
            if (activeNetwork2 != null && activeNetwork2.isConnected()
                    && activeNetwork2.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }

            if (isWifi) {
                phoneView.setText(getPhoneTypeName());
                mobileConnView.setText("Connected");
                dataView.setText("Wifi");
                networkView.setText("WIFI");

                ipView.setText(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
                wifiNameView.setText(getWifiSSID());
                // getLinkSpeed reports megabits per second, so 72 shows as "72 Mbps".
                wifiSpeedView.setText(String.valueOf(wifiManager.getConnectionInfo().getLinkSpeed()) + " Mbps");

                roamingView.setText("N/A");
            } else {
                // With neither network type, the connection, data, IP and Wi-Fi views keep their
                // layout text, and only phone type and generation are filled.
                phoneView.setText(getPhoneTypeName());
                networkView.setText(getNetworkTypeName(this));
            }
            netOperatorView.setText(networkOperatorName);
        }

        adController = new AdManager(this);
        bannerLayout = findViewById(R.id.bannerAd);
        adController.loadBanner(bannerLayout);
    }

    /**
     * Maps network type codes to a generation label. Only LTE gives "4G", and codes outside GPRS to
     * HSPAP give "Notfound". The initial "2g" is always overwritten.
     */
    public static String getNetworkTypeName(Context context) {
        String generation = "2g";

        // The network type comes from the telephony service of the given context, not from this
        // class's field, so the method works from any Context. Codes not listed, such as
        // NETWORK_TYPE_UNKNOWN, reach the default case.
        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                generation = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                generation = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                generation = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                generation = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                generation = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                generation = "4G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                generation = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                generation = "3G";
                break;
            default:
                generation = "Notfound";
                break;
        }

        return generation;

    }

    /**
     * The phone types NONE, GSM, CDMA and SIP map to None, GSM, CDMA and SIP. Any other code is
     * "Unknown".
     */
    public final String getPhoneTypeName() {
        // This uses the telephonyManager field, so it works only after onCreate has set it.
        int phoneType = telephonyManager.getPhoneType();
        if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
            if (phoneType != TelephonyManager.PHONE_TYPE_GSM) {
                if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    return phoneType != TelephonyManager.PHONE_TYPE_SIP ? "Unknown" : "SIP";
                }

                return "CDMA";
            }

            return "GSM";
        }

        return "None";
    }

    /**
     * Returns null when Wi-Fi is not connected or the SSID is empty. Otherwise it returns the SSID
     * as WifiInfo reports it, which may include surrounding double quotes.
     */
    private String getWifiSSID() {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi.isConnected()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.getSSID())) {
                return ssid;
            }
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }

}
