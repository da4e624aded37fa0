/*
 * Persists the app's named settings in one app-private SharedPreferences file so they survive
 * restarts: ad unit strings, feature visibility flags and limits, timer values, balances, account
 * identifiers and server-sent messages. The constructor opens the file and creates one Editor that
 * every setter reuses. Each setter puts exactly one value and commits at once. Each getter reads
 * the same key back, with a fixed default (0, 0L, false or empty string) when nothing was stored.
 * No call order is required, but a key must always be written and read with the same value type.
 * Two static flags sit beside the store and live only in memory.
 */
package com.lorvonix.moneybag.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lint's CommitPrefEdits check flags an edit() whose Editor is not committed in the same scope.
 * Here the Editor is opened in the constructor and committed inside each setter, so the warning is
 * silenced for the whole class.
 */
@SuppressLint("CommitPrefEdits")
public class Preferences {
    /**
     * Each constant below holds the literal key under which one value lives in the file. Renaming
     * a constant is harmless, but changing its string orphans whatever was stored under the old
     * key, and later reads then return the default.
     */
    private static final String ad_mob_banner1 = "ad_mob_banner1";
    private static final String ad_mob_banner2 = "ad_mob_banner2";
    private static final String ad_mob_banner3 = "ad_mob_banner3";
    private static final String ad_mob_banner4 = "ad_mob_banner4";
    private static final String ad_mob_banner5 = "ad_mob_banner5";
    private static final String ad_mob_ful_screen1 = "ad_mob_ful_screen1";
    private static final String ad_mob_ful_screen2 = "ad_mob_ful_screen2";
    private static final String ad_mob_ful_screen3 = "ad_mob_ful_screen3";
    private static final String ad_mob_ful_screen4 = "ad_mob_ful_screen4";
    private static final String ad_mob_ful_screen5 = "ad_mob_ful_screen5";

