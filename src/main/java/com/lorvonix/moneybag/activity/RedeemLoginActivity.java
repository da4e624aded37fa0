/*
 * Confirmation screen for redeeming one voucher. onCreate reads the voucher's image path, point
 * cost, gift card id, card type and price from the starting intent, shows them, fills a contact
 * field from stored preferences and loads a random banner ad. Tapping img_next sends the
 * redemption through Redeem_impl, which receives this activity as its RedeemView. Progress uses
 * the same non-cancellable dialog pattern as the history screen, and displaymsg shows the returned
 * message and closes the screen.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Redeem_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.RedeemView;
import com.lorvonix.moneybag.Model.Redeem;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class RedeemLoginActivity extends AppCompatActivity implements RedeemView {

    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.txt_information)
    TextView txt_information;
    @BindView(R.id.img_next)
    ImageView img_next;
    @BindView(R.id.et_email)
    TextView et_email;
    @BindView(R.id.et_lastname)
    EditText et_lastname;
    @BindView(R.id.et_mobile)
    TextView et_mobile;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txt_money)
    TextView txt_money;
    /**
     * Copied from the intent in onCreate and read again in onclick; int extras that are missing
     * default to 0.
     */
    int point, giftcard_id, cardtype, Price;
    String path;
    Redeem_impl redeem_impl;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_login);
        ButterKnife.bind(this);
        txtAppbarList.setText("Redeem");

        redeem_impl = new Redeem_impl(this,this);
        Intent intent = getIntent();
        path = intent.getStringExtra("Image");
        point = intent.getIntExtra("point",0);
        giftcard_id = intent.getIntExtra("Giftcard_id",0);
        cardtype = intent.getIntExtra("Cardtype",0);
        Price = intent.getIntExtra("Price",0);
        // The caller must supply the "Image" extra, which may be empty; an empty path falls back
        // to the logo as image, placeholder and error drawable.
        if(path.length() == 0) {
            Picasso.with(this)
                    .load(String.valueOf(getResources().getDrawable(R.drawable.logo)))
                    .placeholder(getResources().getDrawable(R.drawable.logo))
                    .error(getResources().getDrawable(R.drawable.logo))
                    .into(img_type);
        } else {
            Picasso.with(this)
                    .load(path)
                    .placeholder(getResources().getDrawable(R.drawable.logo))
                    .error(getResources().getDrawable(R.drawable.logo))
                    .into(img_type);
        }
        // For a point extra of 500 this reads "It will cost 500 credits to redeem the voucher".
        txt_information.setText("It will cost "+point+" credits to redeem the voucher");
        // Here card type 0 means rupees, shown as "Rs" plus the price, and any other type means
        // dollars; for example type 1 with price 5 gives "$5".
        if(cardtype == 0) {
            txt_money.setText("Rs"+Price);
        } else {
            txt_money.setText("$"+Price);
        }

        // The contact field shows the stored getpaypal_emailid value when it is non-empty and
        // otherwise the getpaytm value. This text is what onclick later sends.
        if(Application.preferences.getpaypal_emailid().length() > 0){
            et_mobile.setText(Application.preferences.getpaypal_emailid());
        }
        else {
            et_mobile.setText(Application.preferences.getpaytm());
        }

        setadv();
    }

    private void setadv() {
        LinearLayout ll = findViewById(R.id.layoutViewAdd);
        AdView mAdView4;
        mAdView4 = new AdView(this);
        mAdView4.setAdSize(AdSize.BANNER);
        Random nrand = new Random();
        // nextInt(4) yields 0 to 3, and each value selects one of four stored banner unit ids.
        int ni = nrand.nextInt((4 - 0) + 0) + 0;
        if (ni == 0) {
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (ni == 1)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (ni == 2)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (ni == 3)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner5());
        ll.addView(mAdView4);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest1);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @OnClick(R.id.img_next)
    public void onclick() {
        // Sends the card type, the gift card id, the stored first and last names and the current
        // et_mobile text; both card-type branches make the same call.
        if(cardtype == 0) {
             redeem_impl.redeemvoucher(cardtype,giftcard_id,Application.preferences.getfirstname(),Application.preferences.getlastname(),et_mobile.getText().toString());
        } else {
             redeem_impl.redeemvoucher(cardtype,giftcard_id,Application.preferences.getfirstname(),Application.preferences.getlastname(),et_mobile.getText().toString());
        }

    }

    @Override
    public void showprogressdialog() {
        // A fresh dialog replaces pd on each call. It ignores back presses and outside touches
        // until hideprogressdialog runs.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressdialog() {
        // Null, not-showing and detached-window cases are all absorbed, and pd is reset in finally
        // so later hides do nothing.
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();

                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void showlist(ArrayList<Redeem> list) {

    }

    @Override
    public void displaymsg(String msg) {
        // Any message ends this screen; the long toast stays visible after finish closes the
        // activity.
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
        finish();
    }
}
