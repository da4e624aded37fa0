/*
 * Binds PaytmRedeemFragment's fields to views in its inflated layout and sends clicks on the
 * redeem text and the history button to onclickRedeem and onclick. Five views are only looked up
 * and type-checked. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind clears every field, detaches the listeners and nulls the target, and a second
 * call throws.
 */
package com.lorvonix.moneybag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class PaytmRedeemFragment_ViewBinding<T extends PaytmRedeemFragment> implements Unbinder {
  protected T target;

  private View view2131231041;

  private View view2131230777;

  @UiThread
  public PaytmRedeemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.txtNetBalance = Utils.findRequiredViewAsType(source, R.id.txtNetBalance, "field 'txtNetBalance'", TextView.class);
    target.txtCointDisplay = Utils.findRequiredViewAsType(source, R.id.txtCointDisplay, "field 'txtCointDisplay'", TextView.class);
    target.etEnterMobileNumber = Utils.findRequiredViewAsType(source, R.id.etEnterMobileNumber, "field 'etEnterMobileNumber'", TextView.class);
    target.etEnterRupees = Utils.findRequiredViewAsType(source, R.id.etEnterRupees, "field 'etEnterRupees'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtRedeem, "field 'txtRedeem' and method 'onclickRedeem'");
    target.txtRedeem = Utils.castView(view, R.id.txtRedeem, "field 'txtRedeem'", TextView.class);
    view2131231041 = view;
    // The debounced listener captures the final target and collapses rapid repeated taps into one
    // onclickRedeem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickRedeem();
      }
    });
    target.txtCoins = Utils.findRequiredViewAsType(source, R.id.txtCoins, "field 'txtCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'bt_history' and method 'onclick'");
    target.bt_history = Utils.castView(view, R.id.bt_history, "field 'bt_history'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than on the listener fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNetBalance = null;
    target.txtCointDisplay = null;
    target.etEnterMobileNumber = null;
    target.etEnterRupees = null;
    target.txtRedeem = null;
    target.txtCoins = null;
    target.bt_history = null;

    // Removing the listeners stops the views from reaching the anonymous listeners that hold the
    // fragment.
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;

    this.target = null;
  }
}