    /**
     * Video slots 1 to 5 follow the same pattern as the banner and full-screen slots: five
     * independent String entries, each reading back as an empty string until set.
     */
    private static final String add_mob_video_id1 = "add_mob_video_id1";
    private static final String add_mob_video_id2 = "add_mob_video_id2";
    private static final String add_mob_video_id3 = "add_mob_video_id3";
    private static final String add_mob_video_id4 = "add_mob_video_id4";
    private static final String add_mob_video_id5 = "add_mob_video_id5";
    private static final String Earnboss_Description = "Earnboss_Description";
    private static final String parentcode_pointvalue = "parentcode_pointvalue";
    private static final String userparentcode = "userparentcode";
    /**
     * Public keys such as this one are reachable from other classes, which can pass them straight
     * to a SharedPreferences of their own. They must then use the same value type as the setter
     * here, which for plyrwd_img and coin_value is String.
     */
    public static final String plyrwd_img = "plyrwd_img";
    public static final String coin_value = "coin_value";
    private static final String Luckydraw = "Luckydraw";
    private static final String Lucky_draw_hour = "Lucky_draw_hour";
    private static final String SetTimer = "SetTimer";
    private static final String TimerValue = "TimerValue";
    /**
     * Unlike its neighbours, this key's string is not its own name. setisSingleTImer and
     * getisSingleTImer store a long under the entry keyed by this literal, so no other constant in
     * the class may reuse that string without colliding with it.
     */
    private static final String isSingleTImer = "0";
    private static final String isAdd10 = "isAdd10";
    private static final String isAdd15 = "isAdd15";
    private static final String isAddLeft = "isAddLeft";
    private static final String raw_hour = "raw_hour";
    private static final String lucky_draw_limit = "lucky_draw_limit";
    private static final String dailyvisible = "dailyvisible";
    private static final String dailylimit = "dailylimit";
    private static final String FindPuzzle = "FindPuzzle";
    private static final String Dailycheckin = "Dailycheckin";
    private static final String Findpuzzle_visible = "Findpuzzle_visible";
    private static final String Findpuzzle_limit = "Findpuzzle_limit";
    private static final String Findnumber_visible = "Findnumber_visible";
    private static final String Findnumber_limit = "Findnumber_limit";
    private static final String Allowclick = "Allowclick";
    private static final String Appinstall_limit = "Appinstall_limit";
    private static final String Appinstall_visible = "Appinstall_visible";
    private static final String Appinstall_verify = "Appinstall_verify";
    private static final String Wifi_status = "Wifi_status";
    private static final String Verify_limit = "Verify_limit";
    private static final String Verify = "Verify";
    private static final String Invitationid="Invitationid";
    private static final String IsAppupdate = "IsAppupdate";
    private static final String Clickcount = "Clickcount";
    private static final String AppupdateMSg = "AppupdateMSg";
    private static final String SupportMAil = "SupportMAil";
    private static final String updateRedeemProfile = "updateRedeemProfile";
    private static final String Lastname = "Lastname";
    private static final String Firstname = "Firstname";
    private static final String Appmaintanance = "Appmaintanance";
    private static final String AppmanitainMsg = "AppmanitainMsg";
    private static final String Appupdate = "Appupdate";
    private static final String Appupdatelink = "Appupdatelink";
    private static final String CoinCount = "CoinCount";
    private static final String Net_Bal = "Net_Bal";
    private static final String Redeem_bal = "Redeem_bal";
    private static final String Tokenid = "Tokenid";
    private static final String Token = "Token";
    private static final String MAilid = "MAilid";
    private static final String paypal = "paypal";
    private static final String Paytm = "Paytm";
    private static final String User_uniqueid = "User_uniqueid";
    private static final String RedeemProfile = "RedeemProfile";
    private static final String Giftcardid = "Giftcardid";
    private static final String Deviceid = "Deviceid";
    private static final String Uniqueid = "Uniqueid";
    private static final String Id = "Id";
    private static final String Findnumber = "Findnumber";
    private static final String Iscomplete = "Iscomplete";
    private static final String Total_bal = "Total_bal";
    private static final String Add_id = "Add_id";
    private static final String Count = "Count";
    private static final String Profileupdate = "Profileupdate";
    private static final String Earnboss_offer = "Earnboss_offer";
    /**
     * install_limit and min_balance1 to min_balance4 hold ints, while request_count and
     * request_time hold Strings, matching their setters below. Reading one of these with the other
     * type throws ClassCastException.
     */
    public static final String install_limit = "install_limit";
    public static final String request_count = "request_count";
    public static final String request_time = "request_time";
    public static final String min_balance1 = "min_balance1";
    public static final String min_balance2 = "min_balance2";
    public static final String min_balance3 = "min_balance3";
    public static final String min_balance4 = "min_balance4";

    private static final String Earnboss_Link = "Earnboss_Link";

    /**
     * lucky_draw_point holds an int and is a separate entry from Luckydraw, Lucky_draw_hour and
     * lucky_draw_limit.
     */
    public static final String lucky_draw_point = "lucky_draw_point";

    private static final String Earnboss_Package = "Earnboss_Package";
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    /**
     * Name of the backing file. The platform keeps one cached SharedPreferences object per name
     * within a process, so a value committed through one Preferences instance is seen by every
     * other instance built on the same app.
     */
    private static final String PREF_NAME = "CaliBurger";

    // Constructor
    public Preferences(Context context) {
        // PRIVATE_MODE is read only here, so changing the field after construction has no effect.
        // Its value 0 equals Context.MODE_PRIVATE, which limits access to this app's own user ID.
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One Editor is created per instance and kept for its lifetime. Every setter commits right
        // after its single put, so no pending change carries from one setter call into the next.
        // Separate instances hold separate Editors but write the same file.
        editor = pref.edit();
    }
    /**
     * Static and never persisted: shared by every instance and by any code reading
     * Preferences.block, it starts false and returns to false whenever the process restarts.
     */
    public static  boolean block;
    /**
     * Same lifetime as block: in memory only, false on every fresh process, and never written to
     * the file.
     */
    public static boolean isdisplay;
    /**
     * Typical setter: putInt on the shared Editor, then commit(). commit writes to storage
     * synchronously on the calling thread and returns a success flag that every setter here
     * ignores, so callers cannot learn whether the write reached storage.
     */
    public void setearnboss_offer(int data) {
        this.editor.putInt(Earnboss_offer, data);
        this.editor.commit();
    }

