/*
 * Binds NewOffer's views by id from a source view, routes clicks on the install button to onclick
 * and on the back image to onclick_back, and unbind clears both the fields and the listeners.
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

/**
 * View binding for NewOffer
 */
public class NewOffer_ViewBinding<T extends NewOffer> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their click listeners.
   */
  private View view2131230784;

  private View view2131230868;

  @UiThread
  public NewOffer_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclick'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    view2131230784 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a double tap calls onclick once.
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
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAppInstall = null;
    target.txtInformtation = null;
    target.txtAdvertisetext = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
