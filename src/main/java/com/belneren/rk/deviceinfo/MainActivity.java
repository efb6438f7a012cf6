/*
 * Runs the main menu: a rotating circle of items, each opening its own info screen, plus a
 * floating arc menu with about, rate, feedback and share actions. onCreate wires the views and
 * listeners, builds the billing objects, requests storage permissions and starts the ad SDK. When
 * that SDK reports success, a banner loads at once and an interstitial after 60 seconds, each only
 * if adManager.inAppPurchased is false. A separate 90-second timer calls
 * adManager.loadInterstitialAd. Purchase starts the billing flow, and onActivityResult hands the
 * result to billingHelper and restarts the app once the stored purchase flag reads true.
 */
package com.belneren.rk.deviceinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belneren.rk.deviceinfo.activities.OsInfoActivity;
import com.belneren.rk.deviceinfo.activities.SensorInfoActivity;
import com.belneren.rk.deviceinfo.activities.StorageInfoActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sa90.materialarcmenu.ArcMenu;
import com.szugyi.circlemenu.view.CircleImageView;
import com.szugyi.circlemenu.view.CircleLayout;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import unnamed.AppUtils;
import unnamed.PurchaseListener;
import unnamed.BillingService;
import unnamed.BillingCallback;
import unnamed.BannerLoader;
import unnamed.BillingHelper;
import unnamed.AdManager;
import unnamed.BannerCallback;
import unnamed.AdError;
import unnamed.InterstitialCallback;
import unnamed.VungleListener;
import unnamed.ArcStateListener;
import unnamed.BaseActivity;

public class MainActivity extends BaseActivity implements CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener, CircleLayout.OnRotationFinishedListener, CircleLayout.OnCenterClickListener {

    /**
     * Label for the item currently selected in the circle, set first in onCreate and again on
     * every onItemSelected call.
     */
    public TextView selectedTextView;
    public CircleLayout circleLayout;
    public FloatingActionButton rateFab, feedbackFab, shareFab, aboutFab;
    public ArcMenu arcMenu;
    /**
     * Set by the first back press and cleared by a runnable 2 seconds later, so only a second
     * press inside that window reaches exitHelper.onExit.
     */
    public boolean backPressedOnce = false;
    /**
     * Holds the delayed ad-loading runnables posted from onCreate and from the SDK init callback,
     * so onDestroy can cancel them in one call.
     */
    public Handler adHandler = new Handler();

    public FrameLayout bannerAdContainer;
    public AdManager adManager;

    public BillingHelper billingHelper;
    public TextView proTextView;
    public Button proButton;

    public String proPackageName = "com.devstudio.deviceinfopro";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        aboutFab = (FloatingActionButton) findViewById(R.id.fab_about);
        rateFab = (FloatingActionButton) findViewById(R.id.fab_rate);
        feedbackFab = (FloatingActionButton) findViewById(R.id.fab_feedback);
        shareFab = (FloatingActionButton) findViewById(R.id.fab_share);

        circleLayout = (CircleLayout) findViewById(R.id.circle_layout);
        circleLayout.setOnItemSelectedListener(this);
        circleLayout.setOnItemClickListener(this);
        circleLayout.setOnRotationFinishedListener(this);
        circleLayout.setOnCenterClickListener(this);

        selectedTextView = (TextView) findViewById(R.id.selected_textView);

        bannerAdContainer = findViewById(R.id.vungleBannerAd);

        proTextView = findViewById(R.id.proTv);
        proButton = findViewById(R.id.proBtn);

        // Created before the SDK init callback is registered, because that callback reads
        // adManager.inAppPurchased and adManager.context.
        adManager = new AdManager(this);