    /**
     * Returns 0 both when the key was never set and when 0 was stored, so callers cannot tell
     * those cases apart. After setearnboss_offer(3), this returns 3 even after a restart.
     */
    public int getearnboss_offer() {
        return pref.getInt(Earnboss_offer, 0);
    }
    /**
     * Stored as a String, not an int. A caller doing arithmetic must parse it, and the
     * empty-string default makes Integer.parseInt throw NumberFormatException before the first
     * set.
     */
    public void setrequest_count(String data) {
        this.editor.putString(request_count, data);
        this.editor.commit();
    }

    public String getrequest_count() {
        return pref.getString(request_count, "");

    }
    /**
     * Writes the install_limit key, which is a separate entry from the Appinstall_limit key used
     * by setapp_install_limit. Setting one never changes the other.
     */
    public void setinstall_limit(int data) {
        this.editor.putInt(install_limit, data);
        this.editor.commit();
    }

    public int getinstall_limit() {
        return pref.getInt(install_limit, 0);
    }
    /**
     * Kept as a String like request_count, so any time arithmetic happens in the caller after
     * parsing, with the empty default handled there.
     */
    public void setrequest_time(String data) {
        this.editor.putString(request_time, data);
        this.editor.commit();
    }

    public String getrequest_time() {
        return pref.getString(request_time, "");

    }
    /**
     * isAddLeft, isAdd10 and isAdd15 are three independent int entries, each 0 until set.
     */
    public void setisAddLeft(int data) {
        this.editor.putInt(isAddLeft, data);
        this.editor.commit();
    }

    public int getisAddLeft() {
        return pref.getInt(isAddLeft, 0);
    }
    /**
     * Stored with putLong, so it must be read back with getLong, as getraw_hour does. A long holds
     * values past the int ceiling of 2,147,483,647; for example, 3,600,000,000 fits here but would
     * overflow an int.
     */
    public void setraw_hour(long data) {
        this.editor.putLong(raw_hour, data);
        this.editor.commit();
    }

    public long getraw_hour() {
        return pref.getLong(raw_hour, 0);
    }
    /**
     * Writes a long under the key held by isSingleTImer. A different type written elsewhere under
     * that same literal would make getisSingleTImer throw ClassCastException.
     */
    public void setisSingleTImer(long data) {
        this.editor.putLong(isSingleTImer, data);
        this.editor.commit();
    }

    public long getisSingleTImer() {
        return pref.getLong(isSingleTImer, 0);
    }
    /**
     * Banner slots 1 to 5 are five independent String entries. Setting one slot never touches the
     * others, and an unset slot reads back as an empty string.
     */
    public void setad_mob_banner1(String data) {
        this.editor.putString(ad_mob_banner1, data);
        this.editor.commit();
    }

    public String getad_mob_banner1() {
        return pref.getString(ad_mob_banner1, "");

    }
    public void setad_mob_banner2(String data) {
        this.editor.putString(ad_mob_banner2, data);
        this.editor.commit();
    }

    public String getad_mob_banner2() {
        return pref.getString(ad_mob_banner2, "");
    }
    public void setad_mob_banner3(String data) {
        this.editor.putString(ad_mob_banner3, data);
        this.editor.commit();
    }

    public String getad_mob_banner3() {
        return pref.getString(ad_mob_banner3, "");


    }
    public void setad_mob_banner4(String data) {
        this.editor.putString(ad_mob_banner4, data);
        this.editor.commit();
    }

    public String getad_mob_banner4() {
        return pref.getString(ad_mob_banner4, "");
    }
    public void setad_mob_banner5(String data) {
        this.editor.putString(ad_mob_banner5, data);
        this.editor.commit();
    }

    public String getad_mob_banner5() {
        return pref.getString(ad_mob_banner5, "");
    }
    /**
     * Full-screen slots 1 to 5 mirror the banner slots: separate String keys, each committed on
     * its own.
     */
    public void setad_mob_ful_screen1(String data) {
        this.editor.putString(ad_mob_ful_screen1, data);
        this.editor.commit();
    }

