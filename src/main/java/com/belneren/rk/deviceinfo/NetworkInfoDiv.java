/*
 * Reports the device's network state once, when the screen is created. onCreate checks whether the
 * active network is mobile or Wi-Fi and fills the rows from TelephonyManager, Settings and
 * WifiManager. The mobile branch hides the Wi-Fi rows and shows the roaming setting. The Wi-Fi
 * branch shows the IP address, SSID and link speed. With neither connected, only the phone type,
 * generation and operator are filled. A banner ad is loaded at the end.
 */
package com.belneren.rk.deviceinfo;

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

import unnamed.AdManager;
import unnamed.BaseActivity;

public class NetworkInfoDiv extends BaseActivity {
    public TelephonyManager telephonyManager;
    public TextView roamingText, mobileConnectedText, dataText, networkText, operatorText, phoneTypeText, ipText,wifiSpeedText, wifiNameText;
    public TableRow wifiSpeedRow, wifiNameRow;
    public WifiManager wifiManager;

    public AdManager adManager;
    public FrameLayout bannerContainer;

    /**
     * Maps TelephonyManager.getNetworkType to a label through a fall-through switch. For example,
     * NETWORK_TYPE_HSPAP reaches the "3G" group. NETWORK_TYPE_UNKNOWN and every type not listed
     * share the default and return "Notfound".
     */
    public static String getNetworkGeneration(Context context) {
        String desc = "";
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = teleManager.getNetworkType();
        switch (networkType) {

            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                desc = "2g";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                desc = "3G";
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                desc = "4G";
                break;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                desc = "Notfound";
                break;
        }
        return desc;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info_div);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);

        mobileConnectedText = (TextView) findViewById(R.id.MobConTv);
        dataText = (TextView) findViewById(R.id.dataTv);
        networkText = (TextView) findViewById(R.id.networkTv);
        ipText = (TextView) findViewById(R.id.ipTv);
        wifiNameText = (TextView) findViewById(R.id.wifiNameTv);
        operatorText = (TextView) findViewById(R.id.netOperatorTv);
        roamingText = (TextView) findViewById(R.id.roamingTv);
        phoneTypeText = (TextView) findViewById(R.id.phoneTv);
        wifiSpeedText = (TextView) findViewById(R.id.wifiSpeedTv);
        wifiNameRow = (TableRow) findViewById(R.id.wifiNameTvM);
        wifiSpeedRow = (TableRow) findViewById(R.id.wifiSpeedTvM);

        String networkOperatorName = telephonyManager.getNetworkOperatorName();

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

        // True only when an active network exists, is connected and is of mobile type. A null
        // active network, as in airplane mode, makes this false.
        boolean Connected = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        if (Connected) {
            //mobile connected
            phoneTypeText.setText(getPhoneTypeName());
            mobileConnectedText.setText("Connected");
            dataText.setText("Mobile");
            networkText.setText(getNetworkGeneration(this));
            ipText.setText("N/A");
            wifiNameText.setVisibility(View.GONE);
            wifiNameRow.setVisibility(View.GONE);
            wifiSpeedText.setVisibility(View.GONE);
            wifiSpeedRow.setVisibility(View.GONE);
            operatorText.setText(networkOperatorName);

            // stays null when the setting cannot be read
            Boolean isRoaming = null;
            try {
                // A stored value of 1 gives true and any other stored value gives false.
                // SettingNotFoundException leaves isRoaming null.
                isRoaming = Settings.Secure.getInt(getContentResolver(), "data_roaming") == 1;
            } catch (Settings.SettingNotFoundException e) {
            }

            // String.valueOf on a null Boolean yields the text "null", so an unreadable setting is
            // shown as that word rather than as true or false.
            String roaming = String.valueOf(isRoaming);
            roamingText.setText(roaming);
        } else {
            // Fetches the active network again before checking for Wi-Fi, using the same
            // connected-and-type test as the mobile check.
            connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connMgr.getActiveNetworkInfo();
            boolean isWifi = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWifi) {
                //wifi connected
                phoneTypeText.setText(getPhoneTypeName());
                mobileConnectedText.setText("Connected");
                dataText.setText("Wifi");
                networkText.setText("WIFI");
                // Formatter.formatIpAddress turns the integer from getIpAddress into dotted IPv4
                // text.
                ipText.setText(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
                // Can be null when the Wi-Fi network info is not connected or the SSID is empty.
                // The platform often returns the SSID wrapped in double quotes.
                wifiNameText.setText(WifiNme());
                // getLinkSpeed reports megabits per second, so a value of 72 shows as "72 Mbps".
                wifiSpeedText.setText(wifiManager.getConnectionInfo().getLinkSpeed() + " Mbps");
                roamingText.setText("N/A");
                operatorText.setText(networkOperatorName);
            } else{
                // With no mobile or Wi-Fi connection, the connection, data, IP, roaming and Wi-Fi
                // fields keep their layout values, and only these three are set.
                phoneTypeText.setText(getPhoneTypeName());
                networkText.setText(getNetworkGeneration(this));
                operatorText.setText(networkOperatorName);
            }
        }

        adManager = new AdManager(this);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerAd);
        adManager.loadBannerAd(bannerContainer);
    }

    /**
     * TelephonyManager's NONE, GSM, CDMA and SIP phone types are named. Any other value stays
     * "Unknown".
     */
    public final String getPhoneTypeName() {
        String typeName = "Unknown";
        int type = telephonyManager.getPhoneType();
        switch (type) {
            case TelephonyManager.PHONE_TYPE_NONE:
                typeName = "None";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                typeName = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                typeName = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                typeName = "SIP";
                break;
        }
        return typeName;
    }

    /**
     * Returns the SSID only when the Wi-Fi network info reports connected and WifiManager gives a
     * non-empty SSID; in every other case it returns null.
     */
    private String WifiNme() {
        String wifiNetName = null;
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                wifiNetName = connectionInfo.getSSID();
            }
        }
        return wifiNetName;
    }
    @Override
    public void onBackPressed() { exitHelper.onExit(); }
}
