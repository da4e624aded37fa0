/*
 * Shows an install-for-credits screen with a random banner ad and an interstitial ad. When the
 * user leaves the app through the interstitial, a repeating timer compares the installed package
 * count against a baseline taken in onCreate. Once the count grows, the sorted package lists
 * decide the tag, and webservice posts the encrypted token, unique id and tag. A successful reply
 * is written into Application.preferences, and displayMessage closes the screen. The static
 * mytimer is shared by all instances, so each start first cancels the old one, and back, destroy
 * and a detected install all stop it.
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
import retrofit2.Response;

public class NiceOffer extends AppCompatActivity implements EarnView {

@BindView(R.id.imgBackList)
ImageView imgBackList;

@BindView(R.id.txtAppbarList)
TextView txtAppbarList;

@BindView(R.id.btnAppInstall)
Button btnAppInstall;

@BindView(R.id.txtInformtation)
TextView txtInformtation;

@BindView(R.id.txtAdvertisetext)
TextView txtAdvertisetext;

ProgressDialog pd;

Task_impl impl;

/**
 * Baseline count of installed packages. isPackageExisted lowers it when packages disappear and
 * raises it on detection, and the failure paths in webservice reset it to oldlist.size().
 */
int mypackagetotal;

PackageManager pm;

CountDownTimer cTimer;

/**
 * Package names installed when onCreate ran; after sorting, they are compared against newlist to
 * find an added package.
 */
ArrayList<String> oldlist=new ArrayList<>();

ArrayList<String> newlist=new ArrayList<>();


/**
 * Static, so a timer started by one instance can still be cancelled after the activity is
 * recreated or replaced.
 */
public static Timer mytimer;


private static final String TAG = "TodayOffer";

private PublisherInterstitialAd mInterstitialAd;
/**
 * True while an interstitial request is pending; onAdLoaded and onAdFailedToLoad clear it.
 */
private boolean mAdIsLoading;

public static boolean isAppInstalled;

/**
 * Stays 0 until the first interstitial close or until the user leaves the app through the ad, so
 * onAdClosed navigates at most once.
 */