    public String getad_mob_ful_screen1() {
        return pref.getString(ad_mob_ful_screen1, "");
    }
    public void setad_mob_ful_screen2(String data) {
        this.editor.putString(ad_mob_ful_screen2, data);
        this.editor.commit();
    }

    public String getad_mob_ful_screen2() {
        return pref.getString(ad_mob_ful_screen2, "");
    }
    public void setad_mob_ful_screen3(String data) {
        this.editor.putString(ad_mob_ful_screen3, data);
        this.editor.commit();
    }

    public String getad_mob_ful_screen3() {
        return pref.getString(ad_mob_ful_screen3, "");
    }
    public void setad_mob_ful_screen4(String data) {
        this.editor.putString(ad_mob_ful_screen4, data);
        this.editor.commit();
    }

    public String getad_mob_ful_screen4() {
        return pref.getString(ad_mob_ful_screen4, "");
    }
    public void setad_mob_ful_screen5(String data) {
        this.editor.putString(ad_mob_ful_screen5, data);
        this.editor.commit();
    }

    public String getad_mob_ful_screen5() {
        return pref.getString(ad_mob_ful_screen5, "");
    }
    public void setadd_mob_video_id1(String data) {
        this.editor.putString(add_mob_video_id1, data);
        this.editor.commit();
    }
    public String getadd_mob_video_id1() {
        return pref.getString(add_mob_video_id1, "");
    }
    public void setadd_mob_video_id2(String data) {
        this.editor.putString(add_mob_video_id2, data);
        this.editor.commit();
    }
    public String getadd_mob_video_id2() {
        return pref.getString(add_mob_video_id2, "");
    }
    public void setadd_mob_video_id3(String data) {
        this.editor.putString(add_mob_video_id3, data);
        this.editor.commit();
    }
    public String getadd_mob_video_id3() {
        return pref.getString(add_mob_video_id3, "");
    }
    public void setadd_mob_video_id4(String data) {
        this.editor.putString(add_mob_video_id4, data);
        this.editor.commit();
    }
    public String getadd_mob_video_id4() {
        return pref.getString(add_mob_video_id4, "");
    }
    public void setadd_mob_video_id5(String data) {
        this.editor.putString(add_mob_video_id5, data);
        this.editor.commit();
    }
    public String getadd_mob_video_id5() {
        return pref.getString(add_mob_video_id5, "");
    }
    /**
     * setearnboss_description, setearnboss_link and setearnboss_package store three unrelated
     * Strings. Nothing here keeps them consistent with one another or with the offer int.
     */
    public void setearnboss_description(String data) {
        this.editor.putString(Earnboss_Description, data);
        this.editor.commit();
    }
    public String getearnboss_description() {
        return pref.getString(Earnboss_Description, "");
    }
    /**
     * coin_value is a String, while CoinCount, written by setcoinCount, is a separate String
     * entry. The two are never derived from each other here.
     */
    public void setcoin_value(String data) {
        this.editor.putString(coin_value, data);
        this.editor.commit();
    }

    public String getcoin_value() {
        return pref.getString(coin_value, "");
    }
    public void setplyrwd_img(String data) {
        this.editor.putString(plyrwd_img, data);
        this.editor.commit();
    }

    public String getplyrwd_img() {
        return pref.getString(plyrwd_img, "");

    }
    /**
     * Written and read with putInt/getInt under the lucky_draw_point key. Its default is 0.
     */
    public void setlucky_draw_point(int data) {
        this.editor.putInt(lucky_draw_point, data);
        this.editor.commit();
    }

    public int getlucky_draw_point() {
        return pref.getInt(lucky_draw_point, 0);
    }
    /**
     * min_balance1 to min_balance4 are independent ints. No ordering between them is enforced, so
     * min_balance2 may be smaller than min_balance1 if stored that way.
     */
    public void setmin_balance1(int data) {
        this.editor.putInt(min_balance1, data);
        this.editor.commit();
    }

    public int getmin_balance1() {
        return pref.getInt(min_balance1, 0);
    }
    public void setmin_balance2(int data) {
        this.editor.putInt(min_balance2, data);
        this.editor.commit();
    }

