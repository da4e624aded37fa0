/*
 * Callbacks a screen implements for progress display and server messages.
 */
package com.lorvonix.moneybag.Interface;

public interface EarnView {
    public void displayMessage(String msg);
    public void showprogressDialog();
    public void hideprogressDialog();
}
