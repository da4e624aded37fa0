/*
 * Lets the user install one advertised app from a link stored in preferences and reports the
 * install through Task_impl. onCreate records the installed-app count as a baseline. Tapping
 * download, when the offer flag is 0, starts a five-second poll and opens the link. A poll that
 * sees a larger list containing earnboss_package stops the timer and calls earnboss_install. The
 * EarnView callbacks show or hide the progress dialog and show a final message before closing the
 * screen.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Task_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EarnbossDownloadActivity extends AppCompatActivity implements EarnView {
    private static final String TAG = "EarnbossDownload";
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtInformation)
    TextView txtInformation;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.bt_download)
    Button bt_download;
    @BindView(R.id.imgDownload)
    ImageView imgDownload;
    Task_impl task_impl;
    PackageManager pm;
    ArrayList<String> oldlist, newlist;
    /**
     * Baseline installed-app count from onCreate; it is raised on each poll that sees growth and
     * is never lowered.
     */
    int mypackagetotal;
    Timer mytimer;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnboss_download);
        ButterKnife.bind(this);
        txtAppbarList.setText("Earn Boss");
        task_impl = new Task_impl(this, this);
        oldlist = new ArrayList<>();
        newlist = new ArrayList<>();
        txtInformation.setText(Application.preferences.getearnboss_description());

        pm = getPackageManager();

        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        for (ApplicationInfo applicationinfo : list) {
            oldlist.add(applicationinfo.packageName);
        }
        mypackagetotal = list.size();

        Picasso.with(this).load(Application.preferences.getplyrwd_img()).into(imgDownload);

    }

    @OnClick(R.id.bt_download)
    public void onclick_download() {
        // The download starts only while the stored earnboss_offer flag is 0; any other value
        // means the task counts as done and only a toast is shown.
        if (Application.preferences.getearnboss_offer() == 0) {
            // Cancelling any earlier timer means repeated taps still leave a single poll running.
            if (mytimer != null) {
                mytimer.cancel();
            }
            mytimer = new Timer();
            // The Handler is created in the click handler, so the posted checks run on the main
            // thread rather than on the Timer's thread.
            final Handler handler = new Handler();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                isPackageExisted("com.example.android");

                            } catch (Exception ignored) {

                            }

                        }
                    });
                }
            };
            mytimer.schedule(doAsynchronousTask, 0, 5000); //execute in every 5000 ms
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Application.preferences.getearnboss_link()));
            // The link opens in a new task with no animation, so the store or browser appears on
            // top while this activity keeps polling.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            Toast.makeText(this, "You already done this task", Toast.LENGTH_LONG).show();
        }
    }

    private void isPackageExisted(final String searchedPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);

        // Install detection needs the count to exceed the baseline. For example, 120 apps at start
        // and 121 after an install gives 121 > 120, the baseline becomes 121, and the name check
        // runs.
        if (list.size() > mypackagetotal) {

            mypackagetotal = list.size();

            for (ApplicationInfo applicationInfo : list) {
                newlist.add(applicationInfo.packageName);
            }
            // If a different app caused the growth, the timer keeps running with the raised
            // baseline; newlist keeps every name added so far, so contains still works on later
            // polls.
            if (newlist.contains(Application.preferences.getearnboss_package())) {
                if (mytimer != null) {
                    mytimer.cancel();
                }
                // The timer is cancelled before reporting, so the install is reported only once.
                task_impl.earnboss_install();
            }
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclick() {
        finish();

    }

    @Override
    public void showprogressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();

        } catch (Exception exception) {

        } finally {
            pd = null;
        }
    }

    /**
     * Finishes the activity after the toast, so any message shown through this callback also
     * closes the screen.
     */
    @Override
    public void displayMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so that it does not keep checking packages after the activity is
        // destroyed.
        if (mytimer != null) {
            mytimer.cancel();
        }
    }
}
