/*
 * Connects a Tearms_condition screen to its layout: the constructor finds the back image, app bar
 * text and WebView in the source view, stores them on the target and wires the back image to
 * onclickBack, and unbind undoes this exactly once.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class Tearms_condition_ViewBinding<T extends Tearms_condition> implements Unbinder {
  protected T target;

  private View imgBackListView;

  @UiThread
  public Tearms_condition_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose text names this field and method when the id is
    // absent, so a layout without imgBackList cannot bind at all.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.webView = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    this.target = null;
  }
}