    public int getmin_balance2() {
        return pref.getInt(min_balance2, 0);
    }
    public void setmin_balance3(int data) {
        this.editor.putInt(min_balance3, data);
        this.editor.commit();
    }

    public int getmin_balance3() {
        return pref.getInt(min_balance3, 0);
    }
    public void setmin_balance4(int data) {
        this.editor.putInt(min_balance4, data);
        this.editor.commit();
    }

    public int getmin_balance4() {
        return pref.getInt(min_balance4, 0);
    }
    public void setearnboss_link(String data) {
        this.editor.putString(Earnboss_Link, data);
        this.editor.commit();
    }
    public String getearnboss_link() {
        return pref.getString(Earnboss_Link, "");
    }
    public void setearnboss_package(String data) {
        this.editor.putString(Earnboss_Package, data);
        this.editor.commit();
    }
    public String getearnboss_package() {
        return pref.getString(Earnboss_Package, "");
    }
    /**
     * Int entry under parentcode_pointvalue, distinct from the String entry userparentcode written
     * by setuserparentcode.
     */
    public void setparentcode_pointvalue(int data) {
        this.editor.putInt(parentcode_pointvalue, data);
        this.editor.commit();
    }

    public int getparentcode_pointvalue() {
        return pref.getInt(parentcode_pointvalue, 0);
    }
    /**
     * Stores under the Allowclick key. This is a different entry from Clickcount, which
     * setClickCount writes, so the two counts never share a value.
     */
    public void setclick(int data) {
        this.editor.putInt(Allowclick, data);
        this.editor.commit();
    }
    public int getclick() {
        return pref.getInt(Allowclick, 0);
    }
    /**
     * The only boolean entry besides the two static flags; gettimer returns false until this is
     * called with true.
     */
    public void settimer(boolean data) {
        this.editor.putBoolean(SetTimer, data);
        this.editor.commit();
    }
    public boolean gettimer() {
        return pref.getBoolean(SetTimer, false);
    }
    /**
     * Luckydraw, Lucky_draw_hour, lucky_draw_limit and lucky_draw_point are four separate int
     * entries. Updating one leaves the rest unchanged.
     */
    public void setluckydraw(int data) {
        this.editor.putInt(Luckydraw, data);
        this.editor.commit();
    }

    public int getluckydraw() {
        return pref.getInt(Luckydraw, 0);
    }
    public void setlucky_draw_hour(int data) {
        this.editor.putInt(Lucky_draw_hour, data);
        this.editor.commit();
    }

    public int getlucky_draw_hour() {
        return pref.getInt(Lucky_draw_hour, 0);
    }
    /**
     * TimerValue is a long like raw_hour, read back with getLong and defaulting to 0.
     */
    public void setTimervalue(long data) {
        this.editor.putLong(TimerValue, data);
        this.editor.commit();
    }
    public long getTimervalue() {
        return pref.getLong(TimerValue, 0);
    }
    /**
     * Stores under the bare Verify key. setparent_code_verify_limit writes the separate
     * Verify_limit key.
     */
    public void setparentcode_verify(int data) {
        this.editor.putInt(Verify, data);
        this.editor.commit();
    }
    public int getparentcode_verify() {
        return pref.getInt(Verify, 0);
    }
    public void setparent_code_verify_limit(int data) {
        this.editor.putInt(Verify_limit, data);
        this.editor.commit();
    }
    public int getparent_code_verify_limit() {
        return pref.getInt(Verify_limit, 0);
    }
    /**
     * Appinstall_verify, Appinstall_visible and Appinstall_limit are three independent int
     * entries, each 0 until set.
     */
    public void setapp_install_verify(int data) {
        this.editor.putInt(Appinstall_verify, data);
        this.editor.commit();
    }
    public int getapp_install_verify() {
        return pref.getInt(Appinstall_verify, 0);
    }
    public void setapp_install_visible(int data) {
        this.editor.putInt(Appinstall_visible, data);
        this.editor.commit();
    }
    public int getapp_install_visible() {
        return pref.getInt(Appinstall_visible, 0);
    }
    public void setapp_install_limit(int data) {
        this.editor.putInt(Appinstall_limit, data);
        this.editor.commit();
    }
    public int getapp_install_limit() {
        return pref.getInt(Appinstall_limit, 0);
    }

