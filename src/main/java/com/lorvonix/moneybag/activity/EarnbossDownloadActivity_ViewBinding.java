/*
 * Binds the views of an EarnbossDownloadActivity. The constructor finds each required view under
 * the given root and stores it in the target's fields. It also routes taps on the back image to
 * onclick and taps on the download button to onclick_download, through debouncing listeners.
 * unbind undoes all of this and may run only once for each binding.
 */
package com.lorvonix.moneybag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class EarnbossDownloadActivity_ViewBinding<T extends EarnbossDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the back image; view2131230776
   * does the same for the download button.
   */
  private View view2131230868;

  private View view2131230776;

  @UiThread
  public EarnbossDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtInformation = Utils.findRequiredViewAsType(source, R.id.txtInformation, "field 'txtInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_download, "field 'bt_download' and method 'onclick_download'");
    target.bt_download = Utils.castView(view, R.id.bt_download, "field 'bt_download'", Button.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_download();
      }
    });
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one clears the target reference at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtInformation = null;
    target.bt_download = null;
    target.imgDownload = null;

    // The listeners are removed as well as the fields being nulled, so the views no longer reach
    // the activity through the anonymous listeners.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
