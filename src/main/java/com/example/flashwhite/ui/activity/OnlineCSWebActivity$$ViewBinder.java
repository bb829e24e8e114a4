/*
 * Connects OnlineCSWebActivity to its layout for Butterknife. bind casts the web view, back button
 * and header title found in source into target's fields. The back button gets a debounced listener
 * that calls the no-argument target.onClick(), and the no-network tip and app name strings are
 * read into target. The returned InnerUnbinder keeps only the back button view, the one view with
 * a listener, and unbind clears all three view fields once.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class OnlineCSWebActivity$$ViewBinder<T extends OnlineCSWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description text when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.webview_content, "field 'mWebviewContent'");
    target.mWebviewContent = finder.castView(view, R.id.webview_content, "field 'mWebviewContent'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // Strings come from the Context's resources and are assigned to plain fields, which unbind
    // does not clear.
    target.noNetWorkTip = res.getString(R.string.no_network_tip);
    target.appName = res.getString(R.string.app_name);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OnlineCSWebActivity> implements Unbinder {
    private T target;

    View backBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of touching stale fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebviewContent = null;
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
    }
  }
}