        billingHelper = new BillingHelper(this);
        PurchaseListener purchaseListener = new PurchaseListener(MainActivity.this);
        // The availability check only shows a warning toast; the BillingService on the next
        // statement is built whatever the check returns.
        if (!BillingService.isServiceAvailable(billingHelper.context)) {
            Toast.makeText(billingHelper.context,
                    "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_LONG).show();
        }
        // The service is stored on billingHelper because Purchase and onActivityResult both reach
        // billing through that helper rather than through a field here.
        billingHelper.billingService = new BillingService(billingHelper.context, billingHelper.licenseKey,
                new BillingCallback(billingHelper, purchaseListener));

        // Seeds the label with the circle's initial selection. Only a CircleImageView has getName,
        // so any other view type leaves the text null.
        View selectedItem = circleLayout.getSelectedItem();
        String item = null;
        if (selectedItem instanceof CircleImageView) {
            item = ((CircleImageView) selectedItem).getName();
        }
        selectedTextView.setText(item);

        // Request code 1 is the value that onRequestPermissionsResult switches on.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        arcMenu = (ArcMenu) findViewById(R.id.arcmenu_android_example_layout);
        arcMenu.setStateChangeListener(new ArcStateListener() {
        });

        aboutFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent startAct = new Intent(MainActivity.this, About.class);
                startActivity(startAct);
            }
        });
        rateFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMarket(MainActivity.this);
            }
        });
        feedbackFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendFeedback(MainActivity.this);
            }
        });
        shareFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareApp(MainActivity.this);
            }
        });

        // Ads start only from onInitSuccess. The warning and error callbacks have empty bodies, so
        // on those paths this callback loads neither the banner nor the 60-second interstitial.
        Vungle.init(getString(R.string.vungle_app_id), getApplicationContext(), new VungleListener() {
            @Override
            public void onInitWarning(AdError error) {
            }

            @Override
            public void onInitSuccess() {
                if (!adManager.inAppPurchased) {
                    BannerLoader.loadBanner(adManager.context.getString(R.string.ad_vungle_banner),
                            AdConfig.AdSize.BANNER, new BannerCallback(adManager, bannerAdContainer));
                }
                // inAppPurchased is checked again when the runnable fires 60 seconds later, so a
                // purchase completed in the meantime still stops this interstitial load.
                adHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!adManager.inAppPurchased) {
                            Vungle.loadAd(adManager.context.getString(R.string.ad_vungle_inter),
                                    new InterstitialCallback(adManager));
                        }
                    }
                }, 60000);
            }

            @Override
            public void onInitError(String s) {
            }
        });

        // Posted whatever the SDK init outcome, and it runs adManager.loadInterstitialAd 90
        // seconds after onCreate without any purchase check at this level.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adManager.loadInterstitialAd();
            }
        }, 90000);
    }

    @Override
    public void onDestroy() {
        // A null token makes removeCallbacksAndMessages drop every pending runnable on adHandler,
        // including both delayed ad loads, before the activity is destroyed.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens the info screen that matches the clicked view's id. Any id not listed in the switch
     * leaves the click with no effect.
     */
    public void onItemClick(View v) {
        String item = null;
        if (v instanceof CircleImageView) {
            item = ((CircleImageView) v).getName();
        }
        String startApp = getResources().getString(R.string.start_app, item);
        Intent it;
        switch (v.getId()) {
            case R.id.device_info:
                it = new Intent(getApplicationContext(), DeviceInfo.class);
                startActivity(it);
                break;
            case R.id.os_info:
                it = new Intent(getApplicationContext(), OsInfoActivity.class);
                startActivity(it);
                break;
            case R.id.cpu_info:
                it = new Intent(getApplicationContext(), CpuInfo.class);
                startActivity(it);
                break;
            case R.id.network_info:
                it = new Intent(getApplicationContext(), NetworkInfoDiv.class);
                startActivity(it);
                break;
            case R.id.battery_info:
                it = new Intent(getApplicationContext(), BatteryInfoActivity.class);
                startActivity(it);
                break;
            case R.id.sensor_info:
                it = new Intent(getApplicationContext(), SensorInfoActivity.class);
                startActivity(it);
                break;
            case R.id.storage_info:
                it = new Intent(getApplicationContext(), StorageInfoActivity.class);
                startActivity(it);
                break;
            case R.id.report_info:
                it = new Intent(getApplicationContext(), ReportInfo.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Shows the selected item's name and colours the label by the item's id. An id not listed
     * keeps whatever colour the previous selection set.
     */
    public void onItemSelected(View v) {
        String item = null;
        if (v instanceof CircleImageView) {
            item = ((CircleImageView) v).getName();
        }
        selectedTextView.setText(item);
        switch (v.getId()) {
            case R.id.device_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle3));
                break;
            case R.id.os_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle2));
                break;
            case R.id.cpu_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle));
                break;
            case R.id.network_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle2));
                break;
            case R.id.battery_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle2));
                break;
            case R.id.sensor_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle2));
                break;
            case R.id.storage_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle));
                break;
            case R.id.report_info:
                selectedTextView.setTextColor(getResources().getColor(R.color.circle));
                break;
        }
    }

    @Override
    public void onCenterClick() {

        Toast.makeText(getApplicationContext(), R.string.center_click, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRotationFinished(View v) {
        // Spins the stopped view one full turn around its own centre. The pivot is given in
        // pixels, so a 120×120 view turns about the point (60, 60) over 250 ms.
        Animation animation = new RotateAnimation(0, 360, v.getWidth() / 2, v.getHeight() / 2);
        animation.setDuration(250);
        v.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            exitHelper.onExit();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            // Uses a fresh Handler rather than adHandler, so the reset is not cancelled by
            // onDestroy's removal of adHandler's callbacks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    public void onAddClick(View v) {
        // Adds a blank CircleImageView that has only the circle background set.
        ImageView img = new CircleImageView(this);
        img.setBackgroundResource(R.drawable.circle);
        circleLayout.addView(img);
    }

    public void onRemoveClick(View v) {
        // The count check keeps an empty layout from calling removeViewAt(-1). Otherwise the last
        // child is removed, which is the one most recently added by onAddClick.
        if (circleLayout.getChildCount() > 0) {
            circleLayout.removeViewAt(circleLayout.getChildCount() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the app's store listing. It tries the market: URI first and, if no activity handles
     * it, the web listing on the same intent. A toast appears only when both attempts throw
     * ActivityNotFoundException.
     */
    public static void openMarket(MainActivity activity) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.devstudio.deviceinfo"));

        boolean marketFound = false;
        try {
            activity.startActivity(i);
            // Reached only when startActivity returned without throwing, so the web fallback is
            // skipped.
            marketFound = true;
        } catch (ActivityNotFoundException e) {
        }

        // if the market app is missing, fall back to the web page
        if (!marketFound) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.devstudio.deviceinfo"));
            boolean browserFound = true;
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                browserFound = false;
            }
            if (!browserFound) {
                Toast.makeText(activity, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds an email intent with a fixed recipient and subject. The body ends with the installed
     * version name, or R.string.unknown when the package manager cannot find this package.
     */
    public static void sendFeedback(MainActivity activity) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@devstudio.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback-Droid Info");
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = activity.getResources().getString(R.string.unknown);
        }
        i.putExtra(Intent.EXTRA_TEXT, "\n**************\n,Droid Info" + "-v " + versionName);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        i.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(i, "Choose an Email client :"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Matches request code 1 from the permission request in onCreate.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    public static void shareApp(MainActivity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // With this flag, the activity started from this intent is cleared from the task when the
        // task is reset, so returning to the app shows this screen.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Droid Info App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Droid Info App - https://play.google.com/store/apps/details?id=com.devstudio.deviceinfo");
        activity.startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    /**
     * Shows a toast while billingHelper.isInitialized is false; otherwise starts the purchase of
     * billingHelper.productId, casting the helper's context to Activity. Any exception is
     * swallowed, so a failed call leaves the screen unchanged.
     */
    public void Purchase(View v) {
        try {
            if (!billingHelper.isInitialized) {
                Toast.makeText(billingHelper.context, "Billing not initialized.", Toast.LENGTH_LONG).show();
            } else {
                billingHelper.billingService.purchase((Activity) billingHelper.context, billingHelper.productId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Relaunches the app through its own launch intent. FLAG_ACTIVITY_CLEAR_TOP clears activities
     * above an existing instance of the launch activity instead of stacking a new one on them.
     */
    public final void restartApp() {
        Intent i = getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base class still receives every result before billing inspects
        // it.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs only when billingHelper.handleActivityResult returns true for this result. The
            // PREF_IN_APP flag is read with a default of false, and a failed read also leaves
            // purchased false.
            if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                boolean purchased = false;
                try {
                    purchased = (Boolean) AppUtils.getPreference(billingHelper.context, Boolean.class, "PREF_IN_APP", false);
                } catch (Exception e) {
                }
                // Marks the UI as pro and hides the buy button, then restarts the app so every
                // screen starts again.
                if (purchased) {
                    proTextView.setText("Pro Activated");
                    Log.d("DroidInfo Pro", "OnActivityResult Purchased");
                    proButton.setVisibility(View.INVISIBLE);
                    restartApp();
                }
            }
        } catch (Exception e) {
        }
    }
}
