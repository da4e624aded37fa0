/*
 * Runs an install-for-credits screen. At creation it records the installed packages and their
 * count and shows a random banner. Each resume prepares a random interstitial, which the install
 * button shows. When the user leaves the app through that interstitial, a shared Timer checks the
 * package list every five seconds on the main thread. A rise in the count sends the encrypted
 * token and unique id to the server, whose balances and flags go to Application.preferences before
 * the screen closes.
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
 * Implements EarnView so Task_impl, built with this activity, can show and hide the progress
 * dialog and display a closing message.
 */
public class TodayOffer extends AppCompatActivity implements EarnView {

    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtInformtation)
    TextView txtInformtation;

    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    CountDownTimer cTimer;

    Task_impl impl;

    ProgressDialog pd;

    /**
     * Static, so the polling timer outlives this instance; each new poll cancels any earlier timer
     * first, and onDestroy, onBackPressed and a detected install cancel it too.
     */
    public static Timer mytimer;

    private PublisherInterstitialAd mInterstitialAd;

    private static final String TAG = "TodayOffer";

    /**
     * True while an interstitial request is in flight; set back to false when the ad loads or
     * fails.
     */
    private boolean mAdIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(TodayOffer.this);
        txtAppbarList.setText("Instant Coins");
        impl = new Task_impl(TodayOffer.this, TodayOffer.this);
        txtInformtation.setText("1. Click on below Advertise\n" +
                "2. After Click on Advertisement you will be redirected to Playstore.\n" +
                "3. You have to install respective Application from playstore and keep installed for 2 days.\n" +
                "4. After installing application back to this appplication and get Credits");
        txtAdvertisetext.setText("Install Application");

        // Launch snapshot: oldlist gets every package name and mypackagetotal the count, which the
        // poll later compares against.
        pm = getPackageManager();

        List<ApplicationInfo> packages = pm
                .getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }
        mypackagetotal = packages.size();
        setadv();
    }

    private void setadv() {
        android.view.View child =findViewById(R.id.layoutViewAdd);
        final AdView adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        Random random = new Random();
        // nextInt(4) yields 0 to 3, and each value selects a different banner unit id stored in
        // preferences.
        int n = random.nextInt(4) + 0;
        if(n==0)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        else if(n==1)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner2());
        }
        else if(n==2)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner3());
        }
        else if(n==3)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner4());
        }
        else {
            adview.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        // The cast requires layoutViewAdd to be a LinearLayout; the banner is appended to it and
        // loaded at once.
        LinearLayout main_layout = (LinearLayout)child;
        main_layout.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back()
    {
        finish();
    }

    public static boolean isAppInstalled = false;

@OnClick(R.id.btnAppInstall)
public void onclick() {
    // A tap before the interstitial has loaded does nothing; the ad is prepared in onResume.
    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
    }
}

    private void todayofferAdd(String type) {
        Random random = new Random();
        int n = random.nextInt(4);
        // A fresh interstitial object replaces the previous one on every call, so the button
        // always shows the most recently built ad.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if(n==0)
        {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        }
        else if(n==1)
        {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        }
        else if(n==2)
        {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        }
        else if(n==3)
        {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        }
        else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Records that the user left through the ad, so closing it afterwards no longer
                // jumps to SecondTypeActivity.
                fullScreen=1;
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer=new Timer();
                Application.preferences.setisAddLeft(1);
                // The Handler binds to the thread creating it here, so each tick on the Timer's
                // background thread posts the package check back to that thread; any exception
                // from the check is swallowed.
                final android.os.Handler handler = new android.os.Handler();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                // The first check runs immediately, then every 5000 ms until the timer is
                // cancelled.
                mytimer.schedule(doAsynchronousTask, 0, 5000); //execute in every 5000 ms

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                if(fullScreen==0) {
                    fullScreen=1;
                    Intent intent = new Intent(TodayOffer.this, SecondTypeActivity.class);
                    startActivity(intent);
                    finish();

                }
            }
        });

        // A load is requested only when no earlier request is pending; the object is new, so
        // isLoaded is false here.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void generateAdd() {
        todayofferAdd("appinstalled");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimer!=null)
            cTimer.cancel();
        if (mytimer != null) {
            mytimer.cancel();
        }
    }

    ArrayList<String> oldlist=new ArrayList<>();
    ArrayList<String> newlist=new ArrayList<>();

    // Polled after the user left for the ad: reports an install once the package count grows
    public boolean isPackageExisted(String targetPackage){
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(0);

        int current=packages.size();
        // Lowering the baseline to the current count keeps an uninstall from masking a later
        // install: from 50 packages, an uninstall gives 49, then one install gives 50 > 49 and
        // counts.
        mypackagetotal = Math.min(mypackagetotal, current);
        if (current>mypackagetotal)
        {   mypackagetotal =current;
            // newlist receives every current package name while oldlist keeps the launch snapshot;
            // both are sorted so they can be compared position by position.
            for (ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }
            Collections.sort(oldlist);
            Collections.sort(newlist);

            String tagId = "";
            for (int i = 0; i <newlist.size() ; i++) {
                // The first index where the sorted names differ, or where oldlist has run out,
                // sets tagId to "7"; for example old [a, c] and new [a, b, c] differ at index 1.
                // If no such index is found, tagId stays empty and is still sent.
                if(i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))){

                    tagId = "7";
                    break;
                }

            }
            Toast.makeText(getApplicationContext(),"Application Install successfully",Toast.LENGTH_SHORT).show();
            webservice(tagId);
            // Polling stops after the first detected rise, whatever the server later answers.
            if (mytimer!=null)
                mytimer.cancel();
        }
        // Apart from install detection, the return value tells whether targetPackage is among the
        // installed packages.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    PackageManager pm;

    int mypackagetotal;
    /**
     * Stays 0 until the user leaves the app through the interstitial; read by onAdClosed.
     */
    int fullScreen=0;

    private void webservice(String tagId) {
        if(NetworkConnection.isNetworkAvailable(this)) {
            JSONObject param = new JSONObject();
            try {
                // The stored token is decrypted with Tiamo, then re-encrypted with SeconGenerate
                // and hex-encoded; the unique id is encrypted the same way, and both join tagId in
                // the JSON body.
                String token=new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate seconGenerate=new SeconGenerate();
                String encyptdtoken=SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String uniqueId=SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getUniqueid()));


                param.put("uniqueId", uniqueId);
                param.put("token",encyptdtoken);
                param.put("tagId",tagId);

                RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), (param.toString()));

                ApiService apiService = RetroClient.getApiService();
                String url = "";
                try {
                    // The endpoint path is held encrypted and decrypted at call time; if
                    // decryption throws, url stays empty and the request is still made with it.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Call<String> call = apiService.post(url, body);
                // enqueue runs the request asynchronously; a reply with a null body is ignored, so
                // the screen stays open.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() != null) {
                            parseResp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On network failure the baseline falls back to the launch count, so a
                        // later comparison sees the install again.
                        mypackagetotal = oldlist.size();
                        Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {

            // Same baseline reset as on failure, then a translucent dialog whose OK text dismisses
            // it reports the missing connection.
            mypackagetotal = oldlist.size();
            final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView= dialog.findViewById(R.id.taxtMessage);
            textView.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk= dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void parseResp(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optBoolean gives false when "response" is missing; in that case nothing is stored
            // and the screen stays open.
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");

            if (response) {
                // getJSONObject and getInt throw when a key is absent, so a partial reply stops
                // storing at the missing key and skips the message; the opt calls below fall back
                // to empty or 0 instead.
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

                Application.preferences.setrequest_time(flagObject.optString("request_time"));
                Application.preferences.setrequest_count(flagObject.optString("request_count"));
                Application.preferences.setinstall_limit(flagObject.optInt("install_limit"));

                // displayMessage toasts the server message and finishes the activity.
                displayMessage(message);

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (mytimer!=null)
            mytimer.cancel();
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored count is set to "0" before any ad work.
        if(Application.preferences.getCount().equalsIgnoreCase(""))
        {
            Application.preferences.setCount("0");
        }
        // Running on every resume prepares a new interstitial each time the screen comes back to
        // the foreground, including after returning from the ad.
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

            // pd is nulled in finally whatever happens, so the next showprogressDialog always
            // builds a new dialog.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String toastString) {
        android.widget.Toast.makeText(this, toastString, android.widget.Toast.LENGTH_LONG).show();
        // Every message also closes the screen, so a successful reply ends it.
        finish();
    }

}
