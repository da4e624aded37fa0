/*
 * Binds SecondTypeActivity's back image and title views and sends back-image clicks to
 * onclickBack. The back view is kept so unbind can remove its listener before clearing both fields
 * and the target. Calling unbind again throws IllegalStateException.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class SecondTypeActivity_ViewBinding<T extends SecondTypeActivity> implements Unbinder {
  protected T target;

  private View view2131230868;

  @UiThread
  public SecondTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with a message naming both the field and the method when the layout lacks
    // imgBackList.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;

    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
