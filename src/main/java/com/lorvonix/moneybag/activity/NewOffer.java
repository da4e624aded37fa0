/*
 * Shows an "Instant Coins" screen with a random banner and an interstitial ad, and credits the
 * user when a new app appears after they leave the app through that ad. onCreate records the
 * installed package names and their count as a baseline, and onResume loads an interstitial that
 * the install button shows. When the ad takes the user out of the app, a Timer posts a check every
 * 5 seconds to the Handler's thread, which compares the installed count with the baseline. On
 * growth it posts encrypted user identifiers to a web endpoint and stores the balances and flags
 * the server returns.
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
 * This is today offer class
 */
public class NewOffer extends AppCompatActivity implements EarnView{

    private static final String TAG = "TodayOffer";

    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;


    @BindView(R.id.txtInformtation)
    TextView txtInformtation;

    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    public static boolean isAppInstalled;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set while an interstitial request is pending and cleared by onAdLoaded or onAdFailedToLoad;
     * todayofferAdd issues no load while it is true.
     */
    private boolean mAdIsLoading;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    CountDownTimer cTimer;
    Task_impl impl;

    /**
     * Static, so the polling timer outlives the ad listener that starts it. It is cancelled on
     * back press, in onDestroy, when a new poll starts or once a new install is detected.
     */
    public static Timer mytimer;

    PackageManager pm;
    ProgressDialog pd;
    /**
     * Baseline count of installed applications: set from the onCreate snapshot, lowered after
     * removals, raised when an install is found, and reset to oldlist's size when the web call
     * cannot be made.
     */
    int mypackagetotal;


    /**
     * Package names present when the activity was created; newlist gets every current name each
     * time an install is found, and the two are compared after sorting.
     */
    ArrayList<String> oldlist = new ArrayList<>();
    ArrayList<String> newlist = new ArrayList<>();
    /**
     * Becomes 1 once the user leaves the app through the interstitial, so closing the ad
     * afterwards does not move on to SecondTypeActivity.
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
        // Flag 0 asks for no extra metadata; only the package names and the list size are kept.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for(ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }

        mypackagetotal = packages.size();

        setadv();

    }

    /**
     * @Description : This method is used to set adview in tab using to show banner add
     */
    private void setadv() {
        View v1 = findViewById(R.id.layoutViewAdd);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);

