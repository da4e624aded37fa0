/*
 * Wires a LuckyDrawActivity to its layout. The constructor finds each required view under source
 * by id, stores it in the matching field of target, and attaches debounced click listeners that
 * call onclick, onclick_claim and onclick_back. The three clickable views are also kept in private
 * fields so that unbind can later detach their listeners. Construct it on the UI thread once per
 * layout. unbind clears everything and may run only once, because a second call finds target
 * already null and throws.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class LuckyDrawActivity_ViewBinding<T extends LuckyDrawActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields. It is null once unbind has run, and that is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the bt_submit view so its click listener can be removed in unbind.
   */
  private View view2131230783;

  /**
   * Holds the bt_claim view so its click listener can be removed in unbind.
   */
  private View view2131230773;

  /**
   * Holds the imgBackList view so its click listener can be removed in unbind.
   */
  private View view2131230868;

  @UiThread
  public LuckyDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or its view is
    // not a RecyclerView. It has no effect when the lookup succeeds.
    target.recycleview_lucky = Utils.findRequiredViewAsType(source, R.id.recycleview_lucky, "field 'recycleview_lucky'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the view is found as a plain
    // View and cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onclick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131230783 = view;
    // The listener calls back through the final target captured by the constructor, not
    // this.target. It therefore still reaches the activity after unbind nulls that field, which is
    // why unbind must also remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_claim, "field 'bt_claim' and method 'onclick_claim'");
    target.bt_claim = Utils.castView(view, R.id.bt_claim, "field 'bt_claim'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_claim();
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    // The et_lucky views are bound as TextView, so the activity sees only TextView methods on
    // them.
    target.et_lucky1 = Utils.findRequiredViewAsType(source, R.id.et_lucky1, "field 'et_lucky1'", TextView.class);
    target.et_lucky2 = Utils.findRequiredViewAsType(source, R.id.et_lucky2, "field 'et_lucky2'", TextView.class);
    target.et_lucky3 = Utils.findRequiredViewAsType(source, R.id.et_lucky3, "field 'et_lucky3'", TextView.class);
    target.et_lucky4 = Utils.findRequiredViewAsType(source, R.id.et_lucky4, "field 'et_lucky4'", TextView.class);
    target.et_lucky5 = Utils.findRequiredViewAsType(source, R.id.et_lucky5, "field 'et_lucky5'", TextView.class);
    target.txtlucky_timer = Utils.findRequiredViewAsType(source, R.id.txtlucky_timer, "field 'txtlucky_timer'", TextView.class);
    target.txtOUtOf = Utils.findRequiredViewAsType(source, R.id.txtOUtOf, "field 'txtOUtOf'", TextView.class);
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
    // A second call to unbind lands here, because the end of the first call set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycleview_lucky = null;
    target.bt_submit = null;
    target.bt_claim = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.et_lucky1 = null;
    target.et_lucky2 = null;
    target.et_lucky3 = null;
    target.et_lucky4 = null;
    target.et_lucky5 = null;
    target.txtlucky_timer = null;
    target.txtOUtOf = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    // Each listener still holds the captured target, so it is detached here and the views stop
    // referring to the activity through it.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    // Cleared last, after the fields and listeners it reaches have been released.
    this.target = null;
  }
}
