/*
 * Binds FinalOffer's views. The constructor looks up each required view in source, casts it and
 * stores it on the target, and routes clicks on the install button and the back image to onclick
 * and onclick_back through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class FinalOffer_ViewBinding<T extends FinalOffer> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View btnAppInstallView;

  private View imgBackListView;

  @UiThread
  public FinalOffer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclick'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    btnAppInstallView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps shows the ad at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", TextView.class);
    target.txtAdvertisetext = Utils.findRequiredViewAsType(source, R.id.txtAdvertisetext, "field 'txtAdvertisetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick_back'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_back();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppInstall = null;
    target.txtInformtation = null;
    target.txtAdvertisetext = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    // Listeners hold the target, so removing them here lets the activity be released.
    btnAppInstallView.setOnClickListener(null);
    btnAppInstallView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
