/*
 * Shows a form of personal and company details. onCreate fills it from the server's user-info
 * call, and on submit every field is checked and the id number is validated before an update is
 * sent. The stored user_id and token_id gate both calls; if either is empty, the screen opens
 * login and closes. Gender and company city are picked in a PopupWindow rebuilt on every tap. The
 * choice is kept in requestSex and cityCode, which updateUserInfo sends instead of the displayed
 * text, and a result from the identity reading screen can refill name, id number and gender.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.config.CityConfig;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.UserInfo;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.view.wheel.PickerView;
import com.example.flashwhite.utils.IdcardValidator;
import com.example.flashwhite.utils.KeyBoardUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.List;

public class IdentityAuthActivity extends BaseActivity{
	/**
	 * Tags the launch in toIdentityRead so onActivityResult can recognise its reply.
	 */
	private static final int IDENTITY_READ_REQUEST_CODE = 0x65;
	@BindView(R.id.back_btn)
	ImageView mBackBtn;
	@BindView(R.id.header_title_txt)
	TextView mHeaderTitleTxt;
	@BindView(R.id.real_name_edt)
	EditText mRealNameEdt;
	@BindView(R.id.gender_txt)
	TextView mGenderTxt;
	@BindView(R.id.idcard_edt)
	EditText mIdcardEdt;
	@BindView(R.id.alipay_edt)
	EditText mAlipayEdt;
	@BindView(R.id.wechat_edt)
	EditText mWechatEdt;
	@BindView(R.id.qq_edt)
	EditText mQqEdt;
	@BindView(R.id.home_address_edt)
	EditText mHomeAddressEdt;
	@BindView(R.id.company_city_layout)
	LinearLayout mCompanyCityLayout;
	@BindView(R.id.company_pro_txt)
	TextView mCompanyProTxt;
	@BindView(R.id.company_city_txt)
	TextView mCompanyCityTxt;
	@BindView(R.id.company_name_edt)
	EditText mCompanyNameEdt;
	@BindView(R.id.department_edt)
	EditText mDepartmentEdt;
	@BindView(R.id.duties_edt)
	EditText mDutiesEdt;
	@BindView(R.id.company_telephone_edt)
	EditText mCompanyTelephoneEdt;
	@BindView(R.id.company_address_edt)
	EditText mCompanyAddressEdt;
	@BindView(R.id.confirm_submit_btn)
	Button mConfirmSubmitBtn;
	/**
	 * Filled from resources during ButterKnife.bind, before initData puts it into the header view.
	 */
	@BindString(R.string.identity_auth)
	String headerTitle;
	@BindView(R.id.idcard_edit_img)
	ImageView mIdcardEditImg;

	/**
	 * Indexed by a province's position in provinceList: the picker listener and setCity both take
	 * position i here as the cities of province i.
	 */
	private List<List<String>> cityListAll;
	private List<String> provinceList;
	/**
	 * Only the latest popup is held; chooseGender and chooseCity each replace it through
	 * setPopupWindow, and every dismiss call acts on whichever popup is current.
	 */
	private PopupWindow mPopupWindow;
	private View mPopupEmpty;
	private TextView mPopupTitleTxt;
	private TextView mPopupManTxt;
	private TextView mPopupWomanTxt;
	private TextView mPopupConfirmTxt;
	private TextView mPopupCancelTxt;

	private PickerView mPopupProPv;
	private PickerView mPopupCityPv;

	//user request
	private String userId;
	private String tokenId;
	private String realName;
	/**
	 * Either 1 or 0, sent to the server as the gender; it starts at 1 and is changed by loaded
	 * user info, the gender popup, or the identity reading result.
	 */
	private int requestSex = 1;
	/**
	 * Set from loaded user info or recomputed by setCity, and sent unchanged by updateUserInfo.
	 */
	private String cityCode;
	private String idNumber;
	
	/**
	 * Built once in setRequestNext; each request wraps them in a new ProgressSubscriber.
	 */
	private SubscriberOnNextListener getUserInfoOnNext;
	private SubscriberOnNextListener updateUserInfoOnNext;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Cancelled results are ignored, so the form stays as it was.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case IDENTITY_READ_REQUEST_CODE:
					if (data != null){
						realName = data.getStringExtra("name");
						idNumber = data.getStringExtra("id_number");
						// A missing extra defaults to 0, so the label for requestSex 0 is shown.
						requestSex = data.getIntExtra("gender",0);
						mRealNameEdt.setText(realName);
						mIdcardEdt.setText(idNumber);
						if (requestSex == 0) {
							mGenderTxt.setText("女");
						} else {
							mGenderTxt.setText("男");
						}
					}
					break;
				default:
					break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_auth);
		// Binding must come first, because initData, the request callbacks and the click handlers
		// all use bound views and headerTitle.
		ButterKnife.bind(this);
		// The callbacks must exist before getUserInfo passes getUserInfoOnNext into its request.
		setRequestNext();
		initData();
		getUserInfo();
	}
	private void initData(){
		mHeaderTitleTxt.setText(headerTitle);
		provinceList = CityConfig.getProvinceList();
		cityListAll = CityConfig.getCityList();
	}
    private void setRequestNext(){
		getUserInfoOnNext = new SubscriberOnNextListener<UserInfo>() {
			@Override
			public void onNext(UserInfo userInfo) {
				setUserInfo(userInfo);
			}
		};
		updateUserInfoOnNext = new SubscriberOnNextListener<NullData>() {
			@Override
			public void onNext(NullData nullData) {
				T.showShort(IdentityAuthActivity.this,"用户信息更新成功");
				// Saves what the name box holds when the update succeeds, not a copy taken at
				// submit.
				SPUtils.put(IdentityAuthActivity.this,null,"user_name",mRealNameEdt.getText().toString());
				AppActivityManager.finishActivity(IdentityAuthActivity.this);
			}
		};
	}
	private void getUserInfo(){
		// The empty-string default means a missing entry is treated like an empty one and leads to
		// login.
		userId = (String) SPUtils.get(this,null,"user_id","");
		tokenId = (String) SPUtils.get(this,null,"token_id","");
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
			toLogin();
		}else {
			UserAPI.getInstance().getUserInfo(
					new ProgressSubscriber<>(getUserInfoOnNext,this,"正在获取用户信息..."),
					userId,tokenId);
		}
	}
	private void setUserInfo(UserInfo userInfo){
		realName = userInfo.getRealName();
		String gender = userInfo.getGender();
		idNumber = userInfo.getIdNumber();
		String alipay = userInfo.getAlipayId();
		String wechat = userInfo.getWechatId();
		String qq = userInfo.getQq();
		String homeAddress = userInfo.getHomeAddr();
		cityCode = userInfo.getCityCode();
		String cityName = userInfo.getCityName();
		String companyName = userInfo.getCompanyName();
		String department = userInfo.getDepartment();
		String duties = userInfo.getDuties();
		String companyTel = userInfo.getCompanyTel();
		String companyAddr = userInfo.getCompanyAddr();

		// The server's name is cached under user_name before any view is filled.
		SPUtils.put(this,null,"user_name",realName);
		// When getQueryVerify returns 1, the id number box is locked and greyed and the edit image
		// is hidden, so neither typing nor the reading screen can change it. Any other value
		// leaves both as they are.
		if (1 == userInfo.getQueryVerify()){
			mIdcardEdt.setClickable(false);
			mIdcardEdt.setFocusable(false);
			mIdcardEdt.setEnabled(false);
			mIdcardEdt.setTextColor(Color.parseColor("#797979"));
			mIdcardEditImg.setVisibility(View.INVISIBLE);
		}

		// Gender arrives as a string. Any value other than "1" or "0" clears the label but keeps
		// the previous requestSex, and the empty label then blocks submit until a gender is
		// picked.
		if ("1".equals(gender)) {
			mGenderTxt.setText("男");
			requestSex = 1;
		} else  if ("0".equals(gender)){
			mGenderTxt.setText("女");
			requestSex = 0;
		}else {
			mGenderTxt.setText(null);
		}
        // The first two pieces split at "-" go to the province and city views. For example, "A-B"
        // shows A and B.
        if (!TextUtils.isEmpty(cityName)){
			String[] citySplit = cityName.split("-");
			mCompanyProTxt.setText(citySplit[0]);
			mCompanyCityTxt.setText(citySplit[1]);
		}else {
			mCompanyProTxt.setText(null);
			mCompanyCityTxt.setText(null);
		}
		mRealNameEdt.setText(realName);
		mIdcardEdt.setText(idNumber);
		mAlipayEdt.setText(alipay);
		mWechatEdt.setText(wechat);
		mQqEdt.setText(qq);
		mHomeAddressEdt.setText(homeAddress);
		mCompanyNameEdt.setText(companyName);
		mDepartmentEdt.setText(department);
		mDutiesEdt.setText(duties);
		mCompanyTelephoneEdt.setText(companyTel);
		mCompanyAddressEdt.setText(companyAddr);
	}
	private void updateUserInfo(){
		// Values are read as typed; only the id number is trimmed, and only for validation, so the
		// untrimmed text is what gets sent.
		String realName = mRealNameEdt.getText().toString();
		String gender = mGenderTxt.getText().toString();
		String idcard = mIdcardEdt.getText().toString();
		String alipay = mAlipayEdt.getText().toString();
		String wechat = mWechatEdt.getText().toString();
		String qq = mQqEdt.getText().toString();
		String homeAddress = mHomeAddressEdt.getText().toString();
		String companyPro = mCompanyProTxt.getText().toString();
		String companyCity = mCompanyCityTxt.getText().toString();
		String companyName = mCompanyNameEdt.getText().toString();
		String department = mDepartmentEdt.getText().toString();
		String duties = mDutiesEdt.getText().toString();
		String companyTel = mCompanyTelephoneEdt.getText().toString();
		String companyAddr = mCompanyAddressEdt.getText().toString();
		// All fourteen displayed values must be non-empty; one empty value stops the submit with a
		// toast.
		if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(idcard)
				|| TextUtils.isEmpty(alipay) || TextUtils.isEmpty(wechat) || TextUtils.isEmpty(qq)
				|| TextUtils.isEmpty(companyPro) || TextUtils.isEmpty(companyCity) || TextUtils.isEmpty(companyName)
				|| TextUtils.isEmpty(homeAddress) || TextUtils.isEmpty(department)
				|| TextUtils.isEmpty(duties) || TextUtils.isEmpty(companyTel)
				|| TextUtils.isEmpty(companyAddr)){
			T.showShort(this,"请将信息补充完整再提交");
		}else {
			IdcardValidator idcardValidator = new IdcardValidator();
			if(!idcardValidator.isValidatedAllIdcard(idcard.trim())) {
				mIdcardEdt.setError("请输入正确的身份证号码");
				T.showShort(this,"请输入正确的身份证号码");
			}else {
				UserInfo userInfo = new UserInfo();
				userInfo.setRealName(realName);
				// The gender sent comes from requestSex rather than from the label checked above;
				// for example, requestSex 0 becomes "0".
				userInfo.setGender(requestSex + "");
				userInfo.setIdNumber(idcard);
				userInfo.setAlipayId(alipay);
				userInfo.setWechatId(wechat);
				userInfo.setQq(qq);
				userInfo.setHomeAddr(homeAddress);
				// The province and city labels are only checked for emptiness; the value sent is
				// the one held in cityCode.
				userInfo.setCityCode(cityCode);
				userInfo.setCompanyName(companyName);
				userInfo.setDepartment(department);
				userInfo.setDuties(duties);
				userInfo.setCompanyTel(companyTel);
				userInfo.setCompanyAddr(companyAddr);
				// Read again rather than reusing the fields, so the update uses whatever is stored
				// at submit time.
				userId = (String) SPUtils.get(this, null, "user_id", "");
				tokenId = (String) SPUtils.get(this, null, "token_id", "");
				if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
					toLogin();
				} else {
					UserAPI.getInstance().updateUserInfo(
							new ProgressSubscriber<>(updateUserInfoOnNext, this, "正在更新用户信息..."),
							userId, tokenId, userInfo);
				}
			}
		}
	}
	private void toIdentityRead(){
		Intent intent = new Intent(this,IdentityReadActivity.class);
		startActivityForResult(intent,IDENTITY_READ_REQUEST_CODE);
	}
	private void toLogin(){
		Intent intent = new Intent(this,LoginActivity.class);
		startActivity(intent);
		AppActivityManager.finishActivity(this);
	}
	private void chooseGender(View view){
		// The keyboard is closed so the popup does not open behind it.
		KeyBoardUtils.closeKeybord(mRealNameEdt, this);
		View contentView =  LayoutInflater.from(this).inflate(R.layout.popup_choose_two, null);
		mPopupEmpty = contentView.findViewById(R.id.popup_empty);
		mPopupTitleTxt = (TextView) contentView.findViewById(R.id.popup_title_txt);
		mPopupManTxt = (TextView) contentView.findViewById(R.id.popup_choose_one_txt);
		mPopupWomanTxt = (TextView) contentView.findViewById(R.id.popup_choose_two_txt);
		mPopupCancelTxt = (TextView) contentView.findViewById(R.id.popup_cancel_txt);
		mPopupTitleTxt.setText("请选择您的性别");
		mPopupManTxt.setText("男");
		mPopupWomanTxt.setText("女");

		mPopupManTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGenderTxt.setText("男");
				requestSex = 1;
				mPopupWindow.dismiss();
			}
		});
		mPopupWomanTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGenderTxt.setText("女");
				requestSex = 0;
				mPopupWindow.dismiss();
			}
		});
		mPopupCancelTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});

		// A tap on this area dismisses the popup without changing the gender, just like cancel.
		mPopupEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// The popup is full-screen. The tapped view only supplies the window, and NO_GRAVITY with
		// 0,0 places the popup at that window's top-left corner.
		setPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		if (mPopupWindow != null) {
			mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		}
	}
	private void chooseCity(){
		KeyBoardUtils.closeKeybord(mAlipayEdt, this);
		View contentView =  LayoutInflater.from(this).inflate(R.layout.popup_picker_two, null);

		mPopupCancelTxt = (TextView) contentView.findViewById(R.id.popup_cancel_txt);
		mPopupConfirmTxt = (TextView) contentView.findViewById(R.id.popup_confirm_txt);
		mPopupProPv = (PickerView) contentView.findViewById(R.id.choose_one_pv);
		mPopupCityPv = (PickerView) contentView.findViewById(R.id.choose_two_pv);

		mPopupProPv.setData(provinceList);
		// Starts with the first province's cities; after that the list is refilled each time a
		// province is selected.
		mPopupCityPv.setData(cityListAll.get(0));

		mPopupProPv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// The province text is mapped back to its index by indexOf, so the first matching
				// name in provinceList decides which city list is shown.
				int provinceIndex = provinceList.indexOf(text);
				mPopupCityPv.setData(cityListAll.get(provinceIndex));
			}
		});

		mPopupCancelTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
			}
		});
		mPopupConfirmTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCity();
			}
		});
		setPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if (mPopupWindow != null) {
			// Placed at the bottom of the window, centred horizontally, at its wrap-content
			// height.
			mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	private void setCity(){
		String province = mPopupProPv.getSelectText();
		String city = mPopupCityPv.getSelectText();
		mCompanyProTxt.setText(province);
		mCompanyCityTxt.setText(city);
		// The code is a 1-based position in the list of all cities taken province by province: the
		// sizes of all earlier provinces, plus the city's index, plus one. For example, earlier
		// provinces of 3 and 5 cities and the second city of the third province give 8 + 1 + 1 =
		// 10.
		int provinceIndex = provinceList.indexOf(province);
		List<String> cityList = cityListAll.get(provinceIndex);
		int cityIndex = cityList.indexOf(city);
		int code = 0;
		for (int i = 0; i< provinceIndex; i++){
			code += cityListAll.get(i).size();
		}
		cityCode = code + cityIndex + 1 + "";
		// Besides being kept in cityCode for submit, the value is stored under city_code.
		SPUtils.put(this,null,"city_code", cityCode);
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
	private void setPopupWindow(View contentView, int popW, int popH) {

		// The last argument makes the window focusable. With outside touch enabled and a
		// background set, a tap outside its content dismisses it.
		mPopupWindow = new PopupWindow(contentView, popW, popH, true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		// ARGB 0x0000 is fully transparent, so this background adds nothing visible while still
		// counting as a background for outside-touch dismissal.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000)); // PopupWindow
		// 背景
		mPopupWindow.setOutsideTouchable(true);

	}

	/**
	 * Handles the same five ids the binder wires. Each branch maps one id to its action, and the
	 * back button only closes the screen.
	 */
	@OnClick({R.id.back_btn, R.id.gender_txt, R.id.company_city_layout,R.id.confirm_submit_btn, R.id.idcard_edit_img}) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.confirm_submit_btn:
				updateUserInfo();
				break;
			case R.id.gender_txt:
				chooseGender(view);
				break;
			case R.id.company_city_layout:
				chooseCity();
				break;
			case R.id.idcard_edit_img:
				toIdentityRead();
				break;

			case R.id.back_btn:
				AppActivityManager.finishActivity(this);
				break;

			default:
				break;
		}
	}
}
