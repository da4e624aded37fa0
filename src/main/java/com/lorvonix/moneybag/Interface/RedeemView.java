/*
 * Callbacks for a screen showing a Redeem list, a progress indicator and messages.
 */
package com.lorvonix.moneybag.Interface;

import com.lorvonix.moneybag.Model.Redeem;

import java.util.ArrayList;

public interface RedeemView {
    public void showlist(ArrayList<Redeem> redeemList);
    public void showprogressdialog();
    public void hideprogressdialog();
    public void displaymsg(String msg);
}
