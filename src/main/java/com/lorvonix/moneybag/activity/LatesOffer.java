/*
 * Shows an "Instant Coins" instructions screen with a random banner ad and preloads a full-screen
 * ad on every resume. If the user leaves the app through that ad, the installed-package list
 * captured in onCreate is compared every five seconds against the current one. When the count
 * grows, the screen posts an encrypted uniqueId, token and tag to the server and stores the
 * returned balances and flags in Application.preferences. The static mytimer must be cancelled on
 * back, on destroy and after a detection, so polling stops. Closing the ad without leaving the app
 * opens SecondTypeActivity instead.
 */
package com.lorvonix.moneybag.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Task_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.adt.ApiService;
import com.lorvonix.moneybag.adt.RetroClient;
import com.lorvonix.moneybag.util.NetworkConnection;
import com.lorvonix.moneybag.util.SeconGenerate;
import com.lorvonix.moneybag.util.Tiamo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EarnView so Task_impl, built with this as both context and view, can drive the
 * progress dialog and messages; displayMessage also finishes the screen.
 */
public class LatesOffer extends AppCompatActivity implements EarnView {

    Task_impl impl;
    private PublisherInterstitialAd mInterstitialAd;

    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;

    @BindView(R.id.txtInformtation)
    TextView txtInformtation;

    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    PackageManager pm;

    /**
     * oldlist is the onCreate snapshot of package names; newlist is only appended to, on each
     * detected count increase.
     */
    ArrayList<String> oldlist = new ArrayList<>();
    ArrayList<String> newlist = new ArrayList<>();
    /**
     * Baseline package count; onFailure and the offline branch reset it to oldlist.size() so a
     * later poll can report the same install again.
     */
    int mypackagetotal;


    public static boolean isAppInstalled;
    /**
     * Static, so a poll started by any instance cancels the one before it and onDestroy or
     * onBackPressed stops it.
     */
    public static Timer mytimer;
    ProgressDialog pd;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    /**
     * True while an interstitial request is pending; cleared by onAdLoaded or onAdFailedToLoad,
     * and checked before loading a new one.
     */
    private boolean mAdIsLoading;

    /**
     * Starts at 0; becomes 1 on close or on leaving the app, so onAdClosed opens
     * SecondTypeActivity at most once and never after the user left through the ad.
     */
    int fullScreen = 0;
    CountDownTimer cTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl = new Task_impl(this, this);
        txtInformtation.setText("1. Click on below Advertise\n" +
                "2. After Click on Advertisement you will be redirected to Playstore.\n" +
                "3. You have to install respective Application from playstore and keep installed for 2 days.\n" +
                "4. After installing application back to this appplication and get Credits");

        txtAdvertisetext.setText("Install Application");

