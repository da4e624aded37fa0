/*
 * Sends a profile update for the signed-in user to the backend and stores the server's copy of the
 * profile locally. setprofile_update checks connectivity, shows the view's progress indicator, and
 * builds a JSON body. The body holds the stored token and unique id, each re-encrypted and
 * hex-encoded, plus the new first name and a payout account placed in either the PayPal or the
 * Paytm field. It then posts the body asynchronously through the Retrofit service. The callback
 * hides the indicator and hands a non-null body to profile, which copies the returned user fields
 * into Application.preferences and passes the server message to the EarnView; with no network or a
 * null body a dismissible dialog is shown instead.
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

public class Profile_impl {
    /**
     * Receives progress and message callbacks, both from the calling code path and later from the
     * Retrofit callback.
     */
    private final EarnView earnView;
    private final Context context;
    private static final String TAG = "Profile_impl";
    public Profile_impl(Context ctx, EarnView profileview)
    {
        this.context = ctx;
        this.earnView = profileview;
    }
    /**
     * Returns before any result is known, because the request is enqueued; outcomes reach the user
     * only through earnView or a dialog. A null tag throws at equalsIgnoreCase inside the try, and
     * the generic catch then hides the progress indicator.
     */
    public void setprofile_update(String Name, String Account, String tag)
    {
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressDialog();
            String enstoken;
            JSONObject jsonObject = new JSONObject();
            try {
                // The stored token is decrypted with Tiamo and then encrypted again with
                // SeconGenerate and hex-encoded, so the server receives it in SeconGenerate's
                // form, not in the stored form.
                byte[] b = Tiamo.decrypt(Application.preferences.getToken());
                String st_token = new String(b);
                SeconGenerate seconGenerate = new SeconGenerate();
                enstoken = seconGenerate.bytesToHex(seconGenerate.encrypt(st_token));
                jsonObject.put("uniqueId", seconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", enstoken);
                jsonObject.put("firstName", Name);
                if (tag.equalsIgnoreCase("paypal")) {
                    jsonObject.put("paytm_no", "");
                    jsonObject.put("paypal_email", Account);
                } else {
                    jsonObject.put("paytm_no", Account);
                    jsonObject.put("paypal_email", "");
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                // the endpoint path is stored encrypted; an empty path is used if it cannot be decrypted
                String path;
                try {
                    path = new String(Tiamo.decrypt("2d863bdb266081965ce3902e24077ef8b6b909db842f863103dddeb072805491"));
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
                Call<String> call = apiService.post(path, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden before the body is inspected, so the indicator clears on every
                        // HTTP response, including error codes.
                        earnView.hideprogressDialog();
                        // Retrofit leaves body() null for unsuccessful HTTP responses, which
                        // routes them to the generic error dialog.
                        if(response.body()!=null) {
                            profile(response.body());
                        }
                        else {
                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);
                            TextView TitleMessage = dialog.findViewById(R.id.taxtMessage);
                            TitleMessage.setText("Something went wrong pleasetry again later");
                            dialog.show();
                            TextView CTA = dialog.findViewById(R.id.txtOk);
                            CTA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures only clear the progress indicator.
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                earnView.hideprogressDialog();
            }
        } else {
            // Offline path: no request is built and the progress indicator is never shown, so
            // nothing needs hiding.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView TitleMessage = dialog.findViewById(R.id.taxtMessage);
            TitleMessage.setText(R.string.check_connection);
            dialog.show();
            TextView CTA = dialog.findViewById(R.id.txtOk);
            CTA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Only a true "response" flag changes state; optBoolean yields false when the key is missing
     * or not a boolean, so such replies are ignored. The preferences are written one at a time, so
     * a missing or mistyped field throws part way and leaves the earlier fields already stored and
     * the message undisplayed.
     */
    private void profile(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean rep = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (rep) {
                JSONObject profile = jsonObject.getJSONObject("user");
                Application.preferences.setfirstname(profile.getString("firstName"));
                Application.preferences.setpaytm(profile.getString("paytm_no"));
                Application.preferences.setpaypal_emailid(profile.getString("paypal_email"));
                Application.preferences.setprofileupdate(profile.getInt("profile_update"));
                earnView.displayMessage(msg);
            }
        }catch (JSONException e)
        {

        }
    }

}
