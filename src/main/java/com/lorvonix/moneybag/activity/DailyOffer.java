/*
 * Shows a banner ad and an interstitial ad that the user is asked to tap through to install an
 * advertised app, then polls the installed-package list to detect the install and reports it to
 * the server for credits. onCreate records the installed package names in oldlist and their count
 * in mypackagetotal, and each onResume builds and loads a fresh interstitial. When the ad sends
 * the user out of the app, a timer checks the package list every five seconds on the main thread.
 * Once the count grows, webservice posts the encrypted unique id and token. A successful reply
 * stores balances and flags, shows the message and closes the screen, while a failed or offline
 * attempt resets the baseline count.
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

public class DailyOffer extends AppCompatActivity implements EarnView {
    private static final String TAG = "TodayOffer";
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    CountDownTimer cTimer;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    public static boolean isAppInstalled;
    ProgressDialog pd;
    Task_impl impl;
    PackageManager pm;
    /**
     * Static, so every path (the ad callback, onBackPressed, onDestroy and the detection itself)
     * cancels the same polling timer; the ad callback cancels any earlier timer before replacing
     * it, so only one poll runs.
     */
    public static Timer mytimer;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * True while an interstitial request is pending; it is cleared by onAdLoaded or
     * onAdFailedToLoad, and todayofferAdd does not start another request while it is set.
     */
    private boolean mAdIsLoading;
    /**
     * Baseline installed-app count; isPackageExisted treats a list larger than this as a new
     * install, and failed reports reset it to oldlist.size().
     */
    int mypackagetotal;
    /**
     * Sorted package names from onCreate; newlist is filled only when a poll sees the count grow,
     * and the two are compared position by position.
     */
    ArrayList<String> oldlist = new ArrayList<>();
    ArrayList<String> newlist = new ArrayList<>();
    /**
     * Stays 0 until the user leaves the app through the interstitial; after that, closing the ad
     * no longer opens SecondTypeActivity.
     */
    int fullScreen = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl = new Task_impl(this, this);
        txtInformtation.setText("1. Click on below Advertise\n2. After Click on Advertisement you will be redirected to Playstore.\n3. You have to install respective Application from playstore and keep installed for 2 days.\n4. After installing application back to this appplication and get Credits");

        txtAdvertisetext.setText("Install Application");

        pm = getPackageManager();
        // Flag 0 asks for no extra metadata, because only package names and the list size are
        // used.
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : list) {
            oldlist.add(applicationInfo.packageName);
        }
        mypackagetotal = list.size();
        setadv();
    }

    /**
     * Adds a banner AdView to layoutViewAdd with a randomly chosen unit id from preferences and
     * starts loading it.
     */
    private void setadv() {
        View v1 = findViewById(R.id.layoutViewAdd);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        Random generator = new Random();
        int maxm = 4;
        int mm = 0;

        // nextInt(4) returns 0 to 3 with equal odds, and the matching branch below picks the
        // banner id.
        int i = generator.nextInt((maxm - mm) + 0) + 0;
        if (i == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (i == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (i == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (i == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        // The cast requires layoutViewAdd to be a LinearLayout in activity_today_offer; any other
        // type throws ClassCastException here.
        LinearLayout layResult = (LinearLayout) v1;
        layResult.addView(mAdView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }

    /**
     * Builds a new interstitial each time it is called (from onResume via generateAdd), picks one
     * unit id at random as setadv does, attaches the listener that drives install polling, and
     * requests a load.
     */
    private void todayofferAdd(String add_for) {
        Random generator = new Random();
        int maxm = 4;
        int mm = 0;
        int i = generator.nextInt(maxm - mm);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (i == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (i == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (i == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (i == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // If the user closes the ad without tapping through, this opens SecondTypeActivity
                // once and finishes; fullScreen is set first so a repeat callback does nothing.
                if (fullScreen == 0) {
                    fullScreen = 1;
                    Intent mainIntent = new Intent(DailyOffer.this, SecondTypeActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

            // Fires when the ad takes the user out of the app, presumably to the store, so polling
            // starts here rather than when the button is tapped.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                fullScreen = 1;
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer = new Timer();
                final Handler handler = new Handler();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread; posting to this Handler moves
                        // the package check, its toast and the network call onto the thread that
                        // ran this ad callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The boolean result is ignored; the call matters for its side
                                    // effect of detecting a count increase and reporting it.
                                    isPackageExisted("com.example.android");
                                } catch (Exception ignored) {
                                }

                            }
                        });
                    }
                };
                // Initial delay 0, so the first check runs at once and then every five seconds
                // until cancelled.
                mytimer.schedule(doAsynchronousTask, 0, 5000); //execute in every 5000 ms
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // A request is sent only if no earlier one is still pending; otherwise this new ad object
        // is left unloaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @OnClick(R.id.btnAppInstall)
    public void onclick() {
        // Taps do nothing until the current interstitial has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void generateAdd() {
        todayofferAdd("appinstalled");
    }

    /**
     * Compares the current installed-app list with the baseline, reports a growth to the server,
     * and returns whether searchedPackage is installed.
     */
    public boolean isPackageExisted(final String searchedPackage) {

        PackageManager pm = getPackageManager();

        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        // Lowers the baseline when apps were removed, so a later install still counts as growth.
        // For example, with a baseline of 120, an uninstall makes it 118, and the next install
        // gives 119 > 118.
        mypackagetotal = Math.min(mypackagetotal, list.size());
        if (list.size() > mypackagetotal) {
            mypackagetotal = list.size();
            for (ApplicationInfo applicationInfo : list) {

                newlist.add(applicationInfo.packageName);
            }

            // Sorting both lists lets the loop below find the first position where the current
            // names stop matching the snapshot.
            Collections.sort(oldlist);
            Collections.sort(newlist);
            String update_task = "";
            for (int j = 0; j < newlist.size(); j++) {
                // For example, old [a, c] and new [a, b, c] differ at j = 1 (c against b), so
                // update_task becomes "7". If no position differs, it stays "" and is still sent.
                if (j >= oldlist.size() || !oldlist.get(j).equalsIgnoreCase(newlist.get(j))) {
                    update_task = "7";
                    break;
                }
            }
            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            webservice(update_task);
            // Stops polling after one report; failure callbacks only reset the baseline and do not
            // restart the timer.
            if (mytimer != null) {
                mytimer.cancel();
            }
        }
        // Scans the fresh list, so the answer reflects the current state even when no growth was
        // seen.
        for (ApplicationInfo info : list) {
            if (info.packageName.equals(searchedPackage)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends tagId with the stored unique id and token, both re-encrypted through SeconGenerate and
     * hex-encoded. When there is no network, it resets the baseline and shows a dismissable dialog
     * instead.
     */
    private void webservice(String update_task) {
        if (NetworkConnection.isNetworkAvailable(DailyOffer.this)) {
            String url = "";

            RequestBody requestBody = null;
            ApiService apiService;
            JSONObject json = new JSONObject();
            try {
                // The stored token is decrypted with Tiamo first; new String uses the platform
                // default charset to turn the bytes back into text.
                byte[] plain = Tiamo.decrypt(Application.preferences.getToken());
                String t = new String(plain);
                SeconGenerate seconGenerate = new SeconGenerate();
                byte[] tokens = seconGenerate.encrypt(t);
                String token = SeconGenerate.bytesToHex(tokens);

                byte[] aesUnique_id = seconGenerate.encrypt(Application.preferences.getUniqueid());
                String UniqueID = SeconGenerate.bytesToHex(aesUnique_id);

                json.put("uniqueId", UniqueID);
                json.put("token", token);
                json.put("tagId", update_task);
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                apiService = RetroClient.getApiService();
                try {
                    // The endpoint path is decrypted from a fixed hex string; if that throws, url
                    // keeps the empty value set above.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The call runs asynchronously; on Android, Retrofit delivers these callbacks on
                // the main thread, so toasts and preference writes here run on the UI thread.
                apiService.post(url, requestBody).enqueue(new Callback<String>() {


                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body (for example, from a non-2xx reply) is ignored, and the
                        // screen stays open with polling already stopped.
                        if (response.body() != null) {
                            parseResp(response.body());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Puts the baseline back to the onCreate snapshot size, so later
                        // comparisons measure against the original list.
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
            final Dialog dialog = new Dialog(DailyOffer.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tfMessage = dialog.findViewById(R.id.taxtMessage);
            tfMessage.setText(R.string.check_connection);
            dialog.show();
            TextView tf_ok = dialog.findViewById(R.id.txtOk);
            tf_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Acts only when "response" is true: it copies data.equilibre strings and data.flag values
     * into preferences, then shows the message and finishes. If a required key is missing,
     * getString/getInt throws, the remaining writes and displayMessage are skipped, and the screen
     * stays open. optString/optInt fall back to "" or 0.
     */
    private void parseResp(String body) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            boolean response = jsonObject.optBoolean("response");
            String _msg = jsonObject.optString("message");
            if (response) {
                JSONObject obj = jsonObject.getJSONObject("data");
                JSONObject objEquilibre = obj.getJSONObject("equilibre");
                JSONObject objflag = obj.getJSONObject("flag");
                Application.preferences.setNet_equilibre(objEquilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(objEquilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(objEquilibre.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(objflag.getInt("game1"));
                Application.preferences.setFindnumber(objflag.getInt("game2"));
                Application.preferences.setDailyCheckin(objflag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(objflag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(objflag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(objflag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(objflag.getInt("earnboss_offer"));
                Application.preferences.setrequest_time(objflag.optString("request_time"));
                Application.preferences.setrequest_count(objflag.optString("request_count"));
                Application.preferences.setinstall_limit(objflag.optInt("install_limit"));
                displayMessage(_msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the shared polling timer so that it stops checking packages after the user
        // leaves.
        if (mytimer != null) {
            mytimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");
        }
        // Runs on every resume, so returning from the store replaces the interstitial and its
        // listener with a new one.
        generateAdd();
    }

    /**
     * EarnView callback; the dialog cannot be cancelled by back press or an outside touch, so it
     * stays until hideprogressDialog runs.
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
        // Exceptions from dismissing, for example after the window has gone, are swallowed, and pd
        // is always nulled, so extra calls do nothing.
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();

        } catch (Exception exception) {

        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String message) {
        // Finishes the activity after the toast, so every message shown through here also closes
        // the offer screen.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the polling timer so that it stops running after the activity is destroyed.
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
