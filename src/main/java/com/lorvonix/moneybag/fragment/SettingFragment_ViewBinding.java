/*
 * Connects SettingFragment's eight view fields to its layout and wires the five row layouts to
 * their click handlers through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * constructor stores each clickable view in a field so that unbind can later clear its listener.
 * unbind nulls the fragment's fields and these references, and it throws if called a second time.
 */
package com.lorvonix.moneybag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one clickable row, matched to its view by the constructor's
   * assignments, so that unbind can detach it.
   */
  private View view2131230909;

  private View view2131230904;

  private View view2131230907;

  private View view2131230901;

  private View view2131230902;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each field set here is
    // non-null after construction; the message string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_profile, "field 'layout_profile' and method 'onclick'");
    target.layout_profile = Utils.castView(view, R.id.layout_profile, "field 'layout_profile'", LinearLayout.class);
    view2131230902 = view;
    // The same steps repeat for each row: cast to the field's type, keep the view, and forward
    // clicks to the handler named in the message string.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'layout_privacy' and method 'onclick_privaccy'");
    target.layout_privacy = Utils.castView(view, R.id.layout_privacy, "field 'layout_privacy'", LinearLayout.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_privaccy();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_support, "field 'layout_support' and method 'onclick_support'");
    target.layout_support = Utils.castView(view, R.id.layout_support, "field 'layout_support'", LinearLayout.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_support();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms, "field 'layout_terms' and method 'onclick_terms'");
    target.layout_terms = Utils.castView(view, R.id.layout_terms, "field 'layout_terms'", LinearLayout.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rateus, "field 'layout_rateus' and method 'onclick_rate'");
    target.layout_rateus = Utils.castView(view, R.id.layout_rateus, "field 'layout_rateus'", LinearLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_rate();
      }
    });
    // These three views have no click handler, so only their fields are set.
    target.txtprofileUpdate = Utils.findRequiredViewAsType(source, R.id.txtprofileUpdate, "field 'txtprofileUpdate'", RelativeLayout.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, then each kept row loses its listener so it no longer calls into
    // the fragment.
    target.layout_profile = null;
    target.layout_privacy = null;
    target.layout_support = null;
    target.layout_terms = null;
    target.layout_rateus = null;
    target.txtprofileUpdate = null;
    target.txtFirstName = null;
    target.txtEmail = null;

    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;

    // Clearing target makes a later unbind throw instead of running twice.
    this.target = null;
  }
}
