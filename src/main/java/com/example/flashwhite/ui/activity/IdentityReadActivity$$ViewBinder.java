/*
 * Connects IdentityReadActivity's view fields and its click handler to the inflated layout, and
 * later disconnects them. bind looks up each required view through the Finder, casts it into the
 * matching field on the target, and for the five clickable views sends clicks through a
 * DebouncingOnClickListener to target.onClick. It keeps those clickable views in an InnerUnbinder,
 * which it returns. That unbinder is meant to be called once: it removes the listeners and nulls
 * every bound field, and a second call throws IllegalStateException.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class IdentityReadActivity$$ViewBinder<T extends com.example.flashwhite.ui.activity.IdentityReadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is bound. createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    IdentityReadActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the field and method from this description, when the id is
    // missing from source. Every view listed here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // The view is also kept on the unbinder so unbind can still reach it to detach the listener
    // after target.mBackBtn has been cleared.
    unbinder.view2131558676 = view;
    // All five click listeners forward to the same target.onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and are not stored on the unbinder; unbind only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.read_front_idcard_img, "field 'mReadFrontIdcardImg' and method 'onClick'");
    target.mReadFrontIdcardImg = finder.castView(view, R.id.read_front_idcard_img, "field 'mReadFrontIdcardImg'");
    unbinder.view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.edit_name_img, "field 'mEditNameImg' and method 'onClick'");
    target.mEditNameImg = finder.castView(view, R.id.edit_name_img, "field 'mEditNameImg'");
    unbinder.view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_txt, "field 'mIdcardTxt'");
    target.mIdcardTxt = finder.castView(view, R.id.idcard_txt, "field 'mIdcardTxt'");
    view = finder.findRequiredView(source, R.id.read_back_idcard_img, "field 'mReadBackIdcardImg' and method 'onClick'");
    target.mReadBackIdcardImg = finder.castView(view, R.id.read_back_idcard_img, "field 'mReadBackIdcardImg'");
    unbinder.view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'mNextStepBtn' and method 'onClick'");
    target.mNextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'mNextStepBtn'");
    unbinder.view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.flashwhite.ui.activity.IdentityReadActivity> implements Unbinder {
    private T target;

    View view2131558567;

    View view2131558570;

    View view2131558568;

    View view2131558571;

    View view2131558676;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Setting each listener to null drops the anonymous listeners, which capture target, before
     * the fields themselves are cleared.
     */
    protected void unbind(T target) {
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      view2131558567.setOnClickListener(null);
      target.mReadFrontIdcardImg = null;
      target.mNameTxt = null;
      view2131558568.setOnClickListener(null);
      target.mEditNameImg = null;
      target.mIdcardTxt = null;
      view2131558570.setOnClickListener(null);
      target.mReadBackIdcardImg = null;
      view2131558571.setOnClickListener(null);
      target.mNextStepBtn = null;
    }
  }
}
