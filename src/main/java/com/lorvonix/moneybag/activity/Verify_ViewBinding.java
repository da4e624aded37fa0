/*
 * Binds a Verify activity to its layout: the verify image and back image are found, stored and
 * wired to onclick_verify and onclick, and the input, app bar and information views are stored;
 * unbind nulls them and detaches the listeners.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class Verify_ViewBinding<T extends Verify> implements Unbinder {
  protected T target;

  private View imgVerifyView;

  private View imgBackListView;

  @UiThread
  public Verify_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with this description, so the layout ids and the bound
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.img_verify, "field 'img_verify' and method 'onclick_verify'");
    target.img_verify = Utils.castView(view, R.id.img_verify, "field 'img_verify'", ImageView.class);
    imgVerifyView = view;
    // DebouncingOnClickListener ignores clicks arriving before its reset runs on the main thread,
    // guarding against near-simultaneous taps on bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_verify();
      }
    });
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtInformation = Utils.findRequiredViewAsType(source, R.id.txtInformation, "field 'txtInformation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_verify = null;
    target.et_verify = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtInformation = null;

    // Listeners are removed before the view references are dropped; afterwards the views keep no
    // link to the activity through them.
    imgVerifyView.setOnClickListener(null);
    imgVerifyView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    this.target = null;
  }
}
