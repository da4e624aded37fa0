/*
 * Binds the two AnswerCorrectActivity view fields by id from a source view and clears them again
 * on unbind.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class AnswerCorrectActivity_ViewBinding<T extends AnswerCorrectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCorrectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted field name appears in that error.
    target.et_correctAns = Utils.findRequiredViewAsType(source, R.id.et_correctAns, "field 'et_correctAns'", EditText.class);
    target.img_next = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'img_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_correctAns = null;
    target.img_next = null;

    // Dropping the target makes unbinding one-shot and releases the activity reference.
    this.target = null;
  }
}
