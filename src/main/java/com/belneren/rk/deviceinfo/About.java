package com.belneren.rk.deviceinfo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Calendar;

import unnamed.AboutColor;
import unnamed.AboutDimen;
import unnamed.AboutDrawable;
import unnamed.AboutElement;
import unnamed.AboutId;
import unnamed.AboutPageBuilder;
import unnamed.AboutString;
import unnamed.AboutStyle;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CopyrightClickListener;

public class About extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switch to night mode unless the system is already in night mode
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        // This runs for both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED.
        if (nightModeFlags != Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // versionName stays "Unknown" only if the package lookup throws; otherwise the label
        // becomes, for example, "Version: v1.2".
        String versionName = "Unknown",
                nameVersion = "Version: v";

        try {
            // Looks up this app's own package with flags 0, so only the basic PackageInfo fields
            // such as versionName are requested.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = nameVersion + versionName;
        AboutPageBuilder aboutDialog = new AboutPageBuilder(this);
        // isRtl is set to false here, so the heading below always takes the START gravity branch.
        aboutDialog.isRtl = false;

        aboutDialog.imageRes = R.mipmap.ic_launcher_round;

        // The version entry has only a title: no icon, intent or listener is set on it.
        AboutElement versionItem = new AboutElement();
        versionItem.title = version;
        aboutDialog.addItem(versionItem);

        aboutDialog.description = getString(R.string.about_app);

        // The heading is styled with the builder's group text appearance and padding resources,
        // not through AboutElement.
        TextView textView = new TextView(aboutDialog.context);
        textView.setText("Connect with us");
        AppUtils.setTextAppearance(textView, AboutStyle.about_groupTextAppearance);

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimensionPixelSize turns the dimension resource into whole pixels for the current
        // density, and the one value pads all four sides.
        final int padding = aboutDialog.context
                .getResources()
                .getDimensionPixelSize(AboutDimen.about_group_text_padding);
        textView.setPadding(padding, padding, padding, padding);
        if (aboutDialog.isRtl) {
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        textView.setLayoutParams(lp);

        // The cast requires the about_providers view in the builder's root view to be a
        // LinearLayout, which is why the layout params above are LinearLayout params.
        final LinearLayout group = (LinearLayout) aboutDialog.rootView.findViewById(AboutId.about_providers);
        group.addView(textView);

        String contactUs = aboutDialog.context
                .getString(AboutString.about_contact_us);
        AboutElement emailItem  = new AboutElement();
        emailItem.title = contactUs;
        emailItem.iconRes  = AboutDrawable.about_icon_email;
        emailItem.iconTint = AboutColor.about_item_icon_color;
        // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps, and the
        // recipient goes in EXTRA_EMAIL as a one-element array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@apps.example"});
        emailItem.intent = emailIntent;
        aboutDialog.addItem(emailItem);

        String website = aboutDialog.context
                .getString(AboutString.about_website);
        AboutElement webItem  = new AboutElement();
        webItem.title = website;
        webItem.iconRes  = AboutDrawable.about_icon_link;
        webItem.iconTint = AboutColor.about_item_icon_color;
        Uri uri = Uri.parse("http://www.apps.example");
        Intent emailWeb = new Intent(Intent.ACTION_VIEW, uri);
        webItem.intent = emailWeb;
        aboutDialog.addItem(webItem);

        String store = aboutDialog.context
                .getString(AboutString.about_play_store);
        AboutElement storeItem  = new AboutElement();
        storeItem.title = store;
        storeItem.iconRes  = AboutDrawable.about_icon_google_play;
        storeItem.iconTint = AboutColor.about_play_store_color;
        // Builds a market: details URI for this app's own package id, to be shown by a store app.
        Uri playStoreUri = Uri.parse("market://details?id=" + "com.belneren.rk.deviceinfo");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
        storeItem.intent = playStoreIntent;
        aboutDialog.addItem(storeItem);

        AboutElement adItem = new AboutElement();
        // developer_copyright is a format pattern that takes the current year, so the text follows
        // the calendar without the resource changing.
        String copy = String.format(getResources().getString(R.string.developer_copyright),
                Calendar.getInstance().get(Calendar.YEAR));
        adItem.title = copy;
        adItem.iconRes = R.drawable.card_lion;
        adItem.iconTint = R.color.about_item_icon_color;
        adItem.iconNightTint = android.R.color.white;
        adItem.gravity = Gravity.CENTER;
        adItem.onClickListener = new CopyrightClickListener(About.this, copy);
        aboutDialog.addItem(adItem);

        TextView descr = (TextView) aboutDialog.rootView.findViewById(AboutId.description);
        ImageView icon = (ImageView) aboutDialog.rootView.findViewById(AboutId.image);
        // The image is set only when imageRes is positive and the description only when it is
        // non-empty; otherwise the root view keeps its layout defaults.
        if (aboutDialog.imageRes > 0) {
            icon.setImageResource(aboutDialog.imageRes);
        }
        if (!TextUtils.isEmpty(aboutDialog.description)) {
            descr.setText(aboutDialog.description);
        }
        descr.setGravity(Gravity.CENTER);
        // The builder's root view, now holding every entry, becomes the activity's whole content.
        this.setContentView(aboutDialog.rootView);
    }
}
