/*
 * Binds the views of an ExcellentOffer. The constructor finds each required view under the given
 * root and stores it in the target's fields. It routes taps on the install button to onclick and
 * taps on the back image to onclick_back, through debouncing listeners. unbind clears the fields
 * and listeners and may run only once for each binding.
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

public class ExcellentOffer_ViewBinding<T extends ExcellentOffer> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the install button's listener; view2131230868 does the
   * same for the back image.
   */
  private View view2131230784;

  private View view2131230868;

  @UiThread
  public ExcellentOffer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclick'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    view2131230784 = view;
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
    view2131230868 = view;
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
    // A second unbind call fails here, because the first one clears the target reference at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAppInstall = null;
    target.txtInformtation = null;
    target.txtAdvertisetext = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    // The listeners are removed as well, so the views no longer reach the activity through the
    // anonymous listeners.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
