/*
 * Posts task requests to a server (a daily check-in, a number game, a parent-code check, a lucky
 * draw and an install offer) and stores the balances and flags it sends back. Each public method
 * first checks connectivity. It then builds a JSON body holding the stored token and unique id,
 * both re-encrypted and hex-encoded, and posts it asynchronously to an endpoint decrypted at call
 * time. A non-null reply goes to the matching private parser. The EarnView's progress dialog is
 * shown before the post and hidden in both callbacks, and the parsers write into the shared
 * Application.preferences store before passing the server message back to the view.
 */
package com.lorvonix.moneybag.Api_Implementation;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.R;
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

/**
 * Keeps no request state between calls: each call builds its own body and callback, so calls that
 * overlap share one progress dialog, and the first to finish hides it.
 */
public class Task_impl {

    private static final String TAG = Task_impl.class.getSimpleName();
    /**
     * Receives the progress show and hide calls and the server message. The parsers call it after
     * the reply arrives, so it must still be usable at that point.
     */
    private EarnView earnView;

    /**
     * Used both for the connectivity check and as the owner of every Dialog built here, so it has
     * to be a context that can show a window, such as an activity.
     */
    private Context context;

    public Task_impl(Context act, EarnView earnView) {
        this.context = act;
        this.earnView = earnView;
    }

