/*
 * Runs an install-for-coins screen that shows instructions, a banner ad and an interstitial ad
 * that is rebuilt on every resume. Tapping the install button shows the interstitial once it has
 * loaded. If the ad is closed without leaving the app, the screen moves on to SecondTypeActivity.
 * If the user leaves through the ad, a 5-second poll compares the installed package count with a
 * baseline taken in onCreate. When the count grows, the poll posts encrypted identifiers and a
 * tag, and a successful reply stores balances and flags, shows the server message and closes the
 * screen. The baseline mypackagetotal is shared by the poll and the request callbacks, and the
 * static timer is cancelled from several places.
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

public class FinalOffer extends AppCompatActivity implements EarnView {

    private static final String TAG = "TodayOffer";
    /**
     * The view fields below are assigned by FinalOffer_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set to null again when it unbinds.
     */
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
     * Holds the dialog created by showprogressDialog; hideprogressDialog dismisses it and sets
     * this back to null.
     */
    ProgressDialog pd;
    /**
     * Package count at creation. It is raised whenever a larger count is seen, so each increase is
     * reported only once, lowered when apps are removed, and set back when a report can't be sent.
     */
    int mypackagetotal;
    CountDownTimer cTimer;
    PackageManager pm;
    /**
     * Package names of every installed app, filled once in onCreate; its size is the value the
     * baseline falls back to when a report is not delivered.
     */
    ArrayList<String> oldlist = new ArrayList<>();
    /**
     * Filled with the current package names each time growth is detected, then sorted and compared
     * against oldlist.
     */
    ArrayList<String> newlist = new ArrayList<>();
    Task_impl impl;
    /**
     * Replaced by a new instance on each onResume through generateAdd; onclick shows it only after
     * it reports loaded.
     */
    private com.google.android.gms.ads.doubleclick.PublisherInterstitialAd mInterstitialAd;
    /**
     * Keeps a second load from starting while one is pending; the listener clears it whether the
     * load succeeds or fails.
     */
    private boolean mAdIsLoading;
    /**
     * Stays 0 until the ad is closed or the user leaves through it; once it is 1, onAdClosed no
     * longer navigates, so a user returning from an install stays here for the poll.
     */
    int fullScreen = 0;
    public static boolean isAppInstalled;
    /**
     * Static, so polling started inside the ad listener can be cancelled from onBackPressed,
     * onDestroy, isPackageExisted and the next poll's start.
     */
    public static Timer mytimer;

    /**
     * Binds the views and sets the texts, then records the installed packages as the comparison
     * snapshot and baseline before adding the banner.
     */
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
        // Flag 0 asks for no extra metadata; with 120 apps installed, oldlist gets 120 names and
        // mypackagetotal starts at 120.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }
        mypackagetotal = packages.size();
        setadv();
    }


    /**
     * Chooses one of the stored banner unit IDs by a random index and adds a BANNER AdView to
     * layoutViewAdd, which must be a LinearLayout or the cast throws.
     */
    private void setadv() {

        View layout = findViewById(R.id.layoutViewAdd);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        Random random = new Random();
        int randomNumber = random.nextInt(5 - 1) + 0;
        if (randomNumber == 0) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNumber == 1) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNumber == 2) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNumber == 3) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ((LinearLayout) layout).addView(adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Only finishes the activity; the polling timer is cancelled later in onDestroy.
     */
    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }


    /**
     * Builds a fresh interstitial with a randomly chosen full-screen unit ID, attaches the
     * listener that drives navigation and install polling, and starts loading unless a load is
     * already pending or finished.
     */
    private void todayofferAdd(final String type) {
        Random random = new Random();
        final int randomNumber = random.nextInt(4);
        mInterstitialAd = new com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(this);

        if (randomNumber == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randomNumber == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randomNumber == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randomNumber == 3) {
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

            // Only the first close, while fullScreen is still 0, opens SecondTypeActivity and
            // finishes this screen; after the user has left through the ad, closing it keeps this
            // screen open.
            @Override
            public void onAdClosed() {
                if (fullScreen == 0) {
                    fullScreen = 1;
                    Intent intent = new Intent(FinalOffer.this, SecondTypeActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            // Cancels any running poll before starting a new one, so only one timer posts checks
            // at a time.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                fullScreen = 1;
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer = new Timer();
                // A Handler made with no arguments is bound to the thread running this callback,
                // so each check runs there instead of on the Timer's own thread.
                final Handler handler = new Handler();
                // Poll the installed packages every 5 seconds to detect the advertised install
                TimerTask updateTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                // Any exception from the check is discarded so it does not escape
                                // the posted task.
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                };
                // The first check runs at once with delay 0, then every 5000 ms until the timer is
                // cancelled.
                mytimer.schedule(updateTask, 0, 5000L);
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // With a load pending or an ad already loaded, the new instance is left unloaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * When the interstitial is not loaded yet, the tap does nothing.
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
     * Returns whether targetPackage is installed, and as a side effect reports a rise in the
     * package count above mypackagetotal.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        // Only growth triggers a report. An uninstall lowers the baseline first, so an install
        // after it is still seen.
        mypackagetotal = Math.min(mypackagetotal, packages.size());
        // With a baseline of 120 and 121 apps installed, the baseline becomes 121, so the next
        // poll at 121 reports nothing.
        if (packages.size() > mypackagetotal) {
            mypackagetotal = packages.size();
            for (ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }
            // Both lists are sorted so that an added name shifts later entries; the first index
            // where the names differ, or where newlist runs past oldlist, sets the tag. For old
            // [a, c] and new [a, b, c], index 1 compares c with b and sets "7". If no difference
            // is found, the tag stays empty.
            Collections.sort(oldlist);
            Collections.sort(newlist);
            String tag_id = "";
            for (int i = 0; i < newlist.size(); i++) {
                if (i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))) {
                    tag_id = "7";
                    break;
                }
            }
            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            webservice(tag_id);
            // Polling stops after the first detected growth; the loop below still runs to produce
            // the return value.
            if (mytimer != null) {
                mytimer.cancel();
            }

        }
        // Exact, case-sensitive match on the package name.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }


    /**
     * Posts uniqueId, token and tagId. With no network it shows a dialog and sends nothing; then, as
     * when the request fails, the baseline is set back so the install is found again.
     */
    private void webservice(String tag_id) {
        if (NetworkConnection.isNetworkAvailable(this)) {
            String url = "";
            JSONObject jsonObject = new JSONObject();
            String uniqued = "";
            try {

                // The stored token is decrypted with Tiamo, then re-encrypted with SeconGenerate
                // and hex-encoded; the unique id gets the same encryption and encoding.
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate scr = new SeconGenerate();
                String token_new = SeconGenerate.bytesToHex(scr.encrypt(token));
                uniqued = SeconGenerate.bytesToHex(scr.encrypt(Application.preferences.getUniqueid()));
                jsonObject.put("uniqueId", uniqued);
                jsonObject.put("token", token_new);
                jsonObject.put("tagId", tag_id);

                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                try {
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                retrofit2.Call<String> call = RetroClient.getApiService().post(url, body);
                // Sent asynchronously; Retrofit on Android delivers these callbacks on the main
                // thread, so they can show toasts and write fields directly.
                call.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only a non-null body is parsed.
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
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mypackagetotal = oldlist.size();
            // A translucent, untitled dialog showing the connection message; its OK text only
            // dismisses it.
            final Dialog dialog = new Dialog(FinalOffer.this, android.R.style.Theme_Translucent_NoTitleBar);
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
     * Acts only when "response" is true: it copies data.equilibre and data.flag into preferences,
     * then calls displayMessage, which shows the message and closes the screen. Keys read with
     * getString or getInt throw JSONException when missing, which stops the remaining writes and
     * the message, while values already stored stay. Keys read with opt fall back to "" or 0.
     */
    private void parseResp(String res) {
        try {
            JSONObject dataobj = new JSONObject(res);
            boolean ack = dataobj.optBoolean("response");
            String message = dataobj.optString("message");
            if (ack == true) {
                JSONObject data = dataobj.getJSONObject("data");
                JSONObject equilibre_obj = data.getJSONObject("equilibre");
                JSONObject flag_obj = data.getJSONObject("flag");
                Application.preferences.setNet_equilibre(equilibre_obj.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre_obj.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre_obj.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(flag_obj.getInt("game1"));
                Application.preferences.setFindnumber(flag_obj.getInt("game2"));
                Application.preferences.setDailyCheckin(flag_obj.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flag_obj.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flag_obj.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flag_obj.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flag_obj.getInt("earnboss_offer"));
                Application.preferences.setrequest_time(flag_obj.optString("request_time"));
                Application.preferences.setrequest_count(flag_obj.optString("request_count"));
                Application.preferences.setinstall_limit(flag_obj.optInt("install_limit"));
                displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the shared install poll before the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (mytimer != null) {
            mytimer.cancel();
        }
        super.onBackPressed();
    }


    /**
     * Replaces an empty count preference with "0", then builds a new interstitial, so returning
     * from the store loads another ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");
        }
        generateAdd();
    }

    /**
     * Progress callback from EarnView; the dialog cannot be cancelled or touched away, and each
     * call replaces the pd reference with a new dialog.
     */
    @Override
    public void showprogressDialog() {
        pd = new ProgressDialog(FinalOffer.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    /**
     * Errors while dismissing are swallowed, and pd is cleared in finally, so a second call does
     * nothing.
     */
    @Override
    public void hideprogressDialog() {
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            pd = null;
        }

    }

    /**
     * Finishing right after the toast ends the screen once the server reply has been handled.
     */
    @Override
    public void displayMessage(String msg) {
        Toast.makeText(FinalOffer.this, msg, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The timer is static, so cancelling it here also stops polling started by any other instance
     * of this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
