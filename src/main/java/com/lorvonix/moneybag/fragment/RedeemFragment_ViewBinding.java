/*
 * Connects RedeemFragment's recycler_view1 and bt_history fields to views in its layout and sends
 * bt_history clicks to onclick. unbind undoes this and may run only once.
 */
package com.lorvonix.moneybag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class RedeemFragment_ViewBinding<T extends RedeemFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the history button so unbind can remove the listener set on it.
   */
  private View view2131230777;

  @UiThread
  public RedeemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'bt_history' and method 'onclick'");
    target.bt_history = Utils.castView(view, R.id.bt_history, "field 'bt_history'", Button.class);
    view2131230777 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // onclick.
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;
    target.bt_history = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;

    this.target = null;
  }
}