int fullScreen=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl=new Task_impl(this,this);
        txtInformtation.setText("1. Click on below Advertise"+"\n"+"2. After Click on Advertisement you will be redirected to Playstore."+"\n"+"3. You have to install respective Application from playstore and keep installed for 2 days."+"\n"+"4. After installing application back to this appplication and get Credits");
        txtAdvertisetext.setText("Install Application");


        pm = getPackageManager();
        // Flag 0 returns every installed app without extra metadata; this snapshot is the baseline
        // for later install checks.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for(ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }

        mypackagetotal=packages.size();

       setadv();
    }

    private void setadv() {
        LinearLayout layout = findViewById(R.id.layoutViewAdd);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        int minvalue=0;

        int maxValue = 3;
        Random rand = new Random();
        // nextInt(4) gives 0..3, so one of the first four banner unit ids stored in preferences is
        // picked at random.
        int n = rand.nextInt(maxValue - minvalue + 1) + minvalue;


        if(n==0)
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        else if(n==1)
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (n==2)
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if(n==3)
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());

        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        adView.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back(){
        finish();
    }


    /**
     * Builds a fresh interstitial with a randomly chosen unit id and attaches the listener that
     * drives the install flow. It then requests an ad unless a request is pending or an ad is
     * already loaded.
     */
    private void todayofferAdd(String adTag) {

        int MAX = 3;
        int MIN = 0;
        int DIFF = MAX - MIN + 1;

        Random random = new Random();
        // DIFF is 4, so RANDOM_NUM falls in 0..3.
        int RANDOM_NUM = random.nextInt(DIFF) + MIN;
        mInterstitialAd = new PublisherInterstitialAd(this);

        if (RANDOM_NUM == 0)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        else if (RANDOM_NUM == 1)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        else if (RANDOM_NUM == 2)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        else if (RANDOM_NUM == 3)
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

                // If the user closed the ad without leaving the app, fullScreen is still 0 and the
                // flow moves on to SecondTypeActivity. After onAdLeftApplication has set it to 1,
                // closing the ad keeps this screen open so the polling timer can do its work.
                if(fullScreen==0){

                fullScreen=1;

                Intent i=new Intent(NiceOffer.this,SecondTypeActivity.class);
                startActivity(i);
                finish();

                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;

            }

            @Override
            public void onAdLeftApplication() {

                // Set first, so the later onAdClosed does not leave this screen while installs are
                // being watched.
                fullScreen=1;

                super.onAdLeftApplication();

                // poll every 5 seconds for a newly installed application
                if (mytimer != null) {
                    // Cancelling the previous timer keeps at most one poller running if the ad is
                    // left more than once.
                    mytimer.cancel();
                }
                mytimer = new Timer();
                // The Handler is created here on the main thread, so each posted check and its
                // Toast run on the UI thread rather than on the Timer's background thread.
                final Handler handler = new Handler();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {

                                    // Called for its install-detection side effect. Any exception
                                    // is caught and ignored so that a failing check does not
                                    // propagate on the UI thread.
                                    isPackageExisted("com.example.android");

                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                };
                // The first run happens at once, then every 5000 ms until the timer is cancelled.
                mytimer.schedule(doAsynchronousTask, 0, 5000);

                // Records in preferences that the user left the app through this ad.
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // Skips the request while one is already pending or an ad is already loaded.
        if (mAdIsLoading || mInterstitialAd.isLoaded()) {
            return;
        }
        mAdIsLoading = true;
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);


    }

    @OnClick(R.id.btnAppInstall)
    public void onclick(){
        // A tap does nothing until onAdLoaded has fired. After that, the loaded ad is shown and
        // its listener takes over.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void generateAdd() {


        todayofferAdd("appinstalled");
    }

    /**
     * Detects a new install by count: only when the current list is larger than mypackagetotal
     * does it tag the change and call the server. It always returns whether targetPackage is
     * installed.
     */
    public boolean isPackageExisted(String targetPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(0);
        String tagId="";

        // Lowering the baseline after apps are removed still lets a later install register.
        // Example: the baseline is 120 and the user removes one app, so 119 remain. The baseline
        // drops to 119, and after one install, 120 > 119 fires.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if(packages.size()>mypackagetotal){
            // Raising the baseline keeps later polls from reporting the same install again.
            mypackagetotal=packages.size();
            for(ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }

            // Both lists are sorted, so an added name shifts every entry from its position onward.
            // The first mismatch, or newlist running past the end of oldlist, marks a new package.
            Collections.sort(oldlist);
            Collections.sort(newlist);

            for(int i=0;i<newlist.size();i++){

                if(i>=oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))){
                    // Example: oldlist is [a, c] and newlist is [a, b, c]. Index 1 differs (c vs
                    // b), so tagId becomes "7". If no mismatch is found, tagId stays as
                    // initialised.
                    tagId="7";
                    break;
                }
            }

            Toast.makeText(getApplicationContext(),"Application Install successfully",Toast.LENGTH_SHORT).show();

            webservice(tagId);

            // Polling stops after the first detected install, whatever the later server reply is,
            // because webservice only enqueues the call.
            if(mytimer!=null)
            mytimer.cancel();

        }



        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }


    /**
     * Posts the install report. When offline, it shows a dialog instead and resets mypackagetotal
     * to the size of the onCreate snapshot.
     */
    private void webservice(String tagId) {

        if (!NetworkConnection.isNetworkAvailable(this)) {
            mypackagetotal = oldlist.size();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage=dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(getString(R.string.check_connection));
            dialog.show();
            TextView txtOk=dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return;
        }





        JSONObject response_data = new JSONObject();


        try {

            // The stored token is decrypted with Tiamo, re-encrypted with SeconGenerate and
            // hex-encoded. The unique id gets the same encryption and encoding.
            String token = new String(Tiamo.decrypt(Application.preferences.getToken()));

            SeconGenerate sec = new SeconGenerate();
            byte[] tokens = sec.encrypt(token);
            String token_encoded = SeconGenerate.bytesToHex(tokens);

            byte[] uniqueid = sec.encrypt(Application.preferences.getUniqueid());
            String encodedIunqueid = SeconGenerate.bytesToHex(uniqueid);

            response_data.put("uniqueId", encodedIunqueid);
            response_data.put("token", token_encoded);
            response_data.put("tagId", tagId);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // The body is the JSON text with uniqueId, token and tagId, sent as UTF-8 JSON.
            RequestBody body = RequestBody.create(JSON, response_data.toString());

            ApiService apiService = RetroClient.getApiService();
            String url = "";
            try {
                // The endpoint is kept encrypted and decrypted here at run time. A decryption
                // failure is printed and does not stop the call.
                url = new String(Tiamo.decrypt(("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // enqueue is asynchronous, so this method returns before the reply, and the callbacks
            // run later.
            apiService.post(url,body).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {


                    // A reply with a null body is ignored, leaving the screen open.
                    if (response.body() != null) {
                        parseResp(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Restores the baseline as the offline path does and asks the user to check
                    // the connection.
                    mypackagetotal = oldlist.size();
                    Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();


                }
            });

        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Acts only when "response" is true: it copies the balances from data.equilibre and the flags
     * from data.flag into preferences, then shows the message and closes the screen. A missing key
     * in a get call throws JSONException, which is caught and printed; preferences already written
     * stay, and displayMessage is skipped. A false response changes nothing.
     */
    private void parseResp(String body) {

        JSONObject jObject = null;
        try {

            jObject = new JSONObject(body);

            boolean status = jObject.optBoolean("response");
            String message = jObject.optString("message");

            if (status) {

                JSONObject data = jObject.getJSONObject("data");

                JSONObject jsonEquilibre = data.getJSONObject("equilibre");
                JSONObject jsonFlag = data.getJSONObject("flag");

                Application.preferences.setNet_equilibre(jsonEquilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(jsonEquilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(jsonEquilibre.getString("totalequilibre"));

                Application.preferences.setFindPuzzle(jsonFlag.getInt("game1"));
                Application.preferences.setFindnumber(jsonFlag.getInt("game2"));
                Application.preferences.setDailyCheckin(jsonFlag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(jsonFlag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(jsonFlag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(jsonFlag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(jsonFlag.getInt("earnboss_offer"));
                // The last three use opt getters, so a missing key stores an empty string or 0
                // instead of aborting the parse.
                Application.preferences.setrequest_time(jsonFlag.optString("request_time"));
                Application.preferences.setrequest_count(jsonFlag.optString("request_count"));
                Application.preferences.setinstall_limit(jsonFlag.optInt("install_limit"));

                displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Stops polling when the user backs out of the screen.
        if(mytimer!=null)
        mytimer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Initialises the stored count to "0" when it is empty.
        if(Application.preferences.getCount().equalsIgnoreCase("")){
            Application.preferences.setCount("0");
        }
        // Requests a fresh interstitial every time the screen resumes, including after the user
        // returns from an installed app.
        generateAdd();

    }

    @Override
    public void showprogressDialog() {
        // EarnView callback. A new dialog is built on every call and cannot be cancelled, so it
        // stays until hideprogressDialog runs.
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
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {

        } finally {
            // Cleared in finally, so the next show builds a new dialog even if dismissing threw.
            pd = null;
        }
    }

    @Override
    public void displayMessage(String message) {


        android.widget.Toast.makeText(this, message,android.widget.Toast.LENGTH_LONG).show();

        // Every message closes the screen right after the toast is shown.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared timer so no further package checks are scheduled for this screen.
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
