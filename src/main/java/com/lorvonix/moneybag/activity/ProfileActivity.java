/*
 * Collects a first and last name plus a Paytm number or a PayPal email, each typed twice, and
 * submits them through Profile_impl. Four text watchers keep the two payout kinds apart. Text in
 * either Paytm field disables both email fields, and text in either email field disables both
 * Paytm fields. Each pair is enabled again only when both fields of the other pair are empty, and
 * static flags record which fields hold text. The submit click validates the input and calls
 * setprofile_update; displayMessage, the EarnView callback, marks the redeem profile in
 * preferences and closes the screen.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Profile_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.fragment.SettingFragment;

public class ProfileActivity extends AppCompatActivity implements EarnView{
  /**
   * Set to 1 while the field holds text and to 0 when it is empty. These are static, so they
   * outlive this instance and are reset in onDestroy.
   */
  public  static int  paytm ;
  /**
   * paypal and confirmpaypal follow et_email and et_confirmemail, while paytm and confirmpaytm
   * follow et_paytm and et_confirmpaytm.
   */
  public  static int  paypal ;
  public  static int  confirmpaytm ;
  public  static int  confirmpaypal ;
    public  static int  profilevisible ;
    private static final String TAG = "ProfileActivity";
    @BindView(R.id.et_firstname)
    EditText et_firstname;
    @BindView(R.id.et_lastname)
    EditText et_lastname;

    @BindView(R.id.et_emailaddress)
    EditText et_email;
    @BindView(R.id.et_confirmemail)
    EditText et_confirmemail;
    @BindView(R.id.et_paytm1)
    EditText et_paytm;

    @BindView(R.id.et_confirmpaytm)
    EditText et_confirmpaytm;
    @BindView(R.id.img_submit)
    ImageView img_submit;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    ProgressDialog pd;
    Profile_impl profile_impl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // ButterKnife fills the annotated fields from the inflated layout, so binding must follow
        // setContentView and come before any use of those fields below.
        ButterKnife.bind(this);
        txtAppbarList.setText("profile");

        profile_impl =new Profile_impl(ProfileActivity.this,this);

        // s is the field's whole text, so a flag follows what the field holds, typed, deleted or
        // pasted.
        et_paytm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text in the Paytm field locks both PayPal email fields, so only one payout
                // kind can be typed at a time.
                if(s.length()>0){
                    paytm=1;
                    et_email.setEnabled(false);
                    et_confirmemail.setEnabled(false);
                }
                if(s.length()==0){
                    paytm=0;
                    // paytm was just set to 0, so this test in effect waits for the confirm field
                    // to be empty too. For example, clearing the Paytm field while the confirm
                    // field still holds 98 keeps the email fields disabled.
                    if(paytm==0&&confirmpaytm==0){
                        et_email.setEnabled(true);
                        et_confirmemail.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_confirmpaytm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    confirmpaytm=1;
                    et_email.setEnabled(false);
                    et_confirmemail.setEnabled(false);
                }
                if(s.length()==0){
                    confirmpaytm=0;
                    if(paytm==0&&confirmpaytm==0){
                        et_email.setEnabled(true);
                        et_confirmemail.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Email side of the same lock: text here disables both Paytm fields, which come
                // back only when both email fields are empty.
                if(s.length()>0){
                    paypal=1;
                    et_paytm.setEnabled(false);
                    et_confirmpaytm.setEnabled(false);
                }
                if(s.length()==0){
                    paypal=0;
                    if(paypal==0&&confirmpaypal==0){
                        et_paytm.setEnabled(true);
                        et_confirmpaytm.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_confirmemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    confirmpaypal=1;
                    et_paytm.setEnabled(false);
                    et_confirmpaytm.setEnabled(false);
                }
                if(s.length()==0){
                    confirmpaypal=0;
                    if(paypal==0&&confirmpaypal==0){
                        et_paytm.setEnabled(true);
                        et_confirmpaytm.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the interstitial held statically by SettingFragment only once it has finished
        // loading. The reference is then dropped so the same ad is not shown again on a later
        // resume.
        if ((SettingFragment.mInterstitialAd!=null)&&(SettingFragment.mInterstitialAd.isLoaded())) {
            SettingFragment.mInterstitialAd.show();

            SettingFragment.mInterstitialAd=null;

        }
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back(){
        finish();
    }
    @OnClick(R.id.img_submit)
    public void onclick(){
        // The last name is stored before any validation runs, so it is saved even when the checks
        // below then fail.
        Application.preferences.setlastname(et_lastname.getText().toString());
        // These two checks only mark the fields with errors and do not return; the branches below
        // test the names again before submitting.
        if(et_firstname.getText().toString().trim().length()==0){
            et_firstname.setError("please enter firstname");
        }
        if(et_lastname.getText().toString().trim().length()==0){
            et_lastname.setError("please enter lasttname");
        }
        // Paytm is tried first and wins if both pairs hold text. With only one of the two Paytm
        // fields filled, control falls to the email pair and, that pair being empty, to the final
        // toast.
        if((et_paytm.getText().toString().length()>0)&&(et_confirmpaytm.getText().toString().length()>0)){

            // The number and its confirmation are compared ignoring case. First and last name are
            // then joined with one space, so "x" and "y" become "x y".
            if(et_paytm.getText().toString().equalsIgnoreCase(et_confirmpaytm.getText().toString())){
                if((et_firstname.getText().toString().trim().length()>0)&&(et_lastname.getText().toString().trim().length()>0)){
                    String name=et_firstname.getText().toString()+" "+et_lastname.getText().toString();
                    profile_impl.setprofile_update(name,et_paytm.getText().toString(),"paytm");
                }else{
                    Toast.makeText(getApplicationContext(),"Enter first and last name",Toast.LENGTH_SHORT).show();
                }

            }else{
                Toast.makeText(getApplicationContext(),"paytm and cofirm paytm must be same",Toast.LENGTH_SHORT).show();
            }
        }else if((et_email.getText().toString().length()>0)&&(et_confirmemail.getText().toString().length()>0)){
            if((et_email.getText().toString().matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+"))&&(et_confirmemail.getText().toString().matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+"))) {
                if (et_email.getText().toString().equalsIgnoreCase(et_confirmemail.getText().toString())) {
                    if((et_firstname.getText().toString().trim().length()>0)&&(et_lastname.getText().toString().trim().length()>0)){

                        // Only the first name is sent with the email here, while the Paytm branch
                        // sends the joined full name.
                        profile_impl.setprofile_update(et_firstname.getText().toString(), et_email.getText().toString(), "paypal");
                    }else{
                        Toast.makeText(getApplicationContext(),"Enter first and last name",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "paypal email and cofirm paypal email must be same", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "Please Enter Valid EmailId", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(),"Please Enter paytm no. or paypal emailid", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showprogressDialog() {
        // Each call builds a new dialog that neither back nor an outside tap can cancel, so it
        // stays until hideprogressDialog runs.
        pd=new ProgressDialog(ProfileActivity.this);
        pd.setMessage(getString(R.string.please_wait));

        pd.setIndeterminate(false);

        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    @Override
    public void hideprogressDialog() {
        // Dismissing a dialog whose window is already detached can throw IllegalArgumentException.
        // That case is printed, any other exception is ignored, and pd is cleared either way so
        // the next show starts fresh.
        try {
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
    protected void onDestroy() {
        // The flags are static, so clearing them here keeps a later ProfileActivity from starting
        // with one payout pair locked.
        super.onDestroy();
        paypal =0;
        paytm=0;
        confirmpaytm=0;
        confirmpaypal=0;
    }

    @Override
    public void displayMessage(String msg) {
        Toast.makeText(ProfileActivity.this,msg,Toast.LENGTH_LONG).show();
        // Stores 1 as the redeem profile value in preferences before the screen closes.
        Application.preferences.setredeemprofile(1);
        finish();


    }
}
