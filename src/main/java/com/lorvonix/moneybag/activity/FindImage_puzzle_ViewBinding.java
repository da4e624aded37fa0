/*
 * Binds a FindImage_puzzle screen's views. The constructor looks up a RecyclerView, sixteen
 * buttons bt_1 to bt_16 and the txtpoint text, checks each view's type and assigns it to the
 * matching target field. No click listeners are set here, so unbind only has to clear the target
 * and those fields, and it may run once.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class FindImage_puzzle_ViewBinding<T extends FindImage_puzzle> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist in source with the expected type; a missing id or wrong
   * class throws before later fields are assigned.
   */
  @UiThread
  public FindImage_puzzle_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Buttons are bound one id to one field, bt_1 through bt_16, in the same order the ids are
    // numbered.
    target.bt_1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt_1'", Button.class);
    target.bt_2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt_2'", Button.class);
    target.bt_3 = Utils.findRequiredViewAsType(source, R.id.bt_3, "field 'bt_3'", Button.class);
    target.bt_4 = Utils.findRequiredViewAsType(source, R.id.bt_4, "field 'bt_4'", Button.class);
    target.bt_5 = Utils.findRequiredViewAsType(source, R.id.bt_5, "field 'bt_5'", Button.class);
    target.bt_6 = Utils.findRequiredViewAsType(source, R.id.bt_6, "field 'bt_6'", Button.class);
    target.bt_7 = Utils.findRequiredViewAsType(source, R.id.bt_7, "field 'bt_7'", Button.class);
    target.bt_8 = Utils.findRequiredViewAsType(source, R.id.bt_8, "field 'bt_8'", Button.class);
    target.bt_9 = Utils.findRequiredViewAsType(source, R.id.bt_9, "field 'bt_9'", Button.class);
    target.bt_10 = Utils.findRequiredViewAsType(source, R.id.bt_10, "field 'bt_10'", Button.class);
    target.bt_11 = Utils.findRequiredViewAsType(source, R.id.bt_11, "field 'bt_11'", Button.class);
    target.bt_12 = Utils.findRequiredViewAsType(source, R.id.bt_12, "field 'bt_12'", Button.class);
    target.bt_13 = Utils.findRequiredViewAsType(source, R.id.bt_13, "field 'bt_13'", Button.class);
    target.bt_14 = Utils.findRequiredViewAsType(source, R.id.bt_14, "field 'bt_14'", Button.class);
    target.bt_15 = Utils.findRequiredViewAsType(source, R.id.bt_15, "field 'bt_15'", Button.class);
    target.bt_16 = Utils.findRequiredViewAsType(source, R.id.bt_16, "field 'bt_16'", Button.class);
    target.txtpoint = Utils.findRequiredViewAsType(source, R.id.txtpoint, "field 'txtpoint'", TextView.class);
  }

  /**
   * Sets the target reference to null first, so a repeated call fails at the check below instead
   * of touching fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bt_1 = null;
    target.bt_2 = null;
    target.bt_3 = null;
    target.bt_4 = null;
    target.bt_5 = null;
    target.bt_6 = null;
    target.bt_7 = null;
    target.bt_8 = null;
    target.bt_9 = null;
    target.bt_10 = null;
    target.bt_11 = null;
    target.bt_12 = null;
    target.bt_13 = null;
    target.bt_14 = null;
    target.bt_15 = null;
    target.bt_16 = null;
    target.txtpoint = null;
  }
}
