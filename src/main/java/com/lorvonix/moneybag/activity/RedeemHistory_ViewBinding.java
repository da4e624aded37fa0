/*
 * Connects a RedeemHistory instance to its layout. The constructor looks up the list, back image
 * and title views by id, assigns them to the activity's fields and wires the back image to
 * onclickBack. It keeps the back view in a field so unbind can detach that listener, then clears
 * every field it set. unbind works once per binding.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class RedeemHistory_ViewBinding<T extends RedeemHistory> implements Unbinder {
  protected T target;

  private View view2131230868;

  @UiThread
  public RedeemHistory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // the wrong type, so layout mismatches show up at binding time.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
