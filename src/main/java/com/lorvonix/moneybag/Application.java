/*
 * Keeps one Preferences object and a reference to the running application in static fields, both
 * set in onCreate, so other classes can read them. At startup it also logs a Base64 SHA digest of
 * each signing certificate of a fixed package name.
 */
package com.lorvonix.moneybag;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.lorvonix.moneybag.util.Preferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Application extends android.app.Application {

    public static final String TAG = Application.class
            .getSimpleName();
    /**
     * Set in onCreate, after the preferences, so getInstance returns null until onCreate has run.
     */
    private static Application mInstance;
    public static Preferences preferences;

    public static synchronized Application getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(getApplicationContext());
        mInstance = this;
        printHashKey();
    }

    public void printHashKey() {

        try {

            // GET_SIGNATURES fills info.signatures; if the named package is not installed,
            // NameNotFoundException is swallowed and nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.xwallpaper.bolly", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" selects SHA-1, whose 20-byte digest becomes 28 Base64 characters plus the
                // trailing newline that Base64.DEFAULT adds.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                Log.d("KeyHash:", KeyHash);
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

        }

    }


}