        Random r = new Random();
        // nextInt(4) yields 0 to 3, so one of the first four banner unit ids is picked with equal
        // odds.
        int temp = r.nextInt(4) + 0;
        if(temp==0)
        {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        else if(temp==1)
        {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        }
        else if(temp==2)
        {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        }
        else if(temp==3)
        {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        }
        else
        {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ((LinearLayout) v1).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }



    @OnClick(R.id.imgBackList)
    public void onclick_back(){
        finish();
    }

    /**
     * @Description : This method is used to set Interstitial add in activity
     */
    private void todayofferAdd(String type){
        Random r = new Random();
        int i1 = r.nextInt(4);
        // A new interstitial object replaces the previous one on every call, and onResume makes
        // this call each time the activity resumes.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if(i1 == 0){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        }
        else if(i1 == 1){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        }
        else if(i1 == 2){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        }
        else if(i1 == 3){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        }else{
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
                // Closing the ad without having left the app opens SecondTypeActivity and finishes
                // this one; after onAdLeftApplication the user stays here so the install check can
                // run.
                if(fullScreen ==0) {
                    Intent i = new Intent(NewOffer.this, SecondTypeActivity.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                fullScreen = 1;
                // Cancelling any earlier timer keeps a single poll running when the user leaves
                // through the ad more than once.
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer = new Timer(); //At this line a new Thread will be created
                // The Handler binds to the looper of the thread running this callback, so each
                // check is posted back there from the Timer's thread.
                final Handler handler = new Handler();
                TimerTask t = new TimerTask() {
                    @Override
                    public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    try {
                                        // Only the install-count side of isPackageExisted matters
                                        // here; its boolean result is dropped and any exception is
                                        // swallowed so one failing check does not crash the app.
                                        isPackageExisted("com.example.android");
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                    }
                };
                // A delay of 0 runs the first check at once.
                mytimer.schedule(t, 0, 5000); //check every 5 seconds

                // Records in preferences that the user left the app through an ad.
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // A load starts only if none is pending and this ad is not already loaded.
        if (mAdIsLoading || mInterstitialAd.isLoaded()) {
        } else {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    @OnClick(R.id.btnAppInstall)
    public void onclick(){
        // Pressing the button before the ad has loaded does nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * @Description : This method is used to generate Add
     */
    private void generateAdd(){
        todayofferAdd("appinstalled");
    }

    //Method will check no. of new app added
    public boolean isPackageExisted(String targetPackage){
        // Returns whether targetPackage is installed; it also detects a new install by comparing
        // the installed count with the baseline.
        List<ApplicationInfo> packages=getPackageManager().getInstalledApplications(0);
        // Taking the minimum lowers the baseline after removals, so a later install still counts:
        // baseline 120, one app removed gives 119, then an install gives 120 > 119.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if(packages.size()>mypackagetotal){
            String tagId = "";
            // Raising the baseline here means this install is reported at most once; a web call
            // that can't be made sets it back.
            mypackagetotal = packages.size();
            for(ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }

            Collections.sort(oldlist);
            Collections.sort(newlist);

            // Walking the sorted lists, tagId becomes "7" at the first index where the names
            // differ or oldlist runs out; old [a,c] against new [a,b,c] differ at index 1. If no
            // index differs, tagId stays empty.
            for(int i = 0; i< newlist.size(); i++){
                if(i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))){
                    tagId = "7";
                    break;
                }
            }

            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            // The request is sent whether tagId is "7" or empty.
            webservice(tagId);
            if(mytimer != null) {
                mytimer.cancel();
            }
        }
        // This scan runs on every call, whether or not an install was found.
        for(ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(targetPackage))return true;
        }
        return false;
    }


    /**
     * @Description: this method is used to call webservice
     * @param tagId : tag id
     */
    private void webservice(String tagId) {
        // With no network only a dialog is shown, and the baseline count that the caller raised is
        // set back, so the install is found when the user next leaves through the ad.
        if(NetworkConnection.isNetworkAvailable(this)) {
            String userToken = "";
            JSONObject jsonObject = new JSONObject();

            try {
                // The stored token is decrypted with Tiamo, then re-encrypted with SeconGenerate
                // and hex-encoded, and so is the unique id, before both go into the JSON body.
                userToken = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate sg = new SeconGenerate();
                userToken = sg.bytesToHex(sg.encrypt(userToken));
                jsonObject.put("uniqueId", sg.bytesToHex(sg.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", userToken);
                jsonObject.put("tagId",tagId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                String url = "";
                try {
                    // The endpoint path is decrypted at run time; if that fails, url stays empty
                    // and the call is still enqueued.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Call<String> call = apiService.post(url, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body, as Retrofit gives for a non-2xx status, is ignored and the
                        // raised baseline stays in place.
                        if(response.body()!=null)
                            parseResp(response.body());
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // After a failed request the baseline returns to the onCreate count, so
                        // the next check detects the same install again.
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
        else
        {
            mypackagetotal = oldlist.size();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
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

    /**
     * @Description: this method is used to get response..
     * @param json : json is in string
     */
    private void parseResp(String json) {
        try {
            JSONObject res = new JSONObject(json);
            boolean response = res.optBoolean("response");
            String msg = res.optString("message");
            // Only a true "response" flag stores the values and finishes the activity through
            // displayMessage; otherwise the message is dropped and the activity stays open.
            if(response){
                // A missing data, equilibre or flag object, or a missing key, throws JSONException
                // after any earlier setters have already saved their values, and no message is
                // shown.
                JSONObject jsonObject = res.getJSONObject("data");
                JSONObject jsonObject_eq = jsonObject.getJSONObject("equilibre");
                JSONObject jsonObject_flag = jsonObject.getJSONObject("flag");
                Application.preferences.setNet_equilibre(jsonObject_eq.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(jsonObject_eq.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(jsonObject_eq.getString("totalequilibre"));
                Application.preferences.setDailyCheckin(jsonObject_flag.getInt("daily_check_in"));
                Application.preferences.setFindPuzzle(jsonObject_flag.getInt("game1"));
                Application.preferences.setFindnumber(jsonObject_flag.getInt("game2"));
                Application.preferences.setapp_install_verify(jsonObject_flag.getInt("app_install_verify"));

                displayMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if(mytimer!=null) {
            mytimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored count is set to "0".
        if(Application.preferences.getCount().equalsIgnoreCase(""))
        Application.preferences.setCount("0");
        // Running on every resume means coming back from the store requests a fresh interstitial.
        generateAdd();
    }


    @Override
    public void showprogressDialog() {
        // Part of EarnView; the dialog cannot be cancelled by the user, so it stays until
        // hideprogressDialog dismisses it.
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
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            // pd is cleared even when dismiss throws, such as when the window is no longer
            // attached, so the next show builds a new dialog.
            pd = null;
        }
    }

    @Override
    public void displayMessage(String msg) {
        // Every message shown here also closes the activity, including the one after a successful
        // credit.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
