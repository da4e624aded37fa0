/*
 * Hosts bottom-bar navigation between the home, redeem and settings fragments in one frame, and
 * serves as the EarnView and PointUpdate callback. On create, if READ_PHONE_STATE is granted, it
 * reads the device ID, stores it in Preferences and starts registration through
 * UserImplementation. The displayMessage callback shows the stored balance, opens Home and then
 * checks for a required update or maintenance notice. The points text is refreshed from
 * Preferences on every resume and in showpoint, and each resume also starts a new interstitial ad
 * request.
 */
package com.lorvonix.moneybag;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.UserImplementation;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.Interface.PointUpdate;
import com.lorvonix.moneybag.fragment.MAinFragment;
import com.lorvonix.moneybag.fragment.NoRedeemRedeemFragment;
import com.lorvonix.moneybag.fragment.PaytmRedeemFragment;
import com.lorvonix.moneybag.fragment.RedeemFragment;
import com.lorvonix.moneybag.fragment.SettingFragment;
import com.lorvonix.moneybag.util.Preferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class MainActivity extends AppCompatActivity implements EarnView, PointUpdate {

    private static final String TAG = "MAinActivity";
    UserImplementation userImplementation;
    TelephonyManager telephonyManager;
    /**
     * A new dialog is created by each showprogressDialog call, and hideprogressDialog sets this
     * back to null.
     */
    ProgressDialog pd;
    @BindView(R.id.txtpoint)
    TextView txtpoint;

    @BindView(R.id.layout_home)
    LinearLayout layout_home;

    @BindView(R.id.layout_setting)
    LinearLayout layout_setting;

    @BindView(R.id.layout_redeem)
    LinearLayout layout_redeem;
    @BindView(R.id.txthome)
    TextView txthome;
    @BindView(R.id.txt_header)
    TextView txt_header;
    @BindView(R.id.txtredeem)
    TextView txtredeem;
    @BindView(R.id.txtsetting)
    TextView txtsetting;

    /**
     * A static field that gets a new ad object on every onResume and is set to null in onDestroy.
     */
    public static PublisherInterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        userImplementation = new UserImplementation(this, this);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Without the permission, onCreate returns here without asking for it, so no device ID is
        // stored and registration is not started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The ID is saved to Preferences before registration() runs.
        String IMEINumber = telephonyManager.getDeviceId();
        Application.preferences.setDeviceid(IMEINumber);
        registration();

    }

    /**
     * Shows a full-screen translucent dialog whose OK button dismisses it and sets the static
     * Preferences.isdisplay flag.
     */
    private void AskDetail() {
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_detail);
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Preferences.isdisplay = true;
            }
        });
    }

    private void registration() {
        userImplementation.registration();
    }

    @Override
    public void onBackPressed() {


        // With one entry left, back closes the activity instead of popping to an empty frame.
        // Otherwise it pops and then syncs the header and tab colors to the fragment now in the
        // frame.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else {
            super.onBackPressed();
            updateAppbar(getSupportFragmentManager().findFragmentById(R.id.frame));
        }


    }

    /**
     * Maps the visible fragment's tag back to its tab, and all three redeem variants select
     * Redeem. When home() or setting() then call loadFragment, the call does nothing, because that
     * tag is already on top and its fragment exists.
     */
    private void updateAppbar(Fragment fragmentById) {

        if (fragmentById != null) {
            String tag = fragmentById.getTag();
            if (tag.equals(MAinFragment.class.getSimpleName())) {
                home();
            } else if (tag.equals(RedeemFragment.class.getSimpleName())) {
                redeem();
            } else if (tag.equals(NoRedeemRedeemFragment.class.getSimpleName())) {
                redeem();
            } else if (tag.equals(PaytmRedeemFragment.class.getSimpleName())) {
                redeem();
            } else if (tag.equals(SettingFragment.class.getSimpleName())) {
                setting();
            }
        }


    }

    @Override
    public void showprogressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    /**
     * getprofileupdate picks the redeem screen. 1 gives PaytmRedeemFragment, 2 gives
     * RedeemFragment, and any other value gives NoRedeemRedeemFragment. redeem() only recolors the
     * tabs, so the fragment is loaded here.
     */
    @OnClick(R.id.layout_redeem)
    public void onclick() {
        redeem();
        if (Application.preferences.getprofileupdate() == 1) {
            loadFragment(new PaytmRedeemFragment(), PaytmRedeemFragment.class.getSimpleName());
        } else if (Application.preferences.getprofileupdate() == 2) {
            loadFragment(new RedeemFragment(), RedeemFragment.class.getSimpleName());
        } else {
            loadFragment(new NoRedeemRedeemFragment(), NoRedeemRedeemFragment.class.getSimpleName());
        }
    }

    private void redeem() {
        txt_header.setText("Redeem");
        txthome.setTextColor(getResources().getColor(R.color.colorBlack));
        txtredeem.setTextColor(getResources().getColor(R.color.color_yellow));
        txtsetting.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    @OnClick(R.id.layout_home)
    public void onclick_home() {
        home();
    }

    private void home() {
        txt_header.setText("Home");
        txthome.setTextColor(getResources().getColor(R.color.color_yellow));
        txtredeem.setTextColor(getResources().getColor(R.color.colorBlack));
        txtsetting.setTextColor(getResources().getColor(R.color.colorBlack));
        loadFragment(new MAinFragment(), MAinFragment.class.getSimpleName());
    }

    @OnClick(R.id.layout_setting)
    public void onclick_setting() {
        setting();
    }

    private void setting() {
        txt_header.setText("Setting");
        txthome.setTextColor(getResources().getColor(R.color.colorBlack));
        txtredeem.setTextColor(getResources().getColor(R.color.colorBlack));
        txtsetting.setTextColor(getResources().getColor(R.color.color_yellow));
        loadFragment(new SettingFragment(), SettingFragment.class.getSimpleName());
    }

    /**
     * Dismissing can throw IllegalArgumentException if the dialog's window is no longer attached.
     * Every exception is caught, and finally resets pd so the next show starts fresh.
     */
    @Override
    public void hideprogressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String toastString) {
        // The toastString argument is not shown. The balance comes from Preferences, then Home is
        // selected before the update check.
        txtpoint.setText(Application.preferences.getNet_equilibre());
        home();
        checkappupdate();


    }

    private void checkappupdate() {

        // Both values are read as strings and parsed, and a non-numeric value throws
        // NumberFormatException. For example, if getIsIsAppUpdate gives 5 and getAppUpdate gives
        // 6, then 5 >= 6 fails and the update dialog opens. With 6 and 6, only the maintenance
        // flag is checked.
        if (Integer.valueOf(Application.preferences.getIsIsAppUpdate()) >= Integer.valueOf(Application.preferences.getAppUpdate())) {
            // Only the exact flag "1", in any letter case, shows the maintenance dialog. Any other
            // value shows nothing and leaves the activity running.
            if (Application.preferences.getAppMaintainance().equalsIgnoreCase("1")) {
                final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                taxtMessage.setText(Application.preferences.getAppMaintainanceMsg());
                dialog.show();
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK closes the activity as well as the dialog.
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        } else {
            final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(Application.preferences.getAppUpdateMsg());
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the stored update link in whatever app handles ACTION_VIEW for that
                    // URI, then finishes this activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance on every return to this screen, so changes saved to Preferences
        // elsewhere show up here.
        txtpoint.setText(Application.preferences.getNet_equilibre());
        showFullscrennAdd();
    }

    private void showFullscrennAdd() {
        // A new ad object is built on every resume with the ad unit ID from Preferences. Because
        // the object is new, the isLoaded check below always passes and a request is sent each
        // time.
        mInterstitialAd = new PublisherInterstitialAd(this);
        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        if (!mInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * popBackStackImmediate(tag, 0) pops back to an existing entry with this name and keeps that
     * entry. A new transaction is made only when nothing was popped and no fragment holds the tag.
     * For example, with stack Home, Setting, loading Home pops Setting and returns true, so
     * nothing is added. The back-stack name equals the tag, which is what lets this lookup and
     * updateAppbar find it.
     */
    private void loadFragment(Fragment fragment, String tag) {
        FragmentManager fragmanager = getSupportFragmentManager();
        if (!fragmanager.popBackStackImmediate(tag, 0) && fragmanager.findFragmentByTag(tag) == null) {
            fragmanager.findFragmentById(R.id.frame);
            FragmentTransaction transaction = fragmanager.beginTransaction();
            transaction.replace(R.id.frame, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static ad reference so it no longer points at an ad built for this destroyed
        // activity.
        mInterstitialAd = null;
    }

    @Override
    public void showpoint() {
        // Refreshes the balance text from Preferences, which is where the stored balance is read.
        txtpoint.setText(Application.preferences.getNet_equilibre());
    }
}
