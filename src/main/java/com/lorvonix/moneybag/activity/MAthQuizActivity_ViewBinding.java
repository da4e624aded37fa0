/*
 * Connects a MAthQuizActivity to its layout. The constructor looks up the operand, result, symbol
 * and timer text views and the four operator buttons by id and assigns them to target. It routes
 * each button's debounced click to onclick_plus, onclick_minus, onclick_div or onclick_multiply.
 * Each button is also held privately so unbind can detach its listener. unbind then nulls every
 * bound field and target, and a second unbind throws.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class MAthQuizActivity_ViewBinding<T extends MAthQuizActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and the check at the start of unbind uses that to reject a repeated
   * call.
   */
  protected T target;

  /**
   * Holds the bt_plus view so unbind can clear its listener.
   */
  private View view2131230782;

  /**
   * Holds the bt_division view so unbind can clear its listener.
   */
  private View view2131230775;

  /**
   * Holds the bt_minus view so unbind can clear its listener.
   */
  private View view2131230780;

  /**
   * Holds the bt_multiply view so unbind can clear its listener.
   */
  private View view2131230781;

  @UiThread
  public MAthQuizActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txt_que1 = Utils.findRequiredViewAsType(source, R.id.txt_que1, "field 'txt_que1'", TextView.class);
    target.txt_que2 = Utils.findRequiredViewAsType(source, R.id.txt_que2, "field 'txt_que2'", TextView.class);
    target.txt_ans = Utils.findRequiredViewAsType(source, R.id.txt_ans, "field 'txt_ans'", TextView.class);
    // A missing id or wrong view type fails here with an error naming the field and method from
    // this string, so a layout without the button fails when the activity is bound.
    view = Utils.findRequiredView(source, R.id.bt_plus, "field 'bt_plus' and method 'onclick_plus'");
    target.bt_plus = Utils.castView(view, R.id.bt_plus, "field 'bt_plus'", Button.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_minus, "field 'bt_minus' and method 'onclick_minus'");
    target.bt_minus = Utils.castView(view, R.id.bt_minus, "field 'bt_minus'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_division, "field 'bt_division' and method 'onclick_div'");
    target.bt_division = Utils.castView(view, R.id.bt_division, "field 'bt_division'", Button.class);
    view2131230775 = view;
    // Taps on bt_division reach onclick_div, which scores the guess and schedules the next
    // question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_div();
      }
    });
    target.txt_symbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'txt_symbol'", TextView.class);
    target.txttimer = Utils.findRequiredViewAsType(source, R.id.txttimer, "field 'txttimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_multiply, "field 'bt_multiply' and method 'onclick_multiply'");
    target.bt_multiply = Utils.castView(view, R.id.bt_multiply, "field 'bt_multiply'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_multiply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txt_que1 = null;
    target.txt_que2 = null;
    target.txt_ans = null;
    target.bt_plus = null;
    target.bt_minus = null;
    target.bt_division = null;
    target.txt_symbol = null;
    target.txttimer = null;
    target.bt_multiply = null;

    // Each listener holds the constructor's final target, so it is detached even though the
    // target's fields are already nulled.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;

    this.target = null;
  }
}
