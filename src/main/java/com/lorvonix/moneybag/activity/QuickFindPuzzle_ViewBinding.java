/*
 * Binds QuickFindPuzzle's recycler view, back image, title, timer text and clock layout by id with
 * ButterKnife. A debounced click on the back image is routed to onclick. unbind clears those
 * fields and the back view's listener, and throws if it is called again after the target was
 * cleared.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class QuickFindPuzzle_ViewBinding<T extends QuickFindPuzzle> implements Unbinder {
  protected T target;

  private View view2131230868;

  @UiThread
  public QuickFindPuzzle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.findpuzzle_recycle, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is looked up once and stored, so unbind can later remove the listener set on
    // it.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txt_timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'txt_timer'", TextView.class);
    target.layout_clock = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'layout_clock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing an
    // unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txt_timer = null;
    target.layout_clock = null;

    // Removing the listener drops its reference to the activity.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
