/*
 * Connects an IdentityAuthActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching activity field, and installs debounced click listeners
 * that all forward to the activity's single onClick. It also loads the header string from
 * resources. It returns an InnerUnbinder that keeps four of the listener-carrying views, so unbind
 * can later detach their listeners and null the fields. bind must run after the layout is set, and
 * unbind may run only once per bind.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class IdentityAuthActivity$$ViewBinder<T extends IdentityAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method so the failure says which binding broke. The local view is
    // reused for every lookup, so each listener and unbinder slot must be set before the next
    // lookup reassigns it.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = (ImageView) finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // The debouncing listener drops rapid repeat clicks and hands the rest to doClick. doClick
    // forwards the clicked view to the activity's onClick, which tells the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up, cast and assigned; the unbinder keeps no
    // reference to them.
    view = (View) finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = (TextView) finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = (View) finder.findRequiredView(source, R.id.real_name_edt, "field 'mRealNameEdt'");
    target.mRealNameEdt = (EditText) finder.castView(view, R.id.real_name_edt, "field 'mRealNameEdt'");
    view = (View) finder.findRequiredView(source, R.id.gender_txt, "field 'mGenderTxt' and method 'onClick'");
    target.mGenderTxt = (TextView) finder.castView(view, R.id.gender_txt, "field 'mGenderTxt'");
    unbinder.genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.idcard_edt, "field 'mIdcardEdt'");
    target.mIdcardEdt = (EditText) finder.castView(view, R.id.idcard_edt, "field 'mIdcardEdt'");
    view = (View) finder.findRequiredView(source, R.id.alipay_edt, "field 'mAlipayEdt'");
    target.mAlipayEdt = (EditText) finder.castView(view, R.id.alipay_edt, "field 'mAlipayEdt'");
    view = (View) finder.findRequiredView(source, R.id.wechat_edt, "field 'mWechatEdt'");
    target.mWechatEdt = (EditText) finder.castView(view, R.id.wechat_edt, "field 'mWechatEdt'");
    view = (View) finder.findRequiredView(source, R.id.qq_edt, "field 'mQqEdt'");
    target.mQqEdt = (EditText) finder.castView(view, R.id.qq_edt, "field 'mQqEdt'");
    view = (View) finder.findRequiredView(source, R.id.home_address_edt, "field 'mHomeAddressEdt'");
    target.mHomeAddressEdt = (EditText) finder.castView(view, R.id.home_address_edt, "field 'mHomeAddressEdt'");
    // The click is bound to this LinearLayout itself; the province and city text views bound next
    // get no listener of their own.
    view = (View) finder.findRequiredView(source, R.id.company_city_layout, "field 'mCompanyCityLayout' and method 'onClick'");
    target.mCompanyCityLayout = (LinearLayout) finder.castView(view, R.id.company_city_layout, "field 'mCompanyCityLayout'");
    unbinder.companyCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.company_pro_txt, "field 'mCompanyProTxt'");
    target.mCompanyProTxt = (TextView) finder.castView(view, R.id.company_pro_txt, "field 'mCompanyProTxt'");
    view = (View) finder.findRequiredView(source, R.id.company_city_txt, "field 'mCompanyCityTxt'");
    target.mCompanyCityTxt = (TextView) finder.castView(view, R.id.company_city_txt, "field 'mCompanyCityTxt'");
    view = (View) finder.findRequiredView(source, R.id.company_name_edt, "field 'mCompanyNameEdt'");
    target.mCompanyNameEdt = (EditText) finder.castView(view, R.id.company_name_edt, "field 'mCompanyNameEdt'");
    view = (View) finder.findRequiredView(source, R.id.department_edt, "field 'mDepartmentEdt'");
    target.mDepartmentEdt = (EditText) finder.castView(view, R.id.department_edt, "field 'mDepartmentEdt'");
    view = (View) finder.findRequiredView(source, R.id.duties_edt, "field 'mDutiesEdt'");
    target.mDutiesEdt = (EditText) finder.castView(view, R.id.duties_edt, "field 'mDutiesEdt'");
    view = (View) finder.findRequiredView(source, R.id.company_telephone_edt, "field 'mCompanyTelephoneEdt'");
    target.mCompanyTelephoneEdt = (EditText) finder.castView(view, R.id.company_telephone_edt, "field 'mCompanyTelephoneEdt'");
    view = (View) finder.findRequiredView(source, R.id.company_address_edt, "field 'mCompanyAddressEdt'");
    target.mCompanyAddressEdt = (EditText) finder.castView(view, R.id.company_address_edt, "field 'mCompanyAddressEdt'");
    view = (View) finder.findRequiredView(source, R.id.confirm_submit_btn, "field 'mConfirmSubmitBtn' and method 'onClick'");
    target.mConfirmSubmitBtn = (Button) finder.castView(view, R.id.confirm_submit_btn, "field 'mConfirmSubmitBtn'");
    unbinder.confirmSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on this image are also routed to onClick, whose branch for this id opens the identity
    // reading screen.
    view = (View) finder.findRequiredView(source, R.id.idcard_edit_img, "field 'mIdcardEditImg'");
    target.mIdcardEditImg = (ImageView) finder.castView(view, R.id.idcard_edit_img, "field 'mIdcardEditImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The context comes from the source, so the string is resolved through its resources. This
    // sets headerTitle before the activity's initData copies it into the header view.
    Context context = finder.getContext(source);
    target.headerTitle = context.getResources().getString(R.string.identity_auth);
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return an InnerUnbinder subclass whose unbind(T)
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views whose listeners it must remove, so they can still be reached
   * after bind has returned.
   */
  protected static class InnerUnbinder<T extends IdentityAuthActivity> implements Unbinder {
    /**
     * Non-null between bind and the first unbind; once set to null it marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Assigned by bind when it attaches a listener; unbind(T) dereferences each of these four
     * views, so all of them must be set before unbind runs.
     */
    View backBtnView;

    View genderView;

    View companyCityLayoutView;

    View confirmSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of clearing an already cleared target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the reference after clearing means the unbinder no longer holds the activity.
      this.target = null;
    }

    /**
     * Each stored view's listener is removed before its field is nulled, so the anonymous
     * listeners, which capture the target, are no longer reachable through those views. After this
     * runs, the activity's bound view fields are null and must not be used.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mRealNameEdt = null;
      genderView.setOnClickListener(null);
      target.mGenderTxt = null;
      target.mIdcardEdt = null;
      target.mAlipayEdt = null;
      target.mWechatEdt = null;
      target.mQqEdt = null;
      target.mHomeAddressEdt = null;
      companyCityLayoutView.setOnClickListener(null);
      target.mCompanyCityLayout = null;
      target.mCompanyProTxt = null;
      target.mCompanyCityTxt = null;
      target.mCompanyNameEdt = null;
      target.mDepartmentEdt = null;
      target.mDutiesEdt = null;
      target.mCompanyTelephoneEdt = null;
      target.mCompanyAddressEdt = null;
      confirmSubmitView.setOnClickListener(null);
      target.mConfirmSubmitBtn = null;
      target.mIdcardEditImg = null;
    }
  }
}
