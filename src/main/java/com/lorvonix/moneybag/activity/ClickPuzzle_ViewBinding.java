/*
 * Connects ClickPuzzle's ButterKnife fields to views in its layout and sends debounced clicks on
 * the back image to onclick. The egg's tap handler is set in ClickPuzzle itself, not here. unbind
 * clears the fields and the back listener, and it throws if run a second time because it sets
 * target to null.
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

public class ClickPuzzle_ViewBinding<T extends ClickPuzzle> implements Unbinder {
  protected T target;

  private View imgBackListView;

  @UiThread
  public ClickPuzzle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img_egg = Utils.findRequiredViewAsType(source, R.id.img_egg, "field 'img_egg'", ImageView.class);
    target.txtcount = Utils.findRequiredViewAsType(source, R.id.txtcount, "field 'txtcount'", TextView.class);
    target.txtclickcount = Utils.findRequiredViewAsType(source, R.id.txtclickcount, "field 'txtclickcount'", TextView.class);
    // The back image is also kept in imgBackListView, so that unbind can remove its listener after
    // the target's field has been cleared.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_egg = null;
    target.txtcount = null;
    target.txtclickcount = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    this.target = null;
  }
}
