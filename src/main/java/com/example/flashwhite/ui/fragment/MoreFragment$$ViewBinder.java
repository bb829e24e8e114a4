/*
 * Binds MoreFragment's version text and its three image views, and gives each image a click
 * listener that calls the fragment's onClick. The returned InnerUnbinder keeps the three clickable
 * views so unbind can remove their listeners after clearing the fragment's fields. A second unbind
 * throws.
 */
package com.example.flashwhite.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so each clickable view can be saved to it right away.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so all four views
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.app_version_txt, "field 'appVersionTxt'");
    target.appVersionTxt = (TextView) finder.castView(view, R.id.app_version_txt, "field 'appVersionTxt'");
    view = finder.findRequiredView(source, R.id.customer_service_online_img, "field 'mCustomerServiceOnlineImg' and method 'onClick'");
    target.mCustomerServiceOnlineImg = (ImageView) finder.castView(view, R.id.customer_service_online_img, "field 'mCustomerServiceOnlineImg'");
    // Saved because unbind nulls mCustomerServiceOnlineImg but still needs this view to remove its
    // listener.
    unbinder.onlineImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_tel_img, "field 'mCustomerServiceTelImg' and method 'onClick'");
    target.mCustomerServiceTelImg = (ImageView) finder.castView(view, R.id.customer_service_tel_img, "field 'mCustomerServiceTelImg'");
    unbinder.telImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third image is wired the same way, and the fragment's onClick decides which ids lead to
    // an action.
    view = finder.findRequiredView(source, R.id.test_img, "field 'mTestImg' and method 'onClick'");
    target.mTestImg = (ImageView) finder.castView(view, R.id.test_img, "field 'mTestImg'");
    unbinder.testImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoreFragment> implements Unbinder {
    private T target;

    View onlineImgView;

    View telImgView;

    View testImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so any repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its saved view, since the matching field on target is set
     * to null in the same pass.
     */
    protected void unbind(T target) {
      target.appVersionTxt = null;
      onlineImgView.setOnClickListener(null);
      target.mCustomerServiceOnlineImg = null;
      telImgView.setOnClickListener(null);
      target.mCustomerServiceTelImg = null;
      testImgView.setOnClickListener(null);
      target.mTestImg = null;
    }
  }
}
