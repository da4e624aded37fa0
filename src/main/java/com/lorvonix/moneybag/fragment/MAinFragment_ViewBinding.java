/*
 * Connects a MAinFragment to the views of its inflated layout. The constructor looks up eleven
 * required views in the source view and stores ten of them in the fragment's LinearLayout fields.
 * It gives each of the eleven a click listener that calls one of the fragment's handler methods,
 * and keeps each of those views in a private field here so unbind can detach the listener later.
 * The constructor runs once on the UI thread after the layout exists. unbind may be called only
 * once, when the fragment's view goes away; a second call throws.
 */
package com.lorvonix.moneybag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.moneybag.R;

public class MAinFragment_ViewBinding<T extends MAinFragment> implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind, which nulls it as the marker that the
   * bindings are cleared.
   */
  protected T target;

  /**
   * Each view that gets a listener is kept in its own field only so unbind can remove that
   * listener; each field pairs with one block in the constructor.
   */
  private View view2131230890;

  private View view2131230894;

  private View view2131230892;

  private View view2131230910;

  private View view2131230897;

  private View view2131230908;

  private View view2131230887;

  private View view2131230893;

  private View view2131230898;

  private View view2131230891;

  private View view2131230899;

  @UiThread
  public MAinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted text names the
    // field and method in that error. castView then checks that the view really is a LinearLayout
    // before it is assigned.
    view = Utils.findRequiredView(source, R.id.layout_dailycheckin, "field 'layout_dailycheckin' and method 'onclick'");
    target.layout_dailycheckin = Utils.castView(view, R.id.layout_dailycheckin, "field 'layout_dailycheckin'", LinearLayout.class);
    view2131230890 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one handler call. The
    // anonymous listener captures the final target, so it calls the fragment directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_findpuzzle, "field 'layout_findpuzzle' and method 'onclick_findpuzzle'");
    target.layout_findpuzzle = Utils.castView(view, R.id.layout_findpuzzle, "field 'layout_findpuzzle'", LinearLayout.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_findpuzzle();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_findNumber, "field 'layout_findNumber' and method 'onclick_number'");
    target.layout_findNumber = Utils.castView(view, R.id.layout_findNumber, "field 'layout_findNumber'", LinearLayout.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_number();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_verify, "field 'layout_verify' and method 'onclick_verify'");
    target.layout_verify = Utils.castView(view, R.id.layout_verify, "field 'layout_verify'", LinearLayout.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_verify();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layout_invite' and method 'onclick_invite'");
    target.layout_invite = Utils.castView(view, R.id.layout_invite, "field 'layout_invite'", LinearLayout.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_surprise, "field 'layout_surprise' and method 'onclick_surprise'");
    target.layout_surprise = Utils.castView(view, R.id.layout_surprise, "field 'layout_surprise'", LinearLayout.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_surprise();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clickpuzzle, "field 'layout_clickpuzzle' and method 'onclick_clickpuzzle'");
    target.layout_clickpuzzle = Utils.castView(view, R.id.layout_clickpuzzle, "field 'layout_clickpuzzle'", LinearLayout.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_clickpuzzle();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_findimage, "field 'layout_findimage' and method 'onclick_findimage'");
    target.layout_findimage = Utils.castView(view, R.id.layout_findimage, "field 'layout_findimage'", LinearLayout.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_findimage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lottery, "field 'layout_lottery' and method 'onclick_lottry'");
    target.layout_lottery = Utils.castView(view, R.id.layout_lottery, "field 'layout_lottery'", LinearLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_lottry();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_earnboss, "field 'layout_earnboss' and method 'onclick_earnboss'");
    target.layout_earnboss = Utils.castView(view, R.id.layout_earnboss, "field 'layout_earnboss'", LinearLayout.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_earnboss();
      }
    });
    // layout_mathquiz has a click handler but no field in the fragment, so only the listener view
    // is kept, and unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.layout_mathquiz, "method 'onclick_mathpuzzle'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_mathpuzzle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // listener fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to views of a hierarchy that is being
    // destroyed.
    target.layout_dailycheckin = null;
    target.layout_findpuzzle = null;
    target.layout_findNumber = null;
    target.layout_verify = null;
    target.layout_invite = null;
    target.layout_surprise = null;
    target.layout_clickpuzzle = null;
    target.layout_findimage = null;
    target.layout_lottery = null;
    target.layout_earnboss = null;

    // Removing each listener cuts the view's link to the anonymous listener, which holds target,
    // so the views no longer keep the fragment reachable.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;

    // target is cleared last, so any later call trips the guard at the top.
    this.target = null;
  }
}
