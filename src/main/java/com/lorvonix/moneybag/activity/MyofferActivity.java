/*
 * Shows an "install an app for coins" screen with a banner ad and an interstitial ad, then watches
 * for a newly installed app after the user leaves through the interstitial and reports it to a
 * server. onCreate records the installed package names and count as a baseline, onResume builds
 * and loads an interstitial, and the install button shows it once it has loaded. When the ad sends
 * the user out of the app, a Timer polls isPackageExisted every 5 seconds. A higher package count
 * triggers webservice, and parseResp stores the returned balances and flags before finishing the
 * screen. The static mytimer is shared and is cancelled on back, on destroy and on detection.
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

public class MyofferActivity extends AppCompatActivity implements EarnView {
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    /**
     * Replaced by a new instance each time todayofferAdd runs, which happens on every onResume.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set just before loadAd and cleared by both the loaded and the failed callback, so a load is
     * not started while another is pending.
     */
    private boolean mAdIsLoading;
    ProgressDialog pd;
    Task_impl impl;

    CountDownTimer cTimer;
    public static boolean isAppInstalled;

    PackageManager pm;
    /**
     * Package names taken in onCreate; isPackageExisted compares them against newlist, which is
     * filled with the current names when a detection fires.
     */
    ArrayList<String> oldlist = new ArrayList<>();
    ArrayList<String> newlist = new ArrayList<>();

    /**
     * Baseline installed count. It is raised on each detection, so later polls compare against the
     * new total, and set back when the report can't be sent.
     */
    int mypackagetotal;
    /**
     * Static, so a timer started by one instance can be cancelled by another before it is replaced
     * in onAdLeftApplication.
     */
    public static Timer mytimer;

    /**
     * Stays 0 until the user leaves the app through the ad or closes it once; onAdClosed opens
     * SecondTypeActivity only while it is 0, so closing the ad after leaving through it does not
     * redirect.
     */
    int FullScreen = 0;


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
        // The baseline is taken here, so apps that were already installed before this screen
        // opened are never counted.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }
        mypackagetotal = packages.size();


        setadv();


    }

    private void setadv() {
        View v = findViewById(R.id.layoutViewAdd);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        Random random = new Random();
        // Picks one of the stored banner unit ids at random for each screen creation.
        int randomnum = random.nextInt(4 - 0) + 0;
        if (randomnum == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomnum == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomnum == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomnum == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        ((LinearLayout) v).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }


    private void todayofferAdd(final String advType) {
        Random random = new Random();
        int randomnum = random.nextInt(4);

        mInterstitialAd = new PublisherInterstitialAd(this);
        if (randomnum == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randomnum == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randomnum == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randomnum == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;

            }

            @Override
            public void onAdClosed() {
                // The first close of the ad moves to SecondTypeActivity and ends this screen.
                if (FullScreen == 0) {
                    FullScreen = 1;
                    Intent i = new Intent(MyofferActivity.this, SecondTypeActivity.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Blocks the onAdClosed redirect once the user has gone out through the ad.
                FullScreen = 1;
                // Poll the installed packages every 5 seconds to detect the new install
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer = new Timer();
                // The Handler is created on the thread that runs this callback, so each timer tick
                // is handed from the Timer's own thread back to it for the package query and the
                // Toast.
                final Handler handler = new Handler();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    // The return value is discarded; the call matters only for the
                                    // install-count check inside it.
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                // A start delay of 0 makes the first check run at once, then every 5000 ms.
                mytimer.schedule(doAsynchronousTask, 0, 5000);
                // Records in preferences that the user left the app through an ad.
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    @OnClick(R.id.btnAppInstall)
    public void onclick() {
        // Does nothing until the interstitial has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    private void generateAdd() {
        todayofferAdd("appinstalled");
    }

    public boolean isPackageExisted(String targetPackage) {

        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        // Lowers the baseline when apps have been removed, so a later install still counts.
        // Example: baseline 100, one app is uninstalled, the next poll sees 99 and sets the
        // baseline to 99, and an install then gives 100 > 99.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if (packages.size() > mypackagetotal) {
            mypackagetotal = packages.size();

            for (ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }
            // After sorting, the lists are compared position by position. The first mismatch, or a
            // new list longer than the old one, sets tagId to "7". Example: old [a, c] and new [a,
            // b, c] differ at index 1, so tagId becomes "7". If every compared name matches, tagId
            // stays "".
            Collections.sort(oldlist);
            Collections.sort(newlist);

            String tagId = "";
            for (int i = 0; i < newlist.size(); i++) {
                if (i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))) {
                    tagId = "7";
                    break;
                }
            }
            // The success toast and the report are sent whatever tagId ends up as.
            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            webservice(tagId);
            // Stops polling after the first detection.
            if (mytimer != null) {
                mytimer.cancel();
            }
        }

        // The result only says whether targetPackage is installed now.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }


    private void webservice(String tagId) {
        if (NetworkConnection.isNetworkAvailable(this)) {
            String url = "";

            JSONObject jsonObject = new JSONObject();
            try {
                // The stored token is decrypted with Tiamo, re-encrypted with SeconGenerate and
                // hex-encoded. The unique id is encrypted and hex-encoded the same way.
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate generate = new SeconGenerate();
                String mytokekn = SeconGenerate.bytesToHex(generate.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(generate.encrypt
                        (Application.preferences.getUniqueid())));
                jsonObject.put("token", mytokekn);
                jsonObject.put("tagId", tagId);

                RequestBody body = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                try {
                    // The endpoint path is stored encrypted. If decrypting it throws, url stays ""
                    // and the request is still enqueued.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The call runs asynchronously. On Android, Retrofit delivers these callbacks on
                // the main thread, so showing a Toast here works.
                apiService.post(url, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // An empty body is ignored.
                        if (response.body() != null) {
                            parseResp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mypackagetotal = oldlist.size();
                        Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();

                    }
                });

            } catch (JSONException e) {
                // An exception while building the request skips sending, and the baseline is not
                // reset.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // The caller cancels the timer right after this returns, so the reset only matters
            // once a later ad exit restarts polling.
            mypackagetotal = oldlist.size();
            final Dialog dialog = new Dialog(MyofferActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txt = dialog.findViewById(R.id.taxtMessage);
            txt.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }


    private void parseResp(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // optBoolean returns false for a missing or non-boolean value, so such replies change
            // nothing.
            boolean result = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (result) {
                // getJSONObject, getString and getInt throw on missing keys. The catch below then
                // leaves any values already written in preferences and skips the message.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject equilibreObject = dataObject.getJSONObject("equilibre");
                JSONObject flagObject = dataObject.getJSONObject("flag");

                Application.preferences.setNet_equilibre(equilibreObject.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibreObject.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibreObject.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(flagObject.getInt("game1"));
                Application.preferences.setFindnumber(flagObject.getInt("game2"));
                Application.preferences.setDailyCheckin(flagObject.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flagObject.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flagObject.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flagObject.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flagObject.getInt("earnboss_offer"));
                // The opt getters fall back to "" or 0 instead of throwing.
                Application.preferences.setrequest_time(flagObject.optString("request_time"));
                Application.preferences.setrequest_count(flagObject.optString("request_count"));
                Application.preferences.setinstall_limit(flagObject.optInt("install_limit"));
                // displayMessage also finishes the activity.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Makes sure the stored count is "0" rather than empty before it is used elsewhere.
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");

        }
        // Runs again on every resume, including the return from the store, so a fresh interstitial
        // is requested each time.
        generateAdd();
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

    @Override
    public void hideprogressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException ef) {
            ef.printStackTrace();
        } catch (Exception e) {

        } finally {
            // Cleared in all cases, so a repeated hide does nothing.
            pd = null;
        }
    }

    @Override
    public void displayMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // Every message shown through this view ends the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling once the activity is gone, because the posted task calls methods on this
        // instance.
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