    /**
     * Kept as a String. Callers that compare or add coin counts must parse it and handle the empty
     * default.
     */
    public void setcoinCount(String data) {
        this.editor.putString(CoinCount, data);
        this.editor.commit();
    }
    public String getcoinCount() {
        return pref.getString(CoinCount, "");
    }
    public void setwifistatus(String data) {
        this.editor.putString(Wifi_status, data);
        this.editor.commit();
    }
    public String getwifistatus() {
        return pref.getString(Wifi_status, "");
    }
    public void setlastname(String data) {
        this.editor.putString(Lastname, data);
        this.editor.commit();
    }
    public String getlastname() {
        return pref.getString(Lastname, "");
    }
    /**
     * Uses the AppmanitainMsg key, which is distinct from Appmaintanance written by
     * setAppMaintainance. The message and the maintenance value are stored and read separately.
     */
    public void setAppMaintainanceMsg(String data) {
        this.editor.putString(AppmanitainMsg, data);
        this.editor.commit();
    }
    public String getAppMaintainanceMsg() {
        return pref.getString(AppmanitainMsg, "");
    }
    public void setfirstname(String data) {
        this.editor.putString(Firstname, data);
        this.editor.commit();
    }
    public String getfirstname() {
        return pref.getString(Firstname, "");
    }
    /**
     * AppupdateMSg, Appupdate, IsAppupdate and Appupdatelink are four distinct String keys, each
     * written by its own setter.
     */
    public void setAppUpdateMsg(String data) {
        this.editor.putString(AppupdateMSg, data);
        this.editor.commit();
    }
    public String getAppUpdateMsg() {
        return pref.getString(AppupdateMSg, "");
    }
    public void setClickCount(int data) {
        this.editor.putInt(Clickcount, data);
        this.editor.commit();
    }
    public int getClickCount() {
        return pref.getInt(Clickcount, 0);
    }
    /**
     * Writes the updateRedeemProfile key, which is the string this pair reads and writes.
     */
    public void setredeemprofile(int data) {
        this.editor.putInt(updateRedeemProfile, data);
        this.editor.commit();
    }
    public int getredeemprofile() {
        return pref.getInt(updateRedeemProfile, 0);
    }
    public void setsupport_mail(String data) {
        this.editor.putString(SupportMAil, data);
        this.editor.commit();
    }
    public String getsupport_mail() {
        return pref.getString(SupportMAil, "");
    }
    /**
     * The IsAppupdate entry is a String, not a boolean. Comparisons against it happen in the
     * caller, where an unset value arrives as an empty string.
     */
    public void setIsIsAppUpdate(String data) {
        this.editor.putString(IsAppupdate, data);
        this.editor.commit();
    }
    public String getIsIsAppUpdate() {
        return pref.getString(IsAppupdate, "");
    }
    public void setpaytm(String data) {
        this.editor.putString(Paytm, data);
        this.editor.commit();
    }

    public String getpaytm() {
        return pref.getString(Paytm, "");
    }
    public void setpaypal_emailid(String data) {
        this.editor.putString(paypal, data);
        this.editor.commit();
    }

    public String getpaypal_emailid() {
        return pref.getString(paypal, "");
    }

    /**
     * Count holds a String, separate from the int entries Clickcount and Allowclick.
     */
    public void setCount(String data) {
        this.editor.putString(Count, data);
        this.editor.commit();
    }

    public String getCount() {
        return pref.getString(Count, "");
    }
    public void setAppUpdateLink(String data) {
        this.editor.putString(Appupdatelink, data);
        this.editor.commit();
    }
    public String getAppUpdateLink() {
        return pref.getString(Appupdatelink, "");
    }
    /**
     * Stores the int under the Add_id key; getadv_id returns 0 until it is set.
     */
    public void setadv_id(int data) {
        this.editor.putInt(Add_id, data);
        this.editor.commit();
    }
    public int getadv_id() {
        return pref.getInt(Add_id, 0);
    }
    public void setAppMaintainance(String data) {
        this.editor.putString(Appmaintanance, data);
        this.editor.commit();
    }
    public String getAppMaintainance() {
        return pref.getString(Appmaintanance, "");
    }
    public void setAppUpdate(String data) {
        this.editor.putString(Appupdate, data);
        this.editor.commit();
    }

