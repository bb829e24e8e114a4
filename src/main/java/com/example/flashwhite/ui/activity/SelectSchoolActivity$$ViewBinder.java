/*
 * Generated ButterKnife binder for SelectSchoolActivity. bind finds the header, search field,
 * search button and list view, and gives the back and search buttons listeners that call
 * target.onClick. It also fills the header string field from the source's resources. The returned
 * InnerUnbinder keeps the two clickable views so that unbinding can detach their listeners and
 * null the view fields; the string field is left as it is.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class SelectSchoolActivity$$ViewBinder<T extends SelectSchoolActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the layout lacks this id, findRequiredView fails with an error naming this description.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so one
    // tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
    unbinder.searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.school_listview, "field 'mSchoolListview'");
    target.mSchoolListview = finder.castView(view, R.id.school_listview, "field 'mSchoolListview'");
    // The @BindString field is filled from the Context's resources rather than from a view, so
    // there is nothing to clear for it on unbind.
    Context context = finder.getContext(source);
    target.mHeaderTitle = context.getResources().getString(R.string.choose_school);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectSchoolActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View searchBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a second call throws here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The saved views are used for listener removal because the matching fields are set to null
      // in the same method.
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mSearchEdt = null;
      searchBtnView.setOnClickListener(null);
      target.mSearchBtn = null;
      target.mSchoolListview = null;
    }
  }
}
