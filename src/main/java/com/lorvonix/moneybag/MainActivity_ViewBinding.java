/*
 * Finds MainActivity's views by ID, stores them in its fields and connects the clicks on the three
 * tab layouts to its handlers. ButterKnife.bind(this) in MainActivity creates it, and that call
 * comes after setContentView so the IDs can be found. unbind undoes both steps and may run only
 * once.
 */
package com.lorvonix.moneybag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the home, setting and redeem tab layouts, in that order. They are kept
   * only so unbind can remove their click listeners.
   */
  private View view2131230896;

  private View view2131230906;

  private View view2131230905;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, if the ID is missing from source. castView
    // throws if the view is not of the requested type.
    view = Utils.findRequiredView(source, R.id.txtpoint, "field 'txtpoint'");
    target.txtpoint = Utils.castView(view, R.id.txtpoint, "field 'txtpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home, "field 'layout_home' and method 'onclick_home'");
    target.layout_home = Utils.castView(view, R.id.layout_home, "field 'layout_home'", LinearLayout.class);
    view2131230896 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs a posted re-enable, so a rapid double tap calls onclick_home once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layout_setting' and method 'onclick_setting'");
    target.layout_setting = Utils.castView(view, R.id.layout_setting, "field 'layout_setting'", LinearLayout.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_redeem, "field 'layout_redeem' and method 'onclick'");
    target.layout_redeem = Utils.castView(view, R.id.layout_redeem, "field 'layout_redeem'", LinearLayout.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txthome, "field 'txthome'");
    target.txthome = Utils.castView(view, R.id.txthome, "field 'txthome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_header, "field 'txt_header'");
    target.txt_header = Utils.castView(view, R.id.txt_header, "field 'txt_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtredeem, "field 'txtredeem'");
    target.txtredeem = Utils.castView(view, R.id.txtredeem, "field 'txtredeem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtsetting, "field 'txtsetting'");
    target.txtsetting = Utils.castView(view, R.id.txtsetting, "field 'txtsetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtpoint = null;
    target.layout_home = null;
    target.layout_setting = null;
    target.layout_redeem = null;
    target.txthome = null;
    target.txt_header = null;
    target.txtredeem = null;
    target.txtsetting = null;

    // Removes the listeners so the views stop holding the anonymous classes that reference the
    // activity.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;

    this.target = null;
  }
}
