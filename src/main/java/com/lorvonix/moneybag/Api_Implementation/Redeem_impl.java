/*
 * Loads the gift-card catalogue, submits a voucher redemption and loads redemption history for the
 * signed-in user. Each request posts a JSON body carrying the re-encrypted token to a Retrofit
 * service and handles the reply asynchronously. Every public method first checks connectivity and
 * shows the RedeemView progress indicator, then hands a non-null reply body to its own private
 * parser; with no network or a null body a dismissible dialog is shown instead. giftcard and
 * redeemhistory turn JSON arrays into Redeem lists for showlist. redeemvoucher's parser writes the
 * returned balances and feature flags into Application.preferences and reports the server message.
 * The static p and the color table are used only while building the catalogue list.
 */
package com.lorvonix.moneybag.Api_Implementation;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.RedeemView;
import com.lorvonix.moneybag.Model.Redeem;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.adt.ApiService;
import com.lorvonix.moneybag.adt.RetroClient;
import com.lorvonix.moneybag.util.NetworkConnection;
import com.lorvonix.moneybag.util.SeconGenerate;
import com.lorvonix.moneybag.util.Tiamo;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Redeem_impl {
    /**
     * Index into color for the catalogue card being built; being static, it is shared by all
     * instances and keeps its last value after parsing.
     */
    public static int p = 0;
    private final RedeemView earnView;
    private final Context context;
    private static final String TAG = "Redeem_impl";
    /**
     * Three card backgrounds handed out in turn; only indices 0 to 2 are valid, which parseresp
     * relies on.
     */
    int[] color = {R.drawable.bg_voucher1, R.drawable.bg_voucher2, R.drawable.bg_voucher3};

    public Redeem_impl(Context ctx, RedeemView redeemView) {
        this.context = ctx;
        this.earnView = redeemView;
    }

    /**
     * Unlike the other two requests, the body carries only the token and no uniqueId. The list
     * arrives later through earnView.showlist.
     */
    public void giftcard() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressdialog();
            String enstoken;
            JSONObject jsonObject = new JSONObject();

            try {
                // Same token handling as the other requests: decrypt the stored value with Tiamo,
                // then re-encrypt with SeconGenerate and hex-encode it.
                byte[] b = Tiamo.decrypt(Application.preferences.getToken());
                String st_token = new String(b);
                SeconGenerate seconGenerate = new SeconGenerate();
                enstoken = seconGenerate.bytesToHex(seconGenerate.encrypt(st_token));
                jsonObject.put("token", enstoken);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                // the endpoint path is stored encrypted; an empty path is used if it cannot be decrypted
                String path;
                try {
                    path = new String(Tiamo.decrypt("101989caff59ea8815a8b7006ad1dbe95a2412ec65834e1dd704ca297d118960"));
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
                Call<String> call = apiService.post(path, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden before the body is checked, so every HTTP response clears the
                        // indicator, whatever its status code.
                        earnView.hideprogressdialog();
                        // Retrofit gives a null body for unsuccessful status codes, which sends
                        // them to the generic error dialog.
                        if(response.body()!=null) {
                            parseresp(response.body());
                        }
                        else
                        {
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
                        // Transport failures only clear the progress indicator.
                        earnView.hideprogressdialog();
                    }
                });
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                earnView.hideprogressdialog();
            }
        } else {
            // Offline path: the indicator was never shown, so only the connection dialog appears.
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
     * Builds a fresh list on each call; nothing reaches the view unless "response" is true and
     * every card parses. optBoolean treats a missing flag as false, and a missing field in any
     * card throws out of the loop, so no partial list is shown.
     */
    private void parseresp(String response) {
        ArrayList<Redeem> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean rep = jsonObject.optBoolean("response");
            jsonObject.optString("message");

            if (rep) {

                JSONArray jsonArray = jsonObject.getJSONArray("giftcard");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Redeem redeem = new Redeem();
                    JSONObject job = jsonArray.getJSONObject(i);
                    redeem.setTagid(job.getInt("tag_id"));
                    // Written once per card, so after the loop the preference holds the tag_id of
                    // the last card; an empty array leaves it unchanged.
                    Application.preferences.setgiftcar_id(job.getInt("tag_id"));
                    redeem.setCard_type(job.getInt("card_type"));
                    redeem.setName(job.getString("name"));
                    redeem.setPoint(job.getInt("point"));
                    redeem.setPrice(job.getInt("price"));
                    redeem.setImage(job.getString("image"));
                    redeem.setGift_card_name(job.getString("gift_card_name"));
                    // cycle through the three voucher backgrounds
                    if (i % 3 == 0) {
                        p = 0;
                        redeem.setColor(color[p]);
                    } else {
                        p++;
                        redeem.setColor(color[p]);
                    }

                    arrayList.add(redeem);
                }
                // Called with an empty list when the array is empty, so the view can clear an
                // earlier catalogue.
                earnView.showlist(arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the token, the re-encrypted uniqueId and the chosen card id. The outcome is reported
     * later through displaymsg from voucherresp.
     */
    public void redeemvoucher(int cash, int id, String amazon_phone, String email, String cash_phone) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressdialog();
            String enstoken;
            JSONObject jsonObject = new JSONObject();
            try {
                byte[] b = Tiamo.decrypt(Application.preferences.getToken());
                String st_token = new String(b);
                SeconGenerate seconGenerate = new SeconGenerate();
                enstoken = seconGenerate.bytesToHex(seconGenerate.encrypt(st_token));
                jsonObject.put("uniqueId", seconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", enstoken);
                // The server identifies the card by this id, which callers take from the catalogue
                // entries built by parseresp.
                jsonObject.put("giftCardId", id);
                if (cash == 0) {
                    // amazon_phone is sent as firstName and email as lastName.
                    jsonObject.put("firstName", amazon_phone);
                    jsonObject.put("lastName", email);
                } else {
                    jsonObject.put("firstName", amazon_phone);
                    jsonObject.put("lastName", email);
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                // the endpoint path is stored encrypted; an empty path is used if it cannot be decrypted
                String path;
                try {
                    path = new String(Tiamo.decrypt("5e7bdf0758c43fbb780b6b4cf73789c2931caecbda56d006f8f5dc6b495b4925"));
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
                Call<String> call = apiService.post(path, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Cleared before parsing, so the indicator is gone whether the redemption
                        // succeeded or not.
                        earnView.hideprogressdialog();
                        if(response.body()!=null) {
                            voucherresp(response.body());
                        }
                        else
                        {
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
                        // Transport failures only clear the indicator; displaymsg is not called.
                        earnView.hideprogressdialog();
                    }
                });
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                earnView.hideprogressdialog();
            }
        } else {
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
     * On success it stores the balances and feature flags from the reply and shows the message. On
     * a false or missing flag it shows the message alone, which optString turns into "" when
     * absent.
     */
    private void voucherresp(String response)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean rep = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");

            if (rep) {

                // Both objects are fetched before any write, so a reply without data or flag
                // changes no preference. After that, the getString and getInt calls abort on the
                // first missing key, leaving the earlier values written and no message shown.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONObject jsonObjectflag = jsonObject.getJSONObject("flag");
                // Balances are kept as strings exactly as the server sends them; getString also
                // turns a JSON number into its text form.
                Application.preferences.setNet_equilibre(jsonObject1.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(jsonObject1.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(jsonObject1.getString("totalequilibre"));
                Application.preferences.setuser_uniqueid(jsonObject1.getString("user_unique_id"));
                // These flags use getInt, so each key must be present and numeric or the rest of
                // the update is skipped.
                Application.preferences.setFindPuzzle(jsonObjectflag.getInt("game1"));
                Application.preferences.setFindnumber(jsonObjectflag.getInt("game2"));
                Application.preferences.setDailyCheckin(jsonObjectflag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(jsonObjectflag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(jsonObjectflag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(jsonObjectflag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(jsonObjectflag.getInt("earnboss_offer"));
                // The opt variants never throw: a missing request_time or request_count stores "",
                // and a missing install_limit stores 0.
                Application.preferences.setrequest_time(jsonObjectflag.optString("request_time"));
                Application.preferences.setrequest_count(jsonObjectflag.optString("request_count"));
                Application.preferences.setinstall_limit(jsonObjectflag.optInt("install_limit"));
                earnView.displaymsg(msg);
            } else {
                earnView.displaymsg(msg);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as redeemvoucher minus the card fields. The history list arrives later
     * through showlist, via redeemresp.
     */
    public void redeemhistory() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            earnView.showprogressdialog();
            String enstoken;
            JSONObject jsonObject = new JSONObject();
            try {
                byte[] b = Tiamo.decrypt(Application.preferences.getToken());
                String st_token = new String(b);
                SeconGenerate seconGenerate = new SeconGenerate();
                enstoken = seconGenerate.bytesToHex(seconGenerate.encrypt(st_token));
                jsonObject.put("uniqueId", seconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getUniqueid())));
                jsonObject.put("token", enstoken);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                // the endpoint path is stored encrypted; an empty path is used if it cannot be decrypted
                String path;
                try {
                    path = new String(Tiamo.decrypt("78ae8ecdb92a059bd1764852781f6b1084923a78496caa50bd7c5e32fd1736b8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
                Call<String> call = apiService.post(path, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Cleared before parsing so every HTTP response removes the indicator.
                        earnView.hideprogressdialog();
                        if(response.body()!=null) {
                            redeemresp(response.body());
                        }
                        else
                        {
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
                        // Transport failures only clear the progress indicator.
                        earnView.hideprogressdialog();

                    }
                });
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                earnView.hideprogressdialog();
            }
        } else {
            // Offline path with the same connection dialog as the other requests.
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
     * Mirrors parseresp for history entries but reads the array under "data" and assigns no
     * background colour. Any missing field throws out of the loop and nothing is shown.
     */
    private void redeemresp(String response)
    {
        ArrayList<Redeem> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean rep = jsonObject.optBoolean("response");
            jsonObject.optString("message");

            if (rep) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Redeem redeem = new Redeem();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    redeem.setHistory_id(jsonObject1.getInt("history_id"));
                    redeem.setCard_type(jsonObject1.getInt("card_type"));
                    redeem.setDate(jsonObject1.getString("date"));
                    // The server keys "paypal" and "paytm" fill the email and mobile properties,
                    // and "Reason" is matched with its capital letter because JSON keys are
                    // case-sensitive.
                    redeem.setEmail(jsonObject1.getString("paypal"));
                    redeem.setMobile(jsonObject1.getString("paytm"));
                    redeem.setPoint(jsonObject1.getInt("point"));
                    redeem.setPrice(jsonObject1.getInt("price"));
                    redeem.setStatus(jsonObject1.getString("status"));
                    redeem.setReason(jsonObject1.getString("Reason"));
                    redeem.setGift_card_name(jsonObject1.getString("gift_card_name"));
                    arrayList.add(redeem);
                }
                // Also called with an empty list when the user has no history.
                earnView.showlist(arrayList);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
