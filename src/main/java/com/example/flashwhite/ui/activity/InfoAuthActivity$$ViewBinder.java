/*
 * Binds InfoAuthActivity's views, click handler and title string in one pass, and can undo that
 * binding later. bind looks up each required view by id inside source and casts it into the
 * matching field of target. For the seven clickable views it also stores the view on the unbinder
 * and installs a listener that forwards to target.onClick. The returned InnerUnbinder is the only
 * handle that clears these fields and listeners, and it works once.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class InfoAuthActivity$$ViewBinder<T extends InfoAuthActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field if the layout has no view
   * with that id. The layout and the activity's annotated fields must therefore change together;
   * the description string is used only in that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // The view is kept on the unbinder because unbind nulls target.mBackBtn, and the listener
    // still has to be removed from the view itself.
    unbinder.backBtnView = view;
    // DebouncingOnClickListener drops a rapid repeat tap. All seven listeners forward to the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only cast and assigned, and nothing is stored on the
    // unbinder for them.
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.show_why_img, "field 'mShowWhyImg' and method 'onClick'");
    target.mShowWhyImg = finder.castView(view, R.id.show_why_img, "field 'mShowWhyImg'");
    unbinder.showWhyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_img, "field 'mProgressImg'");
    target.mProgressImg = finder.castView(view, R.id.progress_img, "field 'mProgressImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_identity_img, "field 'mTabAuthIdentityImg' and method 'onClick'");
    target.mTabAuthIdentityImg = finder.castView(view, R.id.tab_auth_identity_img, "field 'mTabAuthIdentityImg'");
    unbinder.tabAuthIdentityImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_auth_identity_indicator_img, "field 'mTabAuthIdentityIndicatorImg'");
    target.mTabAuthIdentityIndicatorImg = finder.castView(view, R.id.tab_auth_identity_indicator_img, "field 'mTabAuthIdentityIndicatorImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_contancts_img, "field 'mTabAuthContanctsImg' and method 'onClick'");
    target.mTabAuthContanctsImg = finder.castView(view, R.id.tab_auth_contancts_img, "field 'mTabAuthContanctsImg'");
    unbinder.tabAuthContanctsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_auth_contancts_indicator_img, "field 'mTabAuthContanctsIndicatorImg'");
    target.mTabAuthContanctsIndicatorImg = finder.castView(view, R.id.tab_auth_contancts_indicator_img, "field 'mTabAuthContanctsIndicatorImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_photo_img, "field 'mTabAuthPhotoImg' and method 'onClick'");
    target.mTabAuthPhotoImg = finder.castView(view, R.id.tab_auth_photo_img, "field 'mTabAuthPhotoImg'");
    unbinder.tabAuthPhotoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_auth_photo_indicator_img, "field 'mTabAuthPhotoIndicatorImg'");
    target.mTabAuthPhotoIndicatorImg = finder.castView(view, R.id.tab_auth_photo_indicator_img, "field 'mTabAuthPhotoIndicatorImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_bank_img, "field 'mTabAuthBankImg' and method 'onClick'");
    target.mTabAuthBankImg = finder.castView(view, R.id.tab_auth_bank_img, "field 'mTabAuthBankImg'");
    unbinder.tabAuthBankImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_auth_bank_indicator_img, "field 'mTabAuthBankIndicatorImg'");
    target.mTabAuthBankIndicatorImg = finder.castView(view, R.id.tab_auth_bank_indicator_img, "field 'mTabAuthBankIndicatorImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_network_img, "field 'mTabAuthNetworkImg' and method 'onClick'");
    target.mTabAuthNetworkImg = finder.castView(view, R.id.tab_auth_network_img, "field 'mTabAuthNetworkImg'");
    unbinder.tabAuthNetworkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_auth_network_indicator_img, "field 'mTabAuthNetworkIndicatorImg'");
    target.mTabAuthNetworkIndicatorImg = finder.castView(view, R.id.tab_auth_network_indicator_img, "field 'mTabAuthNetworkIndicatorImg'");
    view = finder.findRequiredView(source, R.id.tab_auth_layout, "field 'mTabAuthLayout'");
    target.mTabAuthLayout = finder.castView(view, R.id.tab_auth_layout, "field 'mTabAuthLayout'");
    // castView turns the found View into the field's ViewPager type, so a view of another type
    // under this id fails here rather than later.
    view = finder.findRequiredView(source, R.id.auth_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.auth_viewpager, "field 'mViewPager'");
    // The title string comes from the resources of the Context behind source, because no view
    // holds it. The caller must run bind after the content view is set, or every lookup above
    // fails.
    Context context = finder.getContext(source);
    target.headerTitle = context.getResources().getString(R.string.info_auth);
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder; bind then fills in the clickable view
   * fields on whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the clickable views alive only until unbind. Package-private view fields
   * let bind in the outer class assign them directly.
   */
  protected static class InnerUnbinder<T extends InfoAuthActivity> implements Unbinder {
    private T target;

    View backBtnView;
    View showWhyImgView;
    View tabAuthIdentityImgView;
    View tabAuthContanctsImgView;
    View tabAuthPhotoImgView;
    View tabAuthBankImgView;
    View tabAuthNetworkImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbinding one-shot: the first call clears everything and nulls target, and any later
      // call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before nulling the field of the same view. This matters because
     * the anonymous listeners capture target, so the views stop reaching the activity through
     * them.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      showWhyImgView.setOnClickListener(null);
      target.mShowWhyImg = null;
      target.mProgressImg = null;
      tabAuthIdentityImgView.setOnClickListener(null);
      target.mTabAuthIdentityImg = null;
      target.mTabAuthIdentityIndicatorImg = null;
      tabAuthContanctsImgView.setOnClickListener(null);
      target.mTabAuthContanctsImg = null;
      target.mTabAuthContanctsIndicatorImg = null;
      tabAuthPhotoImgView.setOnClickListener(null);
      target.mTabAuthPhotoImg = null;
      target.mTabAuthPhotoIndicatorImg = null;
      tabAuthBankImgView.setOnClickListener(null);
      target.mTabAuthBankImg = null;
      target.mTabAuthBankIndicatorImg = null;
      tabAuthNetworkImgView.setOnClickListener(null);
      target.mTabAuthNetworkImg = null;
      target.mTabAuthNetworkIndicatorImg = null;
      target.mTabAuthLayout = null;
      target.mViewPager = null;
    }
  }
}
