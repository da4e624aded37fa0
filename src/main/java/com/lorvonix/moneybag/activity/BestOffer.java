/*
 * Runs an instant-coins screen that rewards installing an app reached through a full-screen ad.
 * onCreate records the installed package names and their count and shows a banner, and each
 * onResume builds a new interstitial, which the install button shows once it has loaded. When the
 * ad sends the user out of the app, a timer checks the package list every 5 seconds, and the first
 * rise above the stored count posts a tag to the server. The server's reply is written into
 * Application.preferences and the screen closes. The polling timer is static, so every exit path
 * cancels it.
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

public class BestOffer extends AppCompatActivity implements EarnView {
    private static final String TAG="TodayOffer";
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    CountDownTimer cTimer;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set true when an interstitial load starts and cleared by the listener on load or failure;
     * while true, todayofferAdd starts no new load.
     */
    private boolean mAdIsLoading;
    ProgressDialog pd;
    Task_impl impl;
    /**
     * Static, so a later instance can cancel a timer started by an earlier one;
     * onAdLeftApplication cancels any existing timer before scheduling, which keeps one polling
     * loop at a time.
     */
    public static Timer mytimer;
    /**
     * Package names recorded once in onCreate; after sorting, it is the reference that
     * isPackageExisted compares new lists against.
     */
    ArrayList<String> oldlist=new ArrayList<String>();
    ArrayList<String> newlist=new ArrayList<String>();
    PackageManager pm;
    /**
     * Stays 0 until the ad sends the user out of the app or closes; onAdClosed reads it to choose
     * between redirecting and staying.
     */
    int fullScreen=0;
    public static boolean isAppInstalled;
    /**
     * Installed-app count that each poll compares against; it starts at the onCreate count and is
     * lowered when apps disappear or a server call fails.
     */
    int mypackagetotal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl=new Task_impl(this,this);
        txtInformtation.setText("1. Click on below Advertise\n2. After Click on Advertisement you will be redirected to Playstore.\n3. You have to install respective Application from playstore and keep installed for 2 days.\n4. After installing application back to this appplication and get Credits");
        txtAdvertisetext.setText("Install Application");
        pm=getPackageManager();
        // The record must be taken before the first poll, because the install check treats
        // anything beyond this list and count as new.
        List<ApplicationInfo> packages =getPackageManager().getInstalledApplications(0);
        for(ApplicationInfo packageInfo: packages) {
            oldlist.add(packageInfo.packageName) ;
        }
        mypackagetotal=packages.size();
        setadv();
    }
    private void setadv() {

        View layout = findViewById(R.id.layoutViewAdd);
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        Random chooseAdds = new Random();
        int low = 0;
        int high = 4;
        // A random index from 0 to 3 chooses which stored ad unit id the banner uses.
        int a = chooseAdds.nextInt(high - low) + low;

        if (a == 0) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (a == 1) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (a == 2) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (a == 3) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ((LinearLayout) layout).addView(bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }
    /**
     * Builds a new interstitial on every call, which means every onResume, and replaces the
     * previous one, so onclick always shows the latest.
     */
    private void todayofferAdd(String type) {

        Random chooseAdds = new Random();
        int low = 0;
        int high = 4;
        int i = chooseAdds.nextInt(high - low) + low;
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
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Marking fullScreen here stops onAdClosed, which runs when the user comes back
                // and dismisses the ad, from redirecting to SecondTypeActivity.
                fullScreen = 1;
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer=new Timer();
                // The Handler is bound to the looper of the thread running this callback, so each
                // check runs there instead of on the Timer's background thread.
                final Handler handler = new Handler();
                // Poll every 5 seconds for a newly installed package
                TimerTask timerTask = new TimerTask() {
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
                // The first check runs at once, then every 5000 ms until the timer is cancelled.
                mytimer.schedule(timerTask, 0, 5000);
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdClosed() {

                // The ad was dismissed without the user leaving the app, so this screen hands over
                // to SecondTypeActivity and closes.
                if (fullScreen == 0) {
                    fullScreen=1;
                    Intent intent = new Intent(BestOffer.this, SecondTypeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // A load starts only when no earlier load is pending and this instance has nothing loaded
        // yet.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
                mAdIsLoading = true;
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
    }

    @OnClick(R.id.btnAppInstall)
    public void onclick() {
        // When no ad has loaded yet, a tap does nothing; the user must tap again later.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");
        }
        generateAdd();
    }

    @Override
    public void showprogressDialog() {
        // Each call creates a new dialog that the user cannot cancel, so it stays on screen until
        // hideprogressDialog runs.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {
        // pd is cleared in finally even when dismiss throws, so a later hide call finds null and
        // does nothing.
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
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
        // Finishing here means that a successful server reply ends this screen right after its
        // message is shown.
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
        finish();
    }

    private void generateAdd() {
        todayofferAdd("appinstalled");
    }
    public boolean isPackageExisted(String targetPackage){
        List<ApplicationInfo> packages;

        packages = getPackageManager().getInstalledApplications(0);
        // Lowering the baseline when apps were removed keeps the next install detectable: a stored
        // 120 with 119 now installed becomes 119, so a new install bringing the count back to 120
        // triggers.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if((packages.size())>mypackagetotal)
        {
            mypackagetotal=packages.size();
            // newlist takes every current package name and is then compared with the sorted
            // snapshot.
            for(ApplicationInfo pack: packages) {
                newlist.add(pack.packageName);
            }
            Collections.sort(oldlist);
            Collections.sort(newlist);

            String tagId="";
            // The sorted lists are compared index by index, and the first mismatch sets tagId to
            // "7". For example, old [a, c] against new [a, b, c] differ at index 1. If old runs
            // out first, that also counts as a mismatch. With no mismatch, tagId stays empty.
            for (int i=0;i<newlist.size();i++)
            {
                if(i<oldlist.size() && oldlist.get(i).equalsIgnoreCase(newlist.get(i)))
                {
                }
                else {
                    tagId="7";
                    break;
                }
            }
            // The toast appears as soon as the count rises, before the server has replied.
            Toast.makeText(getApplicationContext(),"Application Install successfully",Toast.LENGTH_SHORT).show();
            try {
                webservice(tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Polling stops after the first detected rise; it restarts only when the ad next sends
            // the user out of the app.
            if(mytimer!=null)
            {
                mytimer.cancel();
            }
        }
        // The result only reports whether targetPackage is installed and does not depend on the
        // count check above.
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    private void webservice(String tagId) throws Exception {
        // With a network connection, the request is built and sent asynchronously; otherwise a
        // dialog reports the missing connection.
        if(NetworkConnection.isNetworkAvailable(this))
        {
            String requesturl="";
            JSONObject jsonObject=new JSONObject();
            // The stored token is decrypted with Tiamo and then encrypted again with SeconGenerate
            // and hex-encoded; the unique id gets the same encryption and encoding.
            String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
            SeconGenerate seconGenerate=new SeconGenerate();

            String tokenencrypt=seconGenerate.bytesToHex(seconGenerate.encrypt(token));
            String uniqueidencrypt=seconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getUniqueid()));
            try {
                jsonObject.put("uniqueId",uniqueidencrypt);
                jsonObject.put("token",tokenencrypt);
                jsonObject.put("tagId",tagId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        (jsonObject.toString()));
                ApiService apiService = RetroClient.getApiService();
                try {
                    // The endpoint path is decrypted at runtime; if decryption throws, requesturl
                    // stays empty and the post is still made.
                    requesturl = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Call<String> call = apiService.post(requesturl,body);
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // show toasts and update fields directly.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A reply without a body is ignored, which leaves the screen open with
                        // polling already stopped.
                        if (response.body() != null) {
                            String mResponse=response.body();
                            parseResp(mResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Resetting the baseline to the onCreate count lets a later polling run
                        // detect the same install again and retry.
                        mypackagetotal = oldlist.size();
                        Toast.makeText(getApplicationContext(), R.string.check_connection, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            // This has the same baseline reset as a failed request, so the install can be reported
            // on a later polling run.
            mypackagetotal = oldlist.size();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView text = dialog.findViewById(R.id.taxtMessage);
            text.setText(R.string.check_connection);
            dialog.show();
            TextView txtok=dialog.findViewById(R.id.txtOk);
            txtok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }
    private void parseResp(String mResponse) {
        String myjsonobject = mResponse;
        try {
            JSONObject jsonObject = new JSONObject(myjsonobject);
            // optBoolean returns false when "response" is missing or not a boolean, and then
            // nothing is stored and the message is dropped.
            boolean flag = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (flag) {
                // getJSONObject and getInt throw when a key is missing, which skips the remaining
                // setters and displayMessage; setters that already ran keep their values.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject equilibreObj = dataObject.getJSONObject("equilibre");
                JSONObject flagObj = dataObject.getJSONObject("flag");

                Application.preferences.setNet_equilibre(equilibreObj.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibreObj.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibreObj.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(flagObj.getInt("game1"));
                Application.preferences.setFindnumber(flagObj.getInt("game2"));
                Application.preferences.setDailyCheckin(flagObj.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flagObj.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flagObj.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flagObj.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flagObj.getInt("earnboss_offer"));
                // These three use opt getters, so missing keys store "" or 0 instead of aborting.
                Application.preferences.setrequest_time(flagObj.optString("request_time"));
                Application.preferences.setrequest_count(flagObj.optString("request_count"));
                Application.preferences.setinstall_limit(flagObj.optInt("install_limit"));

                displayMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

        // The timer is cancelled first because it is static and would otherwise keep polling after
        // this screen is gone.
        if(mytimer!=null)
        {
            mytimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also cancels the timer, which covers exits other than the back button, such as
        // displayMessage's finish.
        super.onDestroy();
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
