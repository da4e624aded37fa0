/*
 * Lets the user turn coins into a wallet transfer. As the user types an amount, the coins it costs
 * are worked out. On redeem, a chain of preference checks runs and then a balance check. If all
 * pass and the network is up, an encrypted JSON request is posted asynchronously. A successful
 * reply overwrites many stored balances and flags, refreshes the screen and opens the redeem
 * history. totalCoin is the state all these steps share: calculationAns writes it, and the checks
 * and the request read it.
 */
package com.lorvonix.moneybag.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.MainActivity;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.activity.RedeemHistory;
import com.lorvonix.moneybag.adt.ApiService;
import com.lorvonix.moneybag.adt.RetroClient;
import com.lorvonix.moneybag.util.NetworkConnection;
import com.lorvonix.moneybag.util.SeconGenerate;
import com.lorvonix.moneybag.util.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaytmRedeemFragment extends Fragment
{
    private static final String TAG = "RedeemFragment";
    @BindView(R.id.txtNetBalance)
    TextView txtNetBalance;
    @BindView(R.id.txtCointDisplay)
    TextView txtCointDisplay; // coins to spend for the entered amount
    @BindView(R.id.etEnterMobileNumber)
    TextView etEnterMobileNumber; // paytm number
    @BindView(R.id.etEnterRupees)
    EditText etEnterRupees; //amount enter
    @BindView(R.id.txtRedeem)
    TextView txtRedeem;
    @BindView(R.id.txtCoins)
    TextView txtCoins;//coin value

    @BindView(R.id.bt_history)
    Button bt_history;

    Unbinder unbinder;
    MainActivity mainActivity;
    /**
     * Rounded coin cost of the current amount. It stays 0 until the first amount that parses, and
     * keeps its last value whenever the text can't be parsed.
     */
    int totalCoin = 0;
    /**
     * Created fresh by each showProgressDialog and set to null by hideProgressDialog.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.paytm_giftcard, container, false);
        // Binding must happen before any bound field is used on the following lines.
        unbinder = ButterKnife.bind(this,view);
        txtNetBalance.setText(""+ Application.preferences.getNet_equilibre());
        mainActivity = (MainActivity) getActivity();
        txtCoins.setText(Application.preferences.getcoin_value() + " coins");
        // The stored wallet number is shown only when profileupdate is non-zero; otherwise the
        // layout's own text stays.
        if(Application.preferences.getprofileupdate() != 0)
        {
            etEnterMobileNumber.setText("Your Paytm Mobile No : " + Application.preferences.getpaytm());
        }
        // Tapping the amount box makes it focusable and asks to hide the soft keyboard only if it
        // was shown implicitly.
        etEnterRupees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEnterRupees.setFocusable(true);
                etEnterRupees.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etEnterRupees.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        etEnterRupees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The coin-cost line is visible only while the amount box has text.
                if (etEnterRupees.getText().toString().length() > 0) {
                    txtCointDisplay.setVisibility(View.VISIBLE);
                } else {
                    txtCointDisplay.setVisibility(View.GONE);
                }
                etEnterRupees.setFocusable(true);
                etEnterRupees.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etEnterRupees.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                // The cost is recomputed on every keystroke, so totalCoin follows the current text
                // whenever that text parses.
                calculationAns();
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @OnClick(R.id.bt_history)
    public void onclick() {
    startActivity(new Intent(getActivity(),RedeemHistory.class));
    }
    // point & input editbox calulation
    private void calculationAns()
    {
        // Parse failures, such as empty text after the last digit is deleted or a lone ".", are
        // caught and ignored, which leaves totalCoin and the cost text unchanged.
        try
        {
            // Example: amount "10" at a coin value of 100 gives 1000.0, so totalCoin is 1000.
            // Amount "2.5" at coin value 3 gives 7.5, which Math.round turns into 8.
            float coins = Float.valueOf(etEnterRupees.getText().toString())*Float.valueOf(Application.preferences.getcoin_value()).floatValue();
            totalCoin = Math.round(coins);
            txtCointDisplay.setText("You have spend "+totalCoin+" Coins");
        }
        catch (Exception e)
        {

        }
    }
    // checks task, profile, daily request, amount and balance before redeeming
    @OnClick(R.id.txtRedeem)
    public void onclickRedeem()
    {
        // The checks run in this order: isAddLeft equals 1, profileupdate equals 1, request_time
        // is "0", an amount was entered, net balance covers totalCoin, then the minimum. Only the
        // first check that fails shows its message.
        if(Application.preferences.getisAddLeft() == 1)
        {
            if(Application.preferences.getprofileupdate() == 1)
            {
                // parsePaytmRedeemView refreshes request_time from the server reply; any value
                // other than "0" blocks redeeming here.
                if(Application.preferences.getrequest_time().equalsIgnoreCase("0"))
                {
                    if (etEnterRupees.getText().toString().length() > 0)
                    {
                        // The stored net balance is a string parsed here. Example: balance "500"
                        // against totalCoin 1000 shows the insufficient-balance toast.
                        if(Integer.parseInt(Application.preferences.getNet_equilibre()) >= totalCoin)
                        {
                            int mintotalpoint = Application.preferences.getmin_balance1();
                            checkMinimumBalance(mintotalpoint);
                        }
                        else {
                            Toast.makeText(getActivity(), "you have Insufficient Balance", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(), "Eanter Amount", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Your already request today", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getActivity(), "Please update your profile", Toast.LENGTH_SHORT).show();
            }

        }
        else {
            // When isAddLeft isn't 1, a translucent dialog shows the message, and its OK text
            // dismisses it.
            Dialog    dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView dialog_text=dialog.findViewById(R.id.taxtMessage);
            dialog_text.setText("Fist Complete Instant Coin task");
            dialog.show();
            TextView txtok=dialog.findViewById(R.id.txtOk);
            txtok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * totalCoin must be at least the minimum. Example: minimum 500 and totalCoin 300 shows "You
     * need 200 coins more", while totalCoin 500 passes because the test is >=.
     */
    private void checkMinimumBalance(int mintotalpoint)
    {
        if (totalCoin >= mintotalpoint)
        {
            callPaytmReWebService();
        }
        else
        {
            int requireCoin = mintotalpoint - totalCoin;
            Toast.makeText(getActivity(), "You need " + requireCoin + " coins more to make wallet transfer", Toast.LENGTH_SHORT).show();
        }
    }
//Call Service if Balacne is sufficient
    public void callPaytmReWebService() {
        // The amount is read again and trimmed, then sent as price alongside totalCoin as point.
        final String amount = etEnterRupees.getText().toString().trim();
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            try {
                // The progress dialog is shown before the request is built. Every exit path
                // (response, failure or a thrown exception) hides it again.
                showProgressDialog();
                ApiService apiService = RetroClient.getApiService();
                JSONObject json = new JSONObject();
                // The token is stored encrypted. It is decrypted with Tiamo, then re-encrypted
                // with SeconGenerate and hex-encoded; the unique id is encrypted and hex-encoded
                // the same way.
                String token = new String(Tiamo.decrypt(Application.preferences.getToken())); // decrypt the stored token
                SeconGenerate enc = new SeconGenerate();
                String enc_token = SeconGenerate.bytesToHex(enc.encrypt(token));
                String enc_uidstr = SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid()));
                json.put("token",enc_token);
                json.put("uniqueId",enc_uidstr);
                json.put("point",totalCoin);
                json.put("price",amount);
                json.put("firstName",Application.preferences.getfirstname());
                json.put("lastName","");
                String serviceid = "";
                try
                {
                    // The service id passed to post comes from decrypting a fixed string. If that
                    // throws, the stack trace is printed and the call goes out with the initial
                    // value.
                    serviceid = new String(Tiamo.decrypt("c8fb732a621ac57512a407fd1155415e01c2dfa10e27efb0bfee040a1aabf650"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The JSON body is sent with an explicit charset. enqueue runs the call
                // asynchronously, and Retrofit on Android delivers the callbacks on the main
                // thread.
                Call<String> call = apiService.post(serviceid, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // A null body, as with a non-success HTTP status where Retrofit fills
                        // errorBody instead, does nothing beyond closing the dialog.
                        if (response.body() != null) {
                            parsePaytmRedeemView(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building the request, from JSON or encryption, land here
                // and close the dialog opened earlier.
                e.printStackTrace();
                hideProgressDialog();
            }
        }
        else {
            // With no network, no request is made; only a connection message with an OK that
            // dismisses it is shown.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView dialog_text=dialog.findViewById(R.id.taxtMessage);
            dialog_text.setText(R.string.check_connection);
            dialog.show();
            TextView txtok=dialog.findViewById(R.id.txtOk);
            txtok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
//Paytm Handle Response
    private void parsePaytmRedeemView(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            // optBoolean returns false when "response" is absent, which sends control to the
            // message toast.
            boolean apiStatus = json.optBoolean("response");
            String msg = json.optString("message");
            if (apiStatus)
            {
                // getJSONObject, getString and getInt throw JSONException when a key is missing,
                // and it is caught below. Preferences written before the failing key stay changed,
                // later ones are not written, and displaymsg is skipped.
                JSONObject data = json.getJSONObject("data");
                JSONObject flag = json.getJSONObject("flag");
                Application.preferences.setNet_equilibre(data.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(data.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(data.getString("totalequilibre"));
                Application.preferences.setuser_uniqueid(data.getString("user_unique_id"));
                Application.preferences.setFindPuzzle(flag.getInt("game1"));
                Application.preferences.setFindnumber(flag.getInt("game2"));
                Application.preferences.setDailyCheckin(flag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flag.getInt("earnboss_offer"));
                // optString and optInt return defaults instead of throwing, so these three keys
                // may be absent without aborting the update.
                Application.preferences.setrequest_time(flag.optString("request_time"));
                Application.preferences.setrequest_count(flag.optString("request_count"));
                Application.preferences.setinstall_limit(flag.optInt("install_limit"));
                // This is reached only when apiStatus is true, so the status check inside
                // displaymsg always passes here.
                displaymsg(apiStatus);
            }
            else {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void displaymsg(boolean status)
    {
        if (status == true)
        {
            // The activity refreshes its point display and the amount box is cleared. Clearing
            // fires the text watcher: the cost line hides and the empty text fails to parse, so
            // totalCoin is left as it was. Then the new balance is shown and the history screen
            // opens.
            mainActivity.showpoint();
            etEnterRupees.setText("");
            txtNetBalance.setText(Application.preferences.getNet_equilibre());
            startActivity(new Intent(getActivity(),RedeemHistory.class));

        }
    }


    public void showProgressDialog() {
        // A new dialog is made on each call and can't be cancelled, so the user waits for the
        // reply.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    public void hideProgressDialog() //hiding progress dialog
    {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (final Exception e) {

        } finally {
            // The reference is always cleared, so a later hide does nothing and the next show
            // builds a fresh dialog.
            progressDialog = null;
        }
    }
}
