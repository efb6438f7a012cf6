/*
 * Loads and displays ads unless the PREF_IN_APP preference, read once at construction, is true.
 * Both load methods scan every network interface for a CONNECTED one and store the answer in the
 * shared networkAvailable field before requesting an ad. An interstitial is shown from its own
 * load callback, while a banner is added as a new view to the container the caller passes. The
 * rewarded-video callbacks only show short toasts, using this instance as the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.belneren.rk.deviceinfo.R;

public class AdManager extends Activity implements RewardedVideoAdListener {
    public Context context;
    public boolean networkAvailable = false;
    /**
     * Set only in the constructor, so a later change to the stored preference takes effect only in
     * a new instance.
     */
    public boolean inAppPurchased= false;
    public AdManager(Context context) {
        this.context=context;
        inAppPurchased= (boolean) AppUtils.getPreference(context,Boolean.class,"PREF_IN_APP",false);
    }
    public void loadInterstitialAd() {
        if(!inAppPurchased) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Reset before each scan so a true left from an earlier call cannot let this request
            // through when nothing is connected now.
            networkAvailable = false;
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                // One interface in CONNECTED state is enough, and the loop breaks at the first
                // match; a null array or null manager leaves the flag false.
                if (info != null) for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        networkAvailable = true;
                        break;
                    }
            }

            if (networkAvailable) {
                // A new InterstitialAd is built on every call, so each call issues its own
                // separate request.
                InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context
                        .getResources().getString(R.string.inter_ad_unit_id));
                AdRequest ar = new AdRequest.Builder().build();
                interstitialAd.loadAd(ar);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing from onAdLoaded makes the ad appear as soon as it arrives,
                        // without the caller doing anything further.
                        interstitialAd.show();
                    }
                });
            } else {
                Log.d("Load Ad", "Inter Ad Disabled. Internet Disabled");
            }
        }
        else  {
            // When PREF_IN_APP was true, no network check or ad request is made and only this log
            // line is written.
            Log.d("Pro Activated", "Inter Ad Disabled");
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this,
                "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(this, "onRewardedVideoAdClosed",
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this,
                "onRewardedVideoAdFailedToLoad",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "onRewardedVideoAdLoaded",
                Toast.LENGTH_SHORT).show();
        // throws NullPointerException
        throw null;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The text joins the reward's type and amount directly, e.g. type coins and amount 10 give
        // "Download to Generate Pdfcoins  amount: 10".
        Toast.makeText(this,
                "Download to Generate Pdf"+ reward.getType()+"  amount: "+ reward.getAmount(),
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this,
                "onRewardedVideoStarted",
                Toast.LENGTH_SHORT).show();
    }
    /**
     * Each call adds another AdView to bannerH, so calling it twice on the same container stacks
     * two banners.
     */
    public void loadBannerAd(FrameLayout bannerH){

        if(!inAppPurchased) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            networkAvailable = false;
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null) for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        networkAvailable = true;
                        break;
                    }
            }

            if (networkAvailable) {

                AdView mAdView = new AdView(context);
                mAdView.setAdUnitId(context
                        .getResources().getString(R.string.banner_ad_unit_id));
                mAdView.setAdSize(AdSize.SMART_BANNER);
                bannerH.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
                Log.d("Ad Review", "Banner Ad Enabled");
            } else {
                // INVISIBLE hides the container but keeps its layout space; in the purchased
                // branch the container's visibility is left unchanged.
                bannerH.setVisibility(View.INVISIBLE);
                Log.d("Ad Review", "Banner Ad Disabled");
            }
        }
        else  {
            Log.d("Pro Activated", "Banner Ad Disabled");
        }
    }

}
