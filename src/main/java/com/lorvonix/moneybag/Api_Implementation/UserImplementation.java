/*
 * Registers the device with the backend and caches the account, settings and ad configuration that
 * come back. registration checks connectivity, posts a JSON body holding the stored device id, and
 * reports progress through the EarnView the caller supplies. A non-null response body goes to
 * parseresp, which copies fields from the nested data object into Application.preferences and then
 * hands the server message to EarnView. A null body or a missing connection shows a one-button
 * dialog on the given context, while a transport failure only hides the progress indicator.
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
import com.lorvonix.moneybag.util.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserImplementation {
    private static final String TAG = UserImplementation.class.getSimpleName();
    /**
     * Used both for the connectivity check and as the context for building dialogs, so it is held
     * for the lifetime of this object.
     */
    private final Context context;
    private final EarnView earnView;

    public UserImplementation(Context context, EarnView earnView){
        this.context = context;
        this.earnView = earnView;
    }

    public void registration(){
        // When offline, no request is built at all and the else branch shows the connection dialog
        // instead.
        if (NetworkConnection.isNetworkAvailable(context)) {
            // Shown before the request is queued; both onResponse and onFailure hide it again.
            earnView.showprogressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                // Starts empty and stays empty if decryption below throws, in which case the post
                // is still sent with this empty key.
                String key = "";
                // The request body carries a single field, {"deviceId": <stored id>}, read from
                // preferences.
                jsonObject.put("deviceId",Application.preferences.getDeviceid());
                RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                try {
                    // The first argument to post is obtained by decrypting a fixed string; any
                    // exception is only printed.
                    key = new String(Tiamo.decrypt("ff411a49e4569eb05bb10cb81da5bc41cabc38d90ef2e8658d70fd4e285217954bdb1d774bf479f483fa558e472af4bc"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // enqueue is asynchronous, so registration returns before either callback runs.
                Call<String> responseCall = apiService.post(key,rb);
                responseCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden first so that neither branch below leaves the progress indicator
                        // on screen.
                        earnView.hideprogressDialog();
                        // Retrofit leaves body() null for unsuccessful HTTP responses, so those
                        // land in the error dialog rather than the parser.
                        if (response.body() != null) {
                            parseresp(response.body());
                        } else {
                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                            // Android requires window features to be requested before
                            // setContentView, so this order must stay.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);
                            // Both views are looked up inside layout_dialog; the message here is
                            // fixed text rather than anything from the server.
                            TextView textView = dialog.findViewById(R.id.taxtMessage);
                            textView.setText("Something went wrong pleasetry again later");
                            dialog.show();
                            TextView textView1 = dialog.findViewById(R.id.txtOk);
                            // The OK button only dismisses the dialog; nothing retries the
                            // request.
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures show nothing to the user beyond removing
                        // the progress indicator.
                        earnView.hideprogressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Same one-button dialog as the null-body case, but the text comes from the
            // check_connection string resource.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView = dialog.findViewById(R.id.taxtMessage);
            textView.setText(R.string.check_connection);
            dialog.show();
            TextView textView1 = dialog.findViewById(R.id.txtOk);
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Parses a registration reply and, only when its response flag is true, stores every field
     * into Application.preferences before passing the message on to earnView.
     */
    private void parseresp(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optBoolean yields false when "response" is missing or not a boolean, so such a reply
            // is ignored without any message.
            boolean status = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");

            // On a false status nothing is stored and msg is never shown.
            if (status){
                // All seven sections are fetched before any write, so a missing section throws
                // here and nothing is stored.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                JSONObject token = data.getJSONObject("token");
                JSONObject equilibre = data.getJSONObject("equilibre");
                JSONObject flag = data.getJSONObject("flag");
                JSONObject tag = data.getJSONObject("tag");
                JSONObject appSetting = data.getJSONObject("app_setting");
                JSONObject ads = data.getJSONObject("advertise");

                // From here on, each get call throws on a missing or mistyped key, which stops the
                // run partway with the earlier writes kept; opt calls fall back to 0 or an empty
                // string instead.
                Application.preferences.setid(user.getInt("id"));
                Application.preferences.setDeviceid(user.getString("deviceId"));
                Application.preferences.setUniqueid(user.getString("unique_id"));
                Application.preferences.setUserInvitation(user.getString("userInvitationCode"));
                Application.preferences.setuserparentcode(user.getString("userParentCode"));
                Application.preferences.setprofileupdate(user.getInt("profile_update"));
                Application.preferences.setpaytm(user.getString("paytm_no"));
                Application.preferences.setpaypal_emailid(user.getString("paypal_email"));
                Application.preferences.setmail(user.getString("mailId"));
                Application.preferences.setAppUpdateLink(appSetting.getString("app_update_link"));
                Application.preferences.setAppUpdate(appSetting.getString("app_update"));
                Application.preferences.setAppUpdateMsg(appSetting.getString("app_update_msg"));
                Application.preferences.setAppMaintainance(appSetting.getString( "app_maintainance"));
                Application.preferences.setAppMaintainanceMsg(appSetting.getString("app_maintainance_msg"));
                Application.preferences.setsupport_mail(appSetting.getString("support_email"));
                Application.preferences.setparentcode_pointvalue(appSetting.getInt("parent_code_point_value"));
                Application.preferences.setwifistatus(appSetting.getString("Wifi_Status"));
                Application.preferences.setearnboss_link(appSetting.getString("earnboss_link"));
                Application.preferences.setearnboss_package(appSetting.getString("earnboss_package"));
                Application.preferences.setearnboss_description(appSetting.getString("earnboss_description"));
                // The four minimum balances are optional and become 0 when absent.
                Application.preferences.setmin_balance1(appSetting.optInt("min_balance1"));
                Application.preferences.setmin_balance2(appSetting.optInt("min_balance2"));
                Application.preferences.setmin_balance3(appSetting.optInt("min_balance3"));
                Application.preferences.setmin_balance4(appSetting.optInt("min_balance4"));
                Application.preferences.setcoin_value(appSetting.optString("coin_value"));
                Application.preferences.setplyrwd_img(appSetting.optString("plyrwd_img"));

                // Token id and token are both required strings.
                Application.preferences.setTokenid(token.getString("Token_id"));
                Application.preferences.setToken(token.getString("token"));

                // Balance values are stored as strings exactly as received, not parsed as numbers.
                Application.preferences.setNet_equilibre(equilibre.getString("net_equilibre"));
                Application.preferences.setRedeem_equilibre(equilibre.getString("redeem_equilibre"));
                Application.preferences.settotal_equilibre(equilibre.getString("totalequilibre"));

                // Flags game1 and game2 map to the puzzle and number game setters respectively.
                Application.preferences.setFindPuzzle(flag.getInt("game1"));
                Application.preferences.setFindnumber(flag.getInt("game2"));
                Application.preferences.setDailyCheckin(flag.getInt("daily_check_in"));
                Application.preferences.setapp_install_verify(flag.getInt("app_install_verify"));
                Application.preferences.setparentcode_verify(flag.getInt("parent_code_verify"));
                Application.preferences.setluckydraw(flag.getInt("lucky_draw"));
                Application.preferences.setearnboss_offer(flag.getInt("earnboss_offer"));
                // request_time and request_count are read as strings and install_limit as an int,
                // all optional.
                Application.preferences.setrequest_time(flag.optString("request_time"));
                Application.preferences.setrequest_count(flag.optString("request_count"));
                Application.preferences.setinstall_limit(flag.optInt("install_limit"));

                // Visibility and limit values are required ints except lucky_draw_point, which
                // defaults to 0.
                Application.preferences.setdaily_visible(tag.getInt("daily_checkin_visible"));
                Application.preferences.setdaily_limit(tag.getInt("daily_checkin_limit"));
                Application.preferences.setfindpuzzle_limit(tag.getInt("game1_limit"));
                Application.preferences.setlucky_draw_limit(tag.getInt("lucky_draw_limit"));
                Application.preferences.setfindpuzzle_visible(tag.getInt("game1_visible"));
                Application.preferences.setfindnumb_limit(tag.getInt("game2_limit"));
                Application.preferences.setfindnumb_visible(tag.getInt("game2_visible"));
                Application.preferences.setapp_install_limit(tag.getInt("app_install_verify_limit"));
                Application.preferences.setapp_install_visible(tag.getInt("app_install_verify_visible"));
                Application.preferences.setparent_code_verify_limit(tag.getInt("parent_code_verify_limit"));
                Application.preferences.setlucky_draw_point(tag.optInt("lucky_draw_point"));

                // Every ad unit id is optional and is stored as an empty string when the server
                // omits it.
                Application.preferences.setad_mob_banner1(ads.optString("ad_mob_banner1"));
                Application.preferences.setad_mob_banner2(ads.optString("ad_mob_banner2"));
                Application.preferences.setad_mob_banner3(ads.optString("ad_mob_banner3"));
                Application.preferences.setad_mob_banner4(ads.optString("ad_mob_banner4"));
                Application.preferences.setad_mob_banner5(ads.optString("ad_mob_banner5"));

                Application.preferences.setad_mob_ful_screen1(ads.optString("ad_mob_ful_screen1"));
                Application.preferences.setad_mob_ful_screen2(ads.optString("ad_mob_ful_screen2"));
                Application.preferences.setad_mob_ful_screen3(ads.optString("ad_mob_ful_screen3"));
                Application.preferences.setad_mob_ful_screen4(ads.optString("ad_mob_ful_screen4"));
                Application.preferences.setad_mob_ful_screen5(ads.optString("ad_mob_ful_screen5"));

                Application.preferences.setadd_mob_video_id1(ads.optString("add_mob_video_id1"));
                Application.preferences.setadd_mob_video_id2(ads.optString("add_mob_video_id2"));
                Application.preferences.setadd_mob_video_id3(ads.optString("add_mob_video_id3"));
                Application.preferences.setadd_mob_video_id4(ads.optString("add_mob_video_id4"));
                Application.preferences.setadd_mob_video_id5(ads.optString("add_mob_video_id5"));
                // Reached only after every write above has succeeded.
                earnView.displayMessage(msg);
            }
        } catch (JSONException e) {
            // A malformed body or missing required key ends here with only a stack trace; the view
            // gets no message.
            e.printStackTrace();
        }
    }
}
