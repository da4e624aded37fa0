/*
 * Starts the app through the inherited startApp and prints the visible text of MainActivity's
 * window. print walks the view tree depth first and prints each non-empty TextView indented by two
 * spaces.
 */
package com.lorvonix.moneybag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): brings up the stand-in server,
 * launches the app from SplashActivity and prints what MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppRun {

    @Test
    public void start() {
        MainActivity main = startApp();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE hides its children too, so returning here also leaves
        // out its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
