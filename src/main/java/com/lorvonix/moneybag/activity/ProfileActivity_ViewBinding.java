/*
 * Binds ProfileActivity's views by id into its package-visible fields using ButterKnife. The
 * submit and back images are connected to onclick and onclick_back through debounced click
 * listeners, which suppress rapid repeated taps. The two clicked views are kept so unbind can
 * remove their listeners. unbind then nulls every bound field and the target, so calling it a
 * second time throws.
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

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  private View view2131230875;

  private View view2131230868;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field when the id is absent from
    // source or the view has another type, so the layout and these fields must stay in step.
    target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", EditText.class);
    target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_emailaddress, "field 'et_email'", EditText.class);
    target.et_confirmemail = Utils.findRequiredViewAsType(source, R.id.et_confirmemail, "field 'et_confirmemail'", EditText.class);
    target.et_paytm = Utils.findRequiredViewAsType(source, R.id.et_paytm1, "field 'et_paytm'", EditText.class);
    target.et_confirmpaytm = Utils.findRequiredViewAsType(source, R.id.et_confirmpaytm, "field 'et_confirmpaytm'", EditText.class);
    // The submit view is looked up once as a plain View, so the same object is cast into
    // img_submit, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_submit, "field 'img_submit' and method 'onclick'");
    target.img_submit = Utils.castView(view, R.id.img_submit, "field 'img_submit'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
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
    // A null target means unbind already ran; the check stops a second call from touching an
    // activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_firstname = null;
    target.et_lastname = null;
    target.et_email = null;
    target.et_confirmemail = null;
    target.et_paytm = null;
    target.et_confirmpaytm = null;
    target.img_submit = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