    public String getAppUpdate() {
        return pref.getString(Appupdate, "");
    }
    public void setmail(String data) {
        this.editor.putString(MAilid, data);
        this.editor.commit();
    }
    public String getmail() {
        return pref.getString(MAilid, "");
    }
    /**
     * User_uniqueid and Uniqueid, written by setUniqueid, are separate String entries, as are
     * Deviceid, Tokenid and Token.
     */
    public void setuser_uniqueid(String data) {
        this.editor.putString(User_uniqueid, data);
        this.editor.commit();
    }
    public String getuser_uniqueid() {
        return pref.getString(User_uniqueid, "");
    }
    public void setprofileupdate(int data) {
        this.editor.putInt(Profileupdate, data);
        this.editor.commit();
    }
    public int getprofileupdate() {
        return pref.getInt(Profileupdate, 0);
    }
    public void setgiftcar_id(int giftcard) {
        this.editor.putInt(Giftcardid, giftcard);
        this.editor.commit();
    }
    public int getgiftcar_id() {
        return pref.getInt(Giftcardid, 0);
    }

    /**
     * userparentcode and Invitationid, written by setUserInvitation, are separate String entries;
     * storing one never fills the other.
     */
    public void setuserparentcode(String code) {
        this.editor.putString(userparentcode, code);
        this.editor.commit();
    }
    public String getuserparentcode() {
        return pref.getString(userparentcode, "");
    }

    public void setis_complete(int iscomplete) {
        this.editor.putInt(Iscomplete, iscomplete);
        this.editor.commit();
    }
    public int getis_complete() {
        return pref.getInt(Iscomplete, 0);
    }
    /**
     * Findnumber, Findnumber_visible and Findnumber_limit are three separate int keys. Keys are
     * case-sensitive, so FindPuzzle and Findpuzzle_visible are unrelated entries as well.
     */
    public void setFindnumber(int findnumber) {
        this.editor.putInt(Findnumber, findnumber);
        this.editor.commit();
    }
    public int getFindnumber() {
        return pref.getInt(Findnumber, 0);
    }
    public void setfindnumb_visible(int findnumb_visible) {
        this.editor.putInt(Findnumber_visible, findnumb_visible);
        this.editor.commit();
    }
    public int getfindnumb_visible() {
        return pref.getInt(Findnumber_visible, 0);
    }
    public void setfindnumb_limit(int findnumb_limit) {
        this.editor.putInt(Findnumber_limit, findnumb_limit);
        this.editor.commit();
    }
    public int getfindnumb_limit() {
        return pref.getInt(Findnumber_limit, 0);
    }

    public void setfindpuzzle_visible(int findpuzzle_visible) {
        this.editor.putInt(Findpuzzle_visible, findpuzzle_visible);
        this.editor.commit();
    }
    public int getfindpuzzle_visible() {
        return pref.getInt(Findpuzzle_visible, 0);
    }
    public void setfindpuzzle_limit(int findpuzzle_limit) {
        this.editor.putInt(Findpuzzle_limit, findpuzzle_limit);
        this.editor.commit();
    }
    public int getfindpuzzle_limit() {
        return pref.getInt(Findpuzzle_limit, 0);
    }
    /**
     * The parameter name differs from the key constant lucky_draw_limit, so the unqualified key
     * here still refers to the static field.
     */
    public void setlucky_draw_limit(int Luckydraw_limit) {
        this.editor.putInt(lucky_draw_limit, Luckydraw_limit);
        this.editor.commit();
    }
    public int getlucky_draw_limit() {
        return pref.getInt(lucky_draw_limit, 0);
    }

