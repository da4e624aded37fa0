/*
 * Startup screen that waits one second and then either opens MainActivity or asks for phone-state
 * and external-storage permissions. On Android M and above both must already be granted to go on
 * at once. Otherwise a runtime request with code 2 is made, and onRequestPermissionsResult decides
 * between opening MainActivity and closing. Before M the check is skipped. Every path that
 * continues also finishes this activity, so back does not return to it.
 */
package com.lorvonix.moneybag.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.MainActivity;
import com.lorvonix.moneybag.R;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before chekPermission runs.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Application.preferences.setIsIsAppUpdate("6");
        // The Handler is created on the main thread in onCreate, so run executes there after the
        // delay.
        new Handler().postDelayed(new Runnable() {
            /*
         * Showing splash screen with a timer before checking permissions.
         */

            @Override
            public void run() {
                chekPermission();
            }
        }, SPLASH_TIME_OUT);
    }
    private void chekPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionPhone = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);

            int permissionStorage = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionPhone == PackageManager.PERMISSION_GRANTED
                    && permissionStorage == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {

                // Grant results come back in this order, so grantResults[0] belongs to the storage
                // permission.
                String[] PERMISSIONS = {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_PHONE_STATE };

                // Request code 2 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, PERMISSIONS,
                        2);
            }
        } else {

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only the first result decides. An empty array, which Android delivers when the
                // request is interrupted, closes the screen just like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            break;

        }
    }
}
