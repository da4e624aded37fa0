/*
 * Shows the settings screen, where tapping a row opens the profile, terms or privacy screen,
 * writes a support email, or asks to rate the app on Google Play. Views are bound in onCreateView
 * and released in onDestroyView. Each onResume refreshes the profile summary from
 * Application.preferences. It then creates and loads a new interstitial ad, with the ad unit id
 * picked at random from stored values.
 */
package com.lorvonix.moneybag.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.activity.PrivacyPolicy;
import com.lorvonix.moneybag.activity.ProfileActivity;
import com.lorvonix.moneybag.activity.Tearms_condition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Random;

public class SettingFragment extends Fragment {
    @BindView(R.id.layout_profile)
    LinearLayout layout_profile;
    @BindView(R.id.layout_privacy)
    LinearLayout layout_privacy;
    @BindView(R.id.layout_support)
    LinearLayout layout_support;
    @BindView(R.id.layout_terms)
    LinearLayout layout_terms;
    @BindView(R.id.layout_rateus)
    LinearLayout layout_rateus;
    @BindView(R.id.txtprofileUpdate)
    RelativeLayout txtprofileUpdate;
    @BindView(R.id.txtFirstName)
    TextView txtFirstName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    /**
     * Static, so the instance outlives this fragment's views; it is replaced by a new ad on every
     * onResume.
     */
    public static PublisherInterstitialAd mInterstitialAd;
Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settingfragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so they must not be used until onCreateView
        // binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.layout_profile)
    public void onclick(){
        startActivity(new Intent(getActivity(), ProfileActivity.class));
    }
    @OnClick(R.id.layout_terms)
    public void onclick_terms(){
        startActivity(new Intent(getActivity(), Tearms_condition.class));
    }
    /**
     * Reuses layout_dialog but shows its No button and relabels OK as Yes.
     */
    @OnClick(R.id.layout_rateus)
    public void onclick_rate(){
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);

        TextView textView = dialog.findViewById(R.id.taxtMessage);
        textView.setText("Are you sure you want to rate us");

        dialog.show();

        TextView txtOk = dialog.findViewById(R.id.txtOk);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        txtNo.setVisibility(View.VISIBLE);
        txtOk.setText("Yes");

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the store page address from this app's own package name and opens it with
                // ACTION_VIEW; the flags start it in a new task without animation.
                String packageName = getActivity().getApplication().getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id="+ packageName));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

                // Dismissed after startActivity, so the dialog closes once the store page has been
                // requested.
                dialog.dismiss();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @OnClick(R.id.layout_support)
    public void onclick_support(){
        // The support address from preferences is URI-encoded into a mailto URI so that characters
        // such as spaces or plus signs survive. ACTION_SENDTO with mailto limits the chooser to
        // apps that handle email.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(Application.preferences.getsupport_mail())));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Respected sir");
        startActivity(Intent.createChooser(sendIntent, "Send email via..."));
    }
    @OnClick(R.id.layout_privacy)
    public void onclick_privaccy(){
        startActivity(new Intent(getActivity(), PrivacyPolicy.class));
    }
    @Override
    public void onResume() {
        super.onResume();

        // A profileupdate of 1 or 2 hides the profile row and shows the summary with the first
        // name, plus the getpaytm value for 1 or the getpaypal_emailid value for 2. Any other
        // value shows the profile row instead.
        if(Application.preferences.getprofileupdate() == 1 || Application.preferences.getprofileupdate() ==2){
            layout_profile.setVisibility(View.GONE);
            txtprofileUpdate.setVisibility(View.VISIBLE);
            txtFirstName.setText(Application.preferences.getfirstname());
            if(Application.preferences.getprofileupdate()==2)
            {
                txtEmail.setText(Application.preferences.getpaypal_emailid());
            }else {
                txtEmail.setText(Application.preferences.getpaytm());
            }
        }else {
            layout_profile.setVisibility(View.VISIBLE);
            txtprofileUpdate.setVisibility(View.GONE);
        }

        // Runs on every resume, so each return to this screen requests a new ad.
        showFullscrennAdd();
    }
    private void showFullscrennAdd() {

        final Random rand = new Random();

        int max = 4, min = 0;
        // nextInt(4) plus 0 gives 0 to 3, which picks one of the first four ad unit ids, e.g. 2
        // selects getad_mob_ful_screen3.
        int randomInt = rand.nextInt(max - min) + min;
        mInterstitialAd = new PublisherInterstitialAd(getActivity());

        if (randomInt == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randomInt == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randomInt == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randomInt == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        // The listener callbacks are empty, so load results are not acted on and this method only
        // loads the ad without showing it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });

        // A freshly built ad is not yet loaded, so the request is sent on each call.
        if (!mInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
