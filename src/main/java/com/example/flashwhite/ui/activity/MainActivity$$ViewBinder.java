/*
 * Connects MainActivity's view fields and tab clicks to the inflated layout, and returns an object
 * that undoes that binding. bind looks up each required view by id in source through the Finder,
 * casts it into the matching target field, and for the three tab containers also stores the view
 * in the InnerUnbinder and installs a listener that forwards to target.onClick. It also fills
 * appName from string resources. The returned Unbinder may be used once: it removes the tab
 * listeners, nulls the view fields, and a second call throws IllegalStateException.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class MainActivity$$ViewBinder<T extends com.example.flashwhite.ui.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each tab view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field, and the method when there is one, in the Finder's
    // error if the id is not present in source, so a missing required view stops binding.
    view = finder.findRequiredView(source, R.id.main_fragment_content, "field 'mMainFragmentContent'");
    target.mMainFragmentContent = finder.castView(view, R.id.main_fragment_content, "field 'mMainFragmentContent'");
    view = finder.findRequiredView(source, R.id.img_tab_home, "field 'mImgTabHome'");
    target.mImgTabHome = finder.castView(view, R.id.img_tab_home, "field 'mImgTabHome'");
    view = finder.findRequiredView(source, R.id.txt_tab_home, "field 'mTxtTabHome'");
    target.mTxtTabHome = finder.castView(view, R.id.txt_tab_home, "field 'mTxtTabHome'");
    view = finder.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = finder.castView(view, R.id.tab_home, "field 'mTabHome'");
    // The view itself is kept, under this field name, so unbind can later remove the click
    // listener without going through the target's fields.
    unbinder.tabHomeViewId = view;
    // Each rapid repeat click is filtered before doClick runs, so onClick is not fired several
    // times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tab listeners call the same target.onClick, which tells the tabs apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_tab_account, "field 'mImgTabAccount'");
    target.mImgTabAccount = finder.castView(view, R.id.img_tab_account, "field 'mImgTabAccount'");
    view = finder.findRequiredView(source, R.id.txt_tab_account, "field 'mTxtTabAccount'");
    target.mTxtTabAccount = finder.castView(view, R.id.txt_tab_account, "field 'mTxtTabAccount'");
    view = finder.findRequiredView(source, R.id.tab_account, "field 'mTabAccount' and method 'onClick'");
    target.mTabAccount = finder.castView(view, R.id.tab_account, "field 'mTabAccount'");
    unbinder.tabAccountViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_tab_more, "field 'mImgTabMore'");
    target.mImgTabMore = finder.castView(view, R.id.img_tab_more, "field 'mImgTabMore'");
    view = finder.findRequiredView(source, R.id.txt_tab_more, "field 'mTxtTabMore'");
    target.mTxtTabMore = finder.castView(view, R.id.txt_tab_more, "field 'mTxtTabMore'");
    view = finder.findRequiredView(source, R.id.tab_more, "field 'mTabMore' and method 'onClick'");
    target.mTabMore = finder.castView(view, R.id.tab_more, "field 'mTabMore'");
    unbinder.tabMoreViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    // appName is resolved through the Context that the Finder gets from source, not from a view,
    // and unbind does not clear it.
    target.appName = finder.getContext(source).getResources().getString(R.string.app_name);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three tab views that bind recorded, so that unbind can reverse the
   * bindings.
   */
  protected static class InnerUnbinder<T extends com.example.flashwhite.ui.activity.MainActivity> implements Unbinder {
    private T target;

    View tabHomeViewId;

    View tabAccountViewId;

    View tabMoreViewId;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, and that null is what makes a second call throw
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each tab's listener is removed through its stored view before the matching target field is
     * nulled.
     */
    protected void unbind(final T target) {
      target.mMainFragmentContent = null;
      target.mImgTabHome = null;
      target.mTxtTabHome = null;
      tabHomeViewId.setOnClickListener(null);
      target.mTabHome = null;
      target.mImgTabAccount = null;
      target.mTxtTabAccount = null;
      tabAccountViewId.setOnClickListener(null);
      target.mTabAccount = null;
      target.mImgTabMore = null;
      target.mTxtTabMore = null;
      tabMoreViewId.setOnClickListener(null);
      target.mTabMore = null;
      target.mTabLayout = null;
    }
  }
}
