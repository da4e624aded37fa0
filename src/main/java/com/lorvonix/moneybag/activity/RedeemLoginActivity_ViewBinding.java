/*
 * Binds a RedeemLoginActivity to its layout. The constructor assigns the image, information,
 * email, last name, mobile, back, title and money views by id. It attaches click listeners that
 * call onclick for img_next and onclickBack for imgBackList. Both clicked views are held in fields
 * so unbind can detach their listeners; unbind then nulls every bound field and the target, and a
 * repeat call throws.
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

public class RedeemLoginActivity_ViewBinding<T extends RedeemLoginActivity> implements Unbinder {
  protected T target;

  private View view2131230874;

  private View view2131230868;

  @UiThread
  public RedeemLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.txt_information = Utils.findRequiredViewAsType(source, R.id.txt_information, "field 'txt_information'", TextView.class);
    // The next image is looked up once, cast to ImageView for the field and reused as the click
    // source. The description names both uses, so a missing view is reported against the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.img_next, "field 'img_next' and method 'onclick'");
    target.img_next = Utils.castView(view, R.id.img_next, "field 'img_next'", ImageView.class);
    view2131230874 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards to the activity's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    // et_email and et_mobile are cast to TextView and et_lastname to EditText; each cast type must
    // match the field's declared type or binding throws.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", TextView.class);
    target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_type = null;
    target.txt_information = null;
    target.img_next = null;
    target.et_email = null;
    target.et_lastname = null;
    target.et_mobile = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txt_money = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;

    this.target = null;
  }
}
