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

public class GoodOffer extends AppCompatActivity implements EarnView {
    private static final String TAG = "TodayOffer";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;

    ProgressDialog pd;
    Task_impl impl;

    private PublisherInterstitialAd mInterstitialAd;
    CountDownTimer cTimer;

    PackageManager pm;


    public static boolean isAppInstalled;
    int mypackagetotal;
    public static Timer mytimer;
    ArrayList<String> oldlist = new ArrayList<String>();
    ArrayList<String> newlist = new ArrayList<String>();

    int fullScreen = 0;
    private boolean mAdIsLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        txtAppbarList.setText("Instant Coins");
        impl = new Task_impl(GoodOffer.this, GoodOffer.this);

        txtInformtation.setText("1. Click on below Advertise\n2. After Click on Advertisement you will be redirected to Playstore.\n3. You have to install respective Application from playstore and keep installed for 2 days.\n4. After installing application back to this appplication and get Credits");
        txtAdvertisetext.setText("Install Application");

        pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            oldlist.add(packageInfo.packageName);
        }

        mypackagetotal = packages.size();
        setadv();
    }

    private void setadv() {
        View bannerLayout = findViewById(R.id.layoutViewAdd);
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        Random random = new Random();
        int min = 0;
        int max = 3;
        int randomNum = random.nextInt((max - min) + 1) + min;

        if (randomNum == 0) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        else if(randomNum == 1){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        }
        else if(randomNum == 2){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        }
        else if(randomNum == 3){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        }
        else {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ((LinearLayout) bannerLayout).addView(bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }


    @OnClick(R.id.imgBackList)
    public void onclick_back(){
        finish();
    }

    private void todayofferAdd(String type) {

        Random random = new Random();
        int min = 0;
        int max = 3;
        int randomNum = random.nextInt((max - min) + 1) + min;

        mInterstitialAd = new PublisherInterstitialAd(GoodOffer.this);
        if (randomNum == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        }
        else if(randomNum == 1){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        }
        else if(randomNum == 2){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        }
        else if(randomNum == 3){
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        }
        else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                if (fullScreen == 0) {
                    fullScreen = 1;
                    Intent startEarning = new Intent(GoodOffer.this, SecondTypeActivity.class);
                    startActivity(startEarning);
                    finish();
                }

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                fullScreen = 1;


                // Poll every 5 seconds for a newly installed package
                if (mytimer != null) {
                    mytimer.cancel();
                }
                mytimer= new Timer();
                final Handler handler = new Handler();
                TimerTask timertask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    isPackageExisted("com.example.android");
                                }catch(Exception e){}
                            }
                        });
                    }
                };
                mytimer.schedule(timertask, 0, 5000);
                Application.preferences.setisAddLeft(1);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;

            }
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

        });
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    @OnClick(R.id.btnAppInstall)
    public void onclick(){
        if(mInterstitialAd!=null)
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void generateAdd() {
        todayofferAdd("appinstalled");

    }
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm=getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        mypackagetotal = Math.min(mypackagetotal, packages.size());
        if(packages.size() > mypackagetotal)
        {
            mypackagetotal = packages.size();

            for (ApplicationInfo packageInfo : packages) {
                newlist.add(packageInfo.packageName);
            }

            Collections.sort(oldlist);
            Collections.sort(newlist);

            String tagId = "";

            for(int i = 0;i < newlist.size();i++){
                if(i >= oldlist.size() || !oldlist.get(i).equalsIgnoreCase(newlist.get(i))){
                    tagId = "7";
                    break;
                }
            }
            Toast.makeText(getApplicationContext(),"Application Install successfully",Toast.LENGTH_SHORT).show();
            webservice(tagId);
            if(mytimer!=null){
                mytimer.cancel();
            }
        }
        // To check the package installed or not
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                return true;
            }
        }
        return false;
    }


    private void webservice(String todayofferType) {
        if (NetworkConnection.isNetworkAvailable(this)) {
            String url = "";
            JSONObject parent = new JSONObject();
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));

                SeconGenerate encryption = new SeconGenerate();

                String uniqueId = SeconGenerate.bytesToHex(encryption.encrypt(Application.preferences.getUniqueid()));

                String encryptedToken = SeconGenerate.bytesToHex(encryption.encrypt(token));

                parent.put("uniqueId", uniqueId);
                parent.put("token", encryptedToken);
                parent.put("tagId", todayofferType);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parent.toString());
                ApiService service = RetroClient.getApiService();

                try {
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.post(url,body).enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if(response.body()!=null) {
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
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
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


    private void parseResp(String s) {
        try {
            JSONObject rootObject = new JSONObject(s);
            Boolean response = rootObject.optBoolean("response");
            String msg = rootObject.optString("message");

            if (response) {
                JSONObject data = rootObject.getJSONObject("data");
                JSONObject data_equilibre = data.getJSONObject("equilibre");
                JSONObject data_flag = data.getJSONObject("flag");

                Application.preferences.setNet_equilibre(data_equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(data_equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(data_equilibre.getString("totalequilibre"));
                Application.preferences.setFindPuzzle(data_flag.getInt("game1"));
                Application.preferences.setFindnumber(data_flag.getInt("game2"));
                Application.preferences.setDailyCheckin(data_flag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(data_flag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(data_flag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(data_flag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(data_flag.getInt("earnboss_offer"));
                Application.preferences.setrequest_time(data_flag.optString("request_time"));
                Application.preferences.setrequest_count(data_flag.optString("request_count"));
                Application.preferences.setinstall_limit(data_flag.optInt("install_limit"));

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
        if (Application.preferences.getCount().equalsIgnoreCase("")) {
            Application.preferences.setCount("0");
        }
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

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (Exception e) {

        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String msg) {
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