    public void setdaily_limit(int dailylimit) {
        // Preferences.dailylimit must be qualified because the int parameter shadows the static
        // key. Unqualified, the name would be the int, and putInt(int, int) would not compile.
        this.editor.putInt(Preferences.dailylimit, dailylimit);
        this.editor.commit();
    }
    public int getdaily_limit() {
        // No parameter shadows the key here, so the bare dailylimit resolves to the static String
        // constant.
        return pref.getInt(dailylimit, 0);
    }

    public void setdaily_visible(int dailyvisible) {
        // Qualified for the same reason as setdaily_limit: the parameter named dailyvisible hides
        // the key constant inside this method.
        this.editor.putInt(Preferences.dailyvisible, dailyvisible);
        this.editor.commit();
    }
    public int getdaily_visible() {
        return pref.getInt(dailyvisible, 0);
    }
    public void setid(int id) {
        this.editor.putInt(Id, id);
        this.editor.commit();
    }

    public int getid() {
        return pref.getInt(Id, 0);
    }

    public void setDeviceid(String device_id) {
        this.editor.putString(Deviceid, device_id);
        this.editor.commit();
    }

    public String getDeviceid() {
        return pref.getString(Deviceid, "");
    }
    public void setUniqueid(String Unique_id) {
        this.editor.putString(Uniqueid, Unique_id);
        this.editor.commit();
    }

    public String getUniqueid() {
        return pref.getString(Uniqueid, "");
    }
    public void setUserInvitation(String code) {
        this.editor.putString(Invitationid, code);
        this.editor.commit();
    }
    public String getUserInvitation() {
        return pref.getString(Invitationid, "");
    }
    public void setTokenid(String token_id) {
        this.editor.putString(Tokenid, token_id);
        this.editor.commit();
    }

    public String getTokenid() {
        return pref.getString(Tokenid, "");
    }
    public void setToken(String token) {
        this.editor.putString(Token, token);
        this.editor.commit();
    }

    public String getToken() {
        return pref.getString(Token, "");
    }
    /**
     * The three balances are independent Strings. Nothing here keeps total equal to any
     * combination of net and redeem; each holds whatever was last stored.
     */
    public void setNet_equilibre(String net_bal) {
        this.editor.putString(Net_Bal, net_bal);
        this.editor.commit();
    }

    public String getNet_equilibre() {
        return pref.getString(Net_Bal, "");
    }

    public void setRedeem_equilibre(String redeem_bal) {
        this.editor.putString(Redeem_bal, redeem_bal);
        this.editor.commit();
    }

    public String getRedeem_equilibre() {
        return pref.getString(Redeem_bal, "");
    }
    /**
     * Stored as text like the other balances, so a value such as 12.50 survives exactly as
     * written, and parsing happens in the caller.
     */
    public void settotal_equilibre(String total_bal) {
        this.editor.putString(Total_bal, total_bal);
        this.editor.commit();
    }
    public String gettotal_equilibre() {
        return pref.getString(Total_bal, "");
    }


    /**
     * DailyCheckin is an int entry that defaults to 0, separate from the daily limit and
     * visibility ints.
     */
    public void setDailyCheckin(int dailycheckin) {
        this.editor.putInt(Dailycheckin, dailycheckin);
        this.editor.commit();
    }

    public int getDailyCheckin() {
        return pref.getInt(Dailycheckin, 0);
    }

    public void setFindPuzzle(int puzzle) {
        this.editor.putInt(FindPuzzle, puzzle);
        this.editor.commit();
    }

    public int getFindPuzzle() {
        return pref.getInt(FindPuzzle, 0);
    }
    /**
     * The parameter is named setisAdd15 rather than isAdd15, so the key constant is not shadowed
     * and needs no Preferences qualifier.
     */
    public void setisAdd15(int setisAdd15) {
        this.editor.putInt(isAdd15, setisAdd15);
        this.editor.commit();
    }

    public int getisAdd15() {
        return pref.getInt(isAdd15, 0);
    }
    public void setisAdd10(int isAdd10) {
        // Qualified because the parameter isAdd10 hides the static key. Without it, putInt would
        // receive the int as its key and fail to compile.
        this.editor.putInt(Preferences.isAdd10, isAdd10);
        this.editor.commit();
    }

    public int getisAdd10() {
        return pref.getInt(Preferences.isAdd10, 0);
    }

}
