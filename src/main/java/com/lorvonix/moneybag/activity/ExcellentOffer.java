/*
 * Runs an "install an advertised app for coins" screen. onCreate records the installed package
 * names and their count as a baseline, then shows a banner ad. onResume loads an interstitial, and
 * the install button shows it once it has loaded. When the user leaves the app through that ad, a
 * shared timer polls the installed packages every five seconds. Once the count rises above the
 * baseline, it posts a tag to the server, and a successful reply stores balances and flags in
 * Application.preferences, shows the message and closes the screen.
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

public class ExcellentOffer extends AppCompatActivity implements EarnView {

    /**
     * These fields are filled by ExcellentOffer_ViewBinding during ButterKnife.bind and stay null
     * before it.
     */
    @BindView(R.id.btnAppInstall)Button btnAppInstall;
    @BindView(R.id.txtInformtation)TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)TextView txtAdvertisetext;
    @BindView(R.id.imgBackList)ImageView imgBackList;
    @BindView(R.id.txtAppbarList)TextView txtAppbarList;
    private static final String TAG = "TodayOffer";

    PackageManager pm;
    /**
     * The package count the poller compares against. It starts as the count at creation and goes
     * back to oldlist's size when the report cannot be sent.
     */
    int mypackagetotal;
    /**
     * oldlist holds the names seen in onCreate, and newlist receives the names that
     * isPackageExisted finds after the count rises.
     */
    ArrayList<String> oldlist=new ArrayList<String>();
    ArrayList<String> newlist=new ArrayList<String>();
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Stops a second interstitial load from starting while one is in flight; both load success and
     * load failure clear it.
     */
    private boolean mAdIsLoading;
    ProgressDialog pd;
    /**
     * Static, so every instance of this activity shares one polling timer.
     */
    public static Timer mytimer = null;
    CountDownTimer cTimer;
    public static boolean isAppInstalled;
    /**
     * Set to 1 when the user leaves through the ad, or on the first close. After that, onAdClosed
     * no longer opens SecondTypeActivity.
     */
    int fullScreen=0;
    Task_impl impl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        // Must come after setContentView so the bound views exist for the text setters below.
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl=new Task_impl(this,this);
        txtInformtation.setText("1. Click on below Advertise" +"\n" +"2. After Click on Advertisement you will be redirected to Playstore." + "\n" + "3. You have to install respective Application from playstore and keep installed for 2 days." + "\n" + "4. After installing application back to this appplication and get Credits");
        txtAdvertisetext.setText("Install Application");

        pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }

         // Example: with 120 packages here, the poller reacts only once it sees 121 or more.
         mypackagetotal=packages.size();


        setadv();
    }
    private void setadv()
    {
        View  layoutViewAdd = findViewById(R.id.layoutViewAdd);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        Random r = new Random();
        // nextInt(4) yields 0 to 3, which picks one of the stored banner unit ids.
        int random = r.nextInt(4 - 0) + 0;
        if (random == 0)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        else if (random == 1)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (random == 2)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (random == 3)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        ((LinearLayout) layoutViewAdd).addView(mAdView);
        // The banner loads asynchronously, and nothing here waits for or reacts to its result.
        mAdView.loadAd(new AdRequest.Builder().build());

    }

    @OnClick(R.id.imgBackList)
    public void onclick_back(){
        finish();
    }
    private void todayofferAdd(String type)
    {

        Random r=new Random();
        int random=r.nextInt(4);


            // Reached from onResume through generateAdd, so a fresh interstitial and listener are
            // built each time the screen comes to the front. The unit id is chosen at random, as
            // for the banner.
            mInterstitialAd = new PublisherInterstitialAd(this);
            if(random==0)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
            else if(random==1)
                mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
            else if(random==2)
                mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
            else if(random==3)
                mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
            else
                mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdIsLoading = false;
                }

                @Override
                public void onAdFailedToLoad(int errorcode)
                {
                    mAdIsLoading = false;

                }
                @Override
                public void onAdLeftApplication()
                {
                    super.onAdLeftApplication();
                    // Marks that the user left through the ad, so closing the ad later does not
                    // redirect anywhere.
                    fullScreen=1;
                    if (mytimer != null) {
                        // A poller left running from an earlier leave is cancelled, so that only
                        // one timer polls.
                        mytimer.cancel();
                    }
                    mytimer = new Timer();
                    final Handler handler = new Handler();
                    final TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the timer's own thread. Posting through the
                            // handler moves the check to the thread that created the handler.
                            handler.post(new Runnable() { //This thread runs in the UI
                                @Override
                                public void run() {
                                    try {
                                        // The boolean result is ignored, because the call is made
                                        // for its install detection. Exceptions are swallowed so
                                        // that the timer keeps polling.
                                        isPackageExisted("com.example.android");
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    };
                    // A delay of 0 runs the first check at once, then again every 5000 ms until
                    // cancelled.
                    mytimer.schedule(timerTask, 0, 5000);  // poll every 5 seconds
                    Application.preferences.setisAddLeft(1);
                }

                @Override
                public void onAdOpened()
                {
                    super.onAdOpened();

                }

                @Override
                public void onAdClosed() {
                    // Only when the ad is closed without the user leaving first: it opens
                    // SecondTypeActivity and finishes this screen.
                    if (fullScreen==0)
                    {
                        fullScreen=1;
                        Intent intent=new Intent(ExcellentOffer.this,SecondTypeActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }
            });




        // Skips the load if one is already running or this ad has already loaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }



    @OnClick(R.id.btnAppInstall)
    public void onclick()
    {
        // Taps made before the interstitial has loaded do nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }

    }
    private void generateAdd()
    {
        todayofferAdd("appinstalled");
    }
    @Override
    public void onBackPressed()
    {
        // Stops polling when the user backs out; onDestroy cancels again, which has no effect on a
        // cancelled Timer.
        if(mytimer!=null)
        {
            mytimer.cancel();
        }
        super.onBackPressed();
    }

    public boolean isPackageExisted(String targetPackage)  //in this function check that new application install successfully or not
    {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
        // Lowering the baseline means uninstalls do not hide a later install. Example: with a
        // baseline of 120 and 119 packages now, the baseline becomes 119, so reaching 120 counts
        // as an install.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        // Reacts only to a net rise in the count, so installing one app and removing another
        // between polls goes unnoticed.
        if (packages.size() > mypackagetotal)
        {
            // Raising the baseline stops the same rise from being reported again on the next poll.
            mypackagetotal = packages.size();
            for (ApplicationInfo packageInfo : packages)
            {
                newlist.add(packageInfo.packageName);
            }

            // Sorting lets the lists be compared position by position. The first index where the
            // names differ, or where newlist runs past oldlist, sets tagId to "7". If there is no
            // such index, tagId stays empty and is sent as it is.
            Collections.sort(oldlist);
            Collections.sort(newlist);
            String tagId = "";
            for (int i = 0; i < newlist.size(); i++) {
                if (i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))) {
                    tagId = "7";
                    break;
                }

            }

            Toast.makeText(getApplicationContext(),"Application Install successfully",Toast.LENGTH_SHORT).show();
                webservice(tagId);


            // Stops the poller after the first detected rise, whatever the server replies.
            if (mytimer != null)
            {
                mytimer.cancel();
            }


        }

        // Separately from install detection, reports whether targetPackage is installed right now.
        for (ApplicationInfo info : packages) {
            if (info.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }
    private void webservice(String tagId) //when new application install successfully then call webservice
    {
        // With no network, nothing is sent. The baseline goes back to the onCreate count, so a
        // later poll treats the install as new again.
        if (NetworkConnection.isNetworkAvailable(this))
        {
            String url="";
            JSONObject requestJson=new JSONObject();
            try
            {
                // The stored token is decrypted with Tiamo, re-encrypted with SeconGenerate and
                // hex-encoded. The unique id gets the same SeconGenerate step, and both are sent
                // with the tag as a JSON body.
                String token=new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate sc=new SeconGenerate();
                token=sc.bytesToHex(sc.encrypt(token));
                String UniId=sc.bytesToHex(sc.encrypt(Application.preferences.getUniqueid()));
                requestJson.put("uniqueId",UniId);
                requestJson.put("token",token);
                requestJson.put("tagId",tagId);



                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString());
                try
                {
                    // The endpoint is stored encrypted and decrypted only at call time. If
                    // decryption throws, url stays empty and the request is still enqueued.
                    url = new String (Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                RetroClient.getApiService().post(url, body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                // A reply with a null body, such as a non-2xx status, is ignored without any
                // message.
                if (response.body() != null)
                    parseResp(response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    // The baseline is reset on failure so that the install can be detected and
                    // reported again.
                    mypackagetotal = oldlist.size();
                    Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();
                }
                });

             }
             catch (JSONException e)
            {
            e.printStackTrace();
            }
            catch (Exception e)
             {
            e.printStackTrace();
             }

          }
        else
        {
            mypackagetotal = oldlist.size();
            // A translucent dialog without a title shows the connection message until OK is
            // tapped.
            final Dialog dialog=new Dialog(ExcellentOffer.this,android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView text=dialog.findViewById(R.id.taxtMessage);
            text.setText(R.string.check_connection);
            dialog.show();
            TextView alert_ok=dialog.findViewById(R.id.txtOk);
            alert_ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
    private void parseResp(String resp)
    {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // optBoolean gives false when "response" is absent or is not a boolean, so such
            // replies are dropped without a message.
            boolean response=jsonObject.optBoolean("response");
            String message=jsonObject.optString("message");

            if (response)
            {
                // getJSONObject, getString and getInt throw if a key is missing. That stops the
                // preference writes partway through and skips displayMessage. The opt calls
                // further down fall back to an empty string or 0 instead.
                JSONObject responsedata=jsonObject.getJSONObject("data");
                JSONObject equilibredata=responsedata.getJSONObject("equilibre");
                JSONObject flagdata=responsedata.getJSONObject("flag");

                Application.preferences.setNet_equilibre(equilibredata.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibredata.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibredata.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(flagdata.getInt("game1"));
                Application.preferences.setFindnumber(flagdata.getInt("game2"));
                Application.preferences.setDailyCheckin(flagdata.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flagdata.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flagdata.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flagdata.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flagdata.getInt("earnboss_offer"));
                Application.preferences.setrequest_time(flagdata.optString("request_time"));
                Application.preferences.setrequest_count(flagdata.optString("request_count"));
                Application.preferences.setinstall_limit(flagdata.optInt("install_limit"));
                // displayMessage also finishes the activity, so a successful credit closes this
                // screen.
                displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // An empty stored count is set to "0" before the interstitial is prepared.
        if(Application.preferences.getCount().equalsIgnoreCase(""))
        {
            Application.preferences.setCount("0");
        }
        generateAdd();
    }

    @Override
    public void showprogressDialog() {
        // Each call creates a new dialog, and hideprogressDialog dismisses the latest one.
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
            // Dismissing can throw IllegalArgumentException once the window is detached. Errors
            // are swallowed, and pd is cleared in every case.
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {

        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels polling when the activity is destroyed; the static field keeps the cancelled
        // timer.
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