    /* hit daily checkin api */
    public void checkin(String tagId) {
        // With no network, no request is built and only the connection-error dialog in the else
        // branch appears. The progress dialog is not shown on that path, so nothing needs to hide
        // it.
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            // The token is kept encrypted in preferences, so it is first decrypted with Tiamo.
            // Then it and the unique id are both encrypted with one SeconGenerate instance and
            // hex-encoded before they go into the body.
            String encryptedTokenString = "";
            JSONObject jsonObject = new JSONObject();
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate enc = new SeconGenerate();

                encryptedTokenString = SeconGenerate.bytesToHex(enc.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", encryptedTokenString);
                jsonObject.put("tagId", tagId);

                // Sends the JSON text as a UTF-8 JSON body. The Callback<String> below means the
                // reply reaches the parser as raw text and is parsed there.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService service = RetroClient.getApiService();
                String url = "";
                try {
                    // The endpoint path is decrypted on every call rather than kept in plain form.
                    // checkin, findnumber and luckydraw decrypt the same value, so they post to
                    // one endpoint and differ only in the body fields they send.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // enqueue returns at once and runs the post in the background. The progress dialog
                // stays up until one of the two callbacks below hides it.
                service.post(url, requestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        earnView.hideprogressDialog();
                        // Retrofit gives a null body for a non-success HTTP status, so such
                        // replies only hide the dialog and leave every stored value as it was.
                        if (response.body() != null) {
                            parseResp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network or conversion failure only hides the dialog; no message
                        // reaches the user.
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The translucent no-title theme together with FEATURE_NO_TITLE leaves layout_dialog
            // to supply the whole look. requestWindowFeature has to run before setContentView, or
            // Android throws.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            TextView txt_OK = dialog.findViewById(R.id.txtOk);

            tvMessage.setText(R.string.check_connection);
            dialog.show();
            // The dialog closes through its OK text. Setting the listener after show works because
            // it only runs on a click.
            txt_OK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }
    }

    /* parse api response */
    private void parseResp(String response) {
        try {
            // optBoolean gives false when "response" is missing, so such a reply counts as failure
            // and nothing is stored or shown. optString gives "" for a missing message.
            JSONObject jsonObject = new JSONObject(response);
            boolean resp = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (resp) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject equilibre = dataObject.getJSONObject("equilibre");
                // getJSONObject throws when data, equilibre or flag is absent, which skips every
                // write below. If a key further down is missing, the throw happens midway: earlier
                // setters stay applied and displayMessage is not called.
                JSONObject flag = dataObject.getJSONObject("flag");
                /* save from response */
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                // Flags are stored in this order. For example,
                // {"daily_check_in":1,"game1":0,"game2":1,"app_install_verify":0} stores 1, 0, 1
                // and 0.
                Application.preferences.setDailyCheckin(flag.getInt("daily_check_in"));
                Application.preferences.setFindPuzzle(flag.getInt("game1"));
                Application.preferences.setFindnumber(flag.getInt("game2"));
                Application.preferences.setapp_install_verify(flag.getInt("app_install_verify"));
                // The message is shown only on success. A false response is dropped here without
                // any dialog, unlike in parentresp.
                earnView.displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* hit find number task api */
    public void findnumber(String tagId, int point, int isComplete) {
        // Follows the same request pattern as checkin, adding the score as point alongside tagId.
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            JSONObject jsonObject = new JSONObject();
            String encryptedTokenString = "";
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate enc = new SeconGenerate();

                encryptedTokenString = SeconGenerate.bytesToHex(enc.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", encryptedTokenString);
                jsonObject.put("tagId", tagId);
                jsonObject.put("point", point);
                // isComplete is stored before the request is sent, so it keeps its new value even
                // if the post fails later or the server answers with response false.
                Application.preferences.setis_complete(isComplete);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService service = RetroClient.getApiService();
                String url = "";
                try {
                    // Same encrypted endpoint as checkin and luckydraw.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.post(url, requestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        earnView.hideprogressDialog();
                        if (response.body() != null) {
                            // Only a non-null body is parsed; otherwise the hidden dialog is the
                            // only effect.
                            numberresp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            TextView txt_OK = dialog.findViewById(R.id.txtOk);

            tvMessage.setText(R.string.check_connection);
            dialog.show();
            txt_OK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }
    }

    /* parse api response */
    private void numberresp(String response) {
        try {
            // Same reply shape and success rule as parseResp, with false or missing "response"
            // leaving preferences untouched.
            JSONObject jsonObject = new JSONObject(response);
            boolean resp = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (resp) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject equilibre = dataObject.getJSONObject("equilibre");
                JSONObject flag = dataObject.getJSONObject("flag");
                /* save from response */
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                // Unlike parseResp, app_install_verify is not read here, so its stored value stays
                // as it was.
                Application.preferences.setDailyCheckin(flag.getInt("daily_check_in"));
                Application.preferences.setFindPuzzle(flag.getInt("game1"));
                Application.preferences.setFindnumber(flag.getInt("game2"));
                earnView.displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* hit verify parent code api */
    public void verify(String parentcode) {
        // Builds the same identity fields as the other calls but sends parentCode instead of
        // tagId, to an endpoint of its own.
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            JSONObject jsonObject = new JSONObject();
            String encryptedTokenString = "";
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate enc = new SeconGenerate();
                encryptedTokenString = SeconGenerate.bytesToHex(enc.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", encryptedTokenString);
                jsonObject.put("parentCode", parentcode);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService service = RetroClient.getApiService();
                String url = "";
                try {
                    // This endpoint value is used only by verify.
                    url = new String(Tiamo.decrypt("8d82e1f3eff48e11fb54d0ae66024b7464a52d7edaa58070d9c91814e508ba42"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.post(url, requestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        earnView.hideprogressDialog();
                        if (response.body() != null) {
                            // parentresp is the only parser that shows a dialog when the server
                            // answers with response false.
                            parentresp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            TextView txt_OK = dialog.findViewById(R.id.txtOk);

            tvMessage.setText(R.string.check_connection);
            dialog.show();
            txt_OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /* parse api response */
    private void parentresp(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean resp = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            // On success, parent_code_verify is read from flag and written first. For example, a
            // reply whose flag holds 1 but whose equilibre lacks redeem_equilibre still stores the
            // flag and net_equilibre before getString throws.
            if (resp) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject flagObject = dataObject.getJSONObject("flag");
                JSONObject equilibre = dataObject.getJSONObject("equilibre");
                /* save from response */
                Application.preferences.setparentcode_verify(flagObject.getInt("parent_code_verify"));
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                earnView.displayMessage(message);
            } else {
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);

                TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
                TextView txt_OK = dialog.findViewById(R.id.txtOk);

                // setText(message) takes the string itself, so an empty message from optString
                // gives an empty dialog that still has its OK text.
                tvMessage.setText(message);
                dialog.show();
                txt_OK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* hit luckydraw api */
    public void luckydraw(String tagId, int point) {
        // Builds the same body as findnumber but does not store a completion value before sending.
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            JSONObject jsonObject = new JSONObject();
            String encryptedTokenString = "";
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate enc = new SeconGenerate();

                encryptedTokenString = SeconGenerate.bytesToHex(enc.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", encryptedTokenString);

                jsonObject.put("tagId", tagId);
                jsonObject.put("point", point);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService service = RetroClient.getApiService();
                String url = "";
                try {
                    // Same encrypted endpoint as checkin and findnumber.
                    url = new String(Tiamo.decrypt("146e64ad9fb3dc633456ccac11afb97810bc995091af0a09d8dd3f3949be7483"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.post(url, requestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        earnView.hideprogressDialog();
                        if (response.body() != null) {
                            luckyresp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            TextView txt_OK = dialog.findViewById(R.id.txtOk);

            tvMessage.setText(R.string.check_connection);
            dialog.show();
            txt_OK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }
    }

    /* parse api response */
    private void luckyresp(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean resp = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (resp) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject equilibre = dataObject.getJSONObject("equilibre");
                JSONObject flag = dataObject.getJSONObject("flag");
                /* save from response */
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                // Only lucky_draw is taken from flag; the other task flags keep their previous
                // stored values.
                Application.preferences.setluckydraw(flag.getInt("lucky_draw"));
                earnView.displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* hit earnboss install api */
    public void earnboss_install() {
        // Sends only the token and unique id, with no tag or point, to an endpoint of its own.
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            JSONObject jsonObject = new JSONObject();
            String encryptedTokenString = "";
            try {
                String token = new String(Tiamo.decrypt(Application.preferences.getToken()));
                SeconGenerate enc = new SeconGenerate();

                encryptedTokenString = SeconGenerate.bytesToHex(enc.encrypt(token));
                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(enc.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", encryptedTokenString);


                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService service = RetroClient.getApiService();
                String url = "";
                try {
                    // This longer encrypted value is used only by earnboss_install.
                    url = new String(Tiamo.decrypt("b4959db4ae81c13b04340d7ed4525da178f8ac3a853ac5236fcb377c5b6120d8d3d94810c755cc98ca0f9fa9242ad0dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.post(url, requestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        earnView.hideprogressDialog();
                        if (response.body() != null) {
                            // earnboss_resp expects a reply layout that differs from the other
                            // parsers.
                            earnboss_resp(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            TextView txt_OK = dialog.findViewById(R.id.txtOk);

            tvMessage.setText(R.string.check_connection);
            dialog.show();
            txt_OK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }
    }

    /* parse api response */
    private void earnboss_resp(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean resp = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (resp) {
                // Unlike the other parsers, equilibre and flag are read from the top level of the
                // reply, not from a data object.
                JSONObject equilibre = jsonObject.getJSONObject("equilibre");
                JSONObject flag = jsonObject.getJSONObject("flag");
                /* save from response */
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                // On success, this reply refreshes every task flag the other parsers write, plus
                // the offer and the request-limit values.
                Application.preferences.setFindPuzzle(flag.getInt("game1"));
                Application.preferences.setFindnumber(flag.getInt("game2"));
                Application.preferences.setDailyCheckin(flag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flag.getInt("lucky_draw"));
                // A missing earnboss_offer throws here, after the six earlier flags have already
                // been stored.
                Application.preferences.setearnboss_offer(flag.getInt("earnboss_offer"));
                // request_time, request_count and install_limit use opt getters, so when they are
                // absent they store "", "" and 0 instead of aborting the parse.
                Application.preferences.setrequest_time(flag.optString("request_time"));
                Application.preferences.setrequest_count(flag.optString("request_count"));
                Application.preferences.setinstall_limit(flag.optInt("install_limit"));
                // Runs only when every required key above was present, so a shown message means
                // all of the getters before it succeeded.
                earnView.displayMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