        // Snapshot taken once per activity instance; every later poll is measured against this
        // list and count.
        pm = getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);

        for (ApplicationInfo applicationInfo : list) {
            oldlist.add(applicationInfo.packageName);
        }

        mypackagetotal = list.size();

        setadv();


    }

    /**
     * Banner placement: nextInt(4) yields 0 to 3, so one of the first four banner ids from
     * preferences is used, e.g. n = 2 picks getad_mob_banner3().
     */
    private void setadv() {
        LinearLayout AdAdd = findViewById(R.id.layoutViewAdd);
        AdView adView = new AdView(LatesOffer.this);
        adView.setAdSize(AdSize.BANNER);

        Random random = new Random();
        int n = random.nextInt(4) + 0;

        if (n == 0)
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        else if (n == 1)
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (n == 2)
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (n == 3)
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());


        AdAdd.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }

    /**
     * Builds a fresh interstitial on every call, replacing the previous one; because mAdIsLoading
     * is an activity field, a still-pending earlier load keeps the new instance from loading.
     */
    private void todayofferAdd(final String type) {

        Random random = new Random();
        int n = random.nextInt(4);

        mInterstitialAd = new PublisherInterstitialAd(this);
        if (n == 0)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        else if (n == 1)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        else if (n == 2)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        else if (n == 3)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        else
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {

                if (fullScreen == 0) {
                    fullScreen = 1;
                    Intent mIntent = new Intent(LatesOffer.this, SecondTypeActivity.class);
                    startActivity(mIntent);
                    finish();
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdIsLoading = false;

            }

            // The user tapped through the ad; fullScreen is set first so a later onAdClosed does
            // not navigate away while install polling runs.
            @Override
            public void onAdLeftApplication() {
                fullScreen = 1;
                super.onAdLeftApplication();

                // Poll every 5 seconds for a newly installed package
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer = new Timer();
                // The Handler is bound to the main thread here, so the TimerTask, which runs on
                // the Timer's own thread, posts the PackageManager check and its Toast back to the
                // main thread.
                final Handler handler = new Handler();
                TimerTask doAsynchronousTask = new TimerTask() {

                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {

                                    isPackageExisted("com.example.android");

                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                // First check runs immediately, then every 5000 ms until cancelled.
                mytimer.schedule(doAsynchronousTask, 0, 5000);
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Start loading the interstitial unless one is already loading or loaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }

    /**
     * Does nothing until the interstitial has loaded; the button has no other effect.
     */
    @OnClick(R.id.btnAppInstall)
    public void onclick() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void generateAdd() {

        todayofferAdd("appinstalled");
    }


    /**
     * Returns whether targetPackage is installed, but its main job is the side effect: detecting a
     * rise in package count and reporting it through webservice.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        // Lowering the baseline after uninstalls keeps later installs detectable: snapshot 120,
        // one removed gives 119, then one installed makes 120 > 119 and triggers a report.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if (packages.size() > mypackagetotal) {
            // Example: 120 at snapshot, 121 now, so the baseline becomes 121 and the next poll
            // will not report again.
            mypackagetotal = packages.size();

            for (ApplicationInfo applicationInfo : packages) {
                newlist.add(applicationInfo.packageName);
            }

            // Stays empty only when the sorted new list matches the old one position by position
            // (e.g. one app swapped for another); the empty tag is still sent.
            String appInstall = "";

            Collections.sort(oldlist);
            Collections.sort(newlist);

            // A package present now but not before marks the install with tag "7"
            for (int i = 0; i < newlist.size(); i++) {
                if (i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))) {
                    appInstall = "7";
                    break;
                }
            }

            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            webservice(appInstall);

            // A single detection ends polling; a new poll starts only when the user leaves the app
            // through an ad again.
            if (mytimer != null)
                mytimer.cancel();
        }


        for (ApplicationInfo packageinfo : packages) {
            if (packageinfo.packageName.equals(targetPackage)) return true;
        }

        return false;
    }

    /**
     * Offline, it resets the baseline and shows a dismissable dialog. Online, it decrypts the
     * stored token with Tiamo, re-encrypts it and the unique id with SeconGenerate, and
     * hex-encodes both. It then posts them with the tag to a URL decrypted at runtime. If that URL
     * decryption fails, url stays empty and the post is still made. Any other exception before
     * enqueue is only printed, so no request is sent and the baseline is not reset.
     */
    private void webservice(String appInstall) {

        if (NetworkConnection.isNetworkAvailable(this)) {

            String url = "";

            JSONObject jobject = new JSONObject();
            try {
                byte[] token = Tiamo.decrypt(Application.preferences.getToken());
                String tokenmsg = new String(token);

                SeconGenerate seconGenerate = new SeconGenerate();
                String tockenvalue = SeconGenerate.bytesToHex(seconGenerate.encrypt(tokenmsg));

                String uniqueid = Application.preferences.getUniqueid();
                String UniqueId = SeconGenerate.bytesToHex(seconGenerate.encrypt(uniqueid));

                jobject.put("uniqueId", UniqueId);
                jobject.put("token", tockenvalue);
                jobject.put("tagId", appInstall);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jobject.toString());
                ApiService apiService = RetroClient.getApiService();
                try {
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                apiService.post(url, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // A response with no body is ignored: no message, no finish, baseline
                        // unchanged.
                        if (response.body() != null) {
                            parseResp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Failure resets the baseline so the next poll, if one is still running,
                        // can resend the report.
                        mypackagetotal = oldlist.size();
                        Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mypackagetotal = oldlist.size();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvText = dialog.findViewById(R.id.taxtMessage);
            tvText.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Acts only when "response" is true. getJSONObject, getString and getInt throw on missing
     * keys, which aborts the rest, so earlier preference writes stay and displayMessage, which
     * would finish the screen, is not called. The optString and optInt fields fall back to empty
     * or 0 instead.
     */
    private void parseResp(String response) {

        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            boolean status = obj.optBoolean("response");
            String message = obj.optString("message");

            if (status) {
                JSONObject dataobj = obj.getJSONObject("data");
                JSONObject equilibrejObject = dataobj.getJSONObject("equilibre");

                JSONObject flagObject = dataobj.getJSONObject("flag");
                Application.preferences.setNet_equilibre(equilibrejObject.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibrejObject.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibrejObject.getString("totalequilibre"));

                Application.preferences.setFindPuzzle(flagObject.getInt("game1"));
                Application.preferences.setFindnumber(flagObject.getInt("game2"));
                Application.preferences.setDailyCheckin(flagObject.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flagObject.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flagObject.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flagObject.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flagObject.getInt("earnboss_offer"));
                Application.preferences.setrequest_time(flagObject.optString("request_time"));
                Application.preferences.setrequest_count(flagObject.optString("request_count"));
                Application.preferences.setinstall_limit(flagObject.optInt("install_limit"));

                displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        if (mytimer != null) {
            mytimer.cancel();
        }

        super.onBackPressed();
    }

    /**
     * Runs on every return, including coming back from the store after leaving through the ad, so
     * a new interstitial is prepared each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // An empty stored count is normalized to "0" so readers of getCount() always get a number
        // string.
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");
        }

        generateAdd();

    }


    /**
     * The dialog cannot be dismissed by the user; it stays until hideprogressDialog is called.
     */
    @Override
    public void showprogressDialog() {

        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {

        try {
            if ((pd != null) && pd.isShowing())
                pd.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (final Exception ex) {
        } finally {
            // Clearing pd in finally makes repeated hide calls harmless, since the null check then
            // skips dismiss.
            pd = null;
        }
    }

    @Override
    public void displayMessage(String resp) {

        Toast.makeText(this, resp, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Cancelling here stops any poll this screen started; without it the static timer would keep
     * posting checks to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
