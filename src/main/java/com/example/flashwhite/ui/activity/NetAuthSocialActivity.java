/*
 * Lets the user pick a province and city, fetches that city's social-insurance login form,
 * collects the answers, submits them, and then opens the next verification screen or the borrow
 * screen. The requests chain through callbacks. onCreate fetches user info, and its callback keeps
 * the real name and ID number and then fetches the city list, which fills provinceList,
 * cityDataMap and the code maps the picker reads. Confirming the picker requests the form for the
 * chosen city, and setSocialTypeData shows the matching rows, records in paramCodeMap which server
 * code each slot holds, and counts them in textIndex and passwordIndex. updateSocialData reads
 * those same counts and map back to build the submission. toNextStep runs after a successful
 * submit or after the user confirms skipping.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.SocialCityData;
import com.example.flashwhite.dto.remote.SocialTypeData;
import com.example.flashwhite.dto.remote.UserInfo;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.view.wheel.PickerView;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is shared across the request callbacks: the picker data built from the city list, the
 * parameters of the current city's form and the slot counts. Each is rebuilt when a new city list
 * or a new form arrives.
 */
public class NetAuthSocialActivity extends BaseActivity {
    private static final String TAG = "NetAuthSocialActivity";
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.area_txt)
    TextView mAreaTxt;
    @BindView(R.id.si_title_txt)
    TextView mSiTitleTxt;
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.idcard_layout)
    LinearLayout mIdcardLayout;
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.detail_info_layout)
    LinearLayout mDetailInfoLayout;
    @BindView(R.id.si_text1_txt)
    TextView mSiText1Txt;
    @BindView(R.id.si_text1_edt)
    EditText mSiText1Edt;
    @BindView(R.id.si_text1_layout)
    LinearLayout mSiText1Layout;
    @BindView(R.id.si_text2_txt)
    TextView mSiText2Txt;
    @BindView(R.id.si_text2_edt)
    EditText mSiText2Edt;
    @BindView(R.id.si_text2_layout)
    LinearLayout mSiText2Layout;
    @BindView(R.id.si_text3_txt)
    TextView mSiText3Txt;
    @BindView(R.id.si_text3_edt)
    EditText mSiText3Edt;
    @BindView(R.id.si_text3_layout)
    LinearLayout mSiText3Layout;
    @BindView(R.id.si_text4_txt)
    TextView mSiText4Txt;
    @BindView(R.id.si_text4_edt)
    EditText mSiText4Edt;
    @BindView(R.id.si_text4_layout)
    LinearLayout mSiText4Layout;
    @BindView(R.id.si_password1_txt)
    TextView mSiPassword1Txt;
    @BindView(R.id.si_password1_edt)
    EditText mSiPassword1Edt;
    @BindView(R.id.si_password1_layout)
    LinearLayout mSiPassword1Layout;
    @BindView(R.id.si_password2_txt)
    TextView mSiPassword2Txt;
    @BindView(R.id.si_password2_edt)
    EditText mSiPassword2Edt;
    @BindView(R.id.si_password2_layout)
    LinearLayout mSiPassword2Layout;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.id_number_txt)
    TextView mIdNumberTxt;
    @BindView(R.id.jump_this_step_txt)
    TextView mJumpThisStepTxt;
    /**
     * Message of the confirmation dialog shown when the user taps the skip text.
     */
    @BindString(R.string.jump_this_step_tip)
    String jumpThisStepTip;

    private PopupWindow mPopupWindow;
    private PickerView mPopupProPv, mPopupCityPv;
    private TextView mPopupCancelTxt, mPopupConfirmTxt;
    private List<String> provinceList;
    /**
     * Province name to the city names shown in the second wheel. A province with no sub-entries
     * maps to a one-item placeholder list.
     */
    private Map<String, List<String>> cityDataMap;
    /**
     * Province whose city list the second wheel currently shows.
     */
    private String currentProvince;
    /**
     * token comes from the launching intent and is passed on to the next screens. userId and
     * tokenId are reread through SPUtils before each request.
     */
    private String token, tokenId, userId;

    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private Button mDialogConfirmBtn, mDialogCancelBtn;
    private TextView mDialogTitleTxt, mDialogContentTxt;

    /**
     * realName and idNumber come from the user-info response and are both shown in the form and
     * sent with the submission. The two flags come from the intent, with "N" substituted when
     * absent.
     */
    private String realName, idNumber, isTaobaoAuth, isJDAuth;
    /**
     * Taken from the last form response and sent back unchanged with the submission.
     */
    private String website, type, sort;

    private List<SocialCityData> socialCities;
    private Map<String, String> mProvinceCodesMap;
    /**
     * Key is the province name immediately followed by the city name. For example, province "A"
     * with city "B" is stored under "AB".
     */
    private Map<String, String> mCityCodesMap;
    /**
     * Slot name (text1 to text4, password1, password2) to the server parameter code that slot
     * shows in the current form.
     */
    private Map<String, String> paramCodeMap;

    /**
     * Created once in setRequestNext and reused by every request, so they must exist before the
     * first request starts.
     */
    private SubscriberOnNextListener getUserInfoOnNext,
            getSocialCitiesNext, getSocialTypeNext, updateSocialInsuranceNext;

    /**
     * Counts of text and password fields in the current form. updateSocialData reads slot n only
     * when the count is at least n, so a count above four or two still reads only the slots that
     * exist.
     */
    private int textIndex = 0, passwordIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_auth_social);
        // Binding needs the layout already set, because the binder looks every id up in this
        // activity.
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText("社保认证");
        provinceList = new ArrayList<>();
        cityDataMap = new HashMap<>();
        mProvinceCodesMap = new HashMap<>();
        mCityCodesMap = new HashMap<>();
        paramCodeMap = new HashMap<>();

        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        isJDAuth = intent.getStringExtra("isJDAuth");
        isTaobaoAuth = intent.getStringExtra("isTaobaoAuth");

        // An empty or missing flag becomes "N", which toNextStep treats as that step still
        // pending.
        if (TextUtils.isEmpty(isJDAuth)) isJDAuth = "N";
        if (TextUtils.isEmpty(isTaobaoAuth)) isTaobaoAuth = "N";

        // Order matters here. The listeners must exist before any request, the form rows start
        // hidden until a form arrives, and then the request chain begins.
        setRequestNext();
        hideAllView();
        getUserInfo();
    }

    private void setRequestNext() {
        // Starts the city request only after user info has arrived, so realName and idNumber are
        // set before any form can be shown.
        getUserInfoOnNext = new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                realName = userInfo.getRealName();
                idNumber = userInfo.getIdNumber();
                getSocialCity();
            }
        };

        // Stores the list and rebuilds the picker data from it straight away.
        getSocialCitiesNext = new SubscriberOnNextListener<List<SocialCityData>>() {
            @Override
            public void onNext(List<SocialCityData> data) {
                socialCities = data;
                setSocialCityData();
            }
        };

        getSocialTypeNext = new SubscriberOnNextListener<SocialTypeData>() {
            @Override
            public void onNext(SocialTypeData data) {
                setSocialTypeData(data);
            }
        };

        // A successful submit goes straight on without any further check.
        updateSocialInsuranceNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                toNextStep();
            }
        };
    }

    private void getUserInfo() {
        // Both ids are reread on every request. If either is empty, the screen goes to login
        // instead of making the call.
        userId = (String) SPUtils.get(NetAuthSocialActivity.this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getUserInfo(new ProgressSubscriber<UserInfo>(getUserInfoOnNext, this,
                    "正在获取社保数据..."), userId, tokenId);
        } else {
            toLogin();
        }
    }

    private void getSocialCity() {
        userId = (String) SPUtils.get(NetAuthSocialActivity.this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");

        // Same guard as getUserInfo: both stored ids must be non-empty or the user is sent to
        // login.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getSocialAllCities(new ProgressSubscriber<List<SocialCityData>>(getSocialCitiesNext, this,
                    "正在获取社保数据..."), userId, tokenId);
        } else {
            toLogin();
        }
    }

    /**
     * fullCode is the city code taken from mCityCodesMap in setSocialCity.
     */
    private void getSocialType(String fullCode) {
        userId = (String) SPUtils.get(NetAuthSocialActivity.this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getSocialType(new ProgressSubscriber<SocialTypeData>(getSocialTypeNext, this,
                    "正在获取社保信息..."), userId, tokenId, fullCode);
        } else {
            toLogin();
        }
    }

    /**
     * Rebuilds the picker data from socialCities. For example, [A with cities B and C, D with
     * none] gives provinceList [A, D], cityDataMap A→[B, C] and D→[placeholder], and mCityCodesMap
     * keys "AB" and "AC".
     */
    private void setSocialCityData() {
        L.e(TAG, "socialCities = " + socialCities);
        if (socialCities != null && socialCities.size() > 0) {
            // Clearing first means a repeated fetch replaces the entries instead of appending to
            // the previous lists and maps.
            if (provinceList.size() > 0) provinceList.clear();
            if (cityDataMap.size() > 0) cityDataMap.clear();
            if (mProvinceCodesMap.size() > 0) mProvinceCodesMap.clear();
            if (mCityCodesMap.size() > 0) mCityCodesMap.clear();

            for (int i = 0; i < socialCities.size(); i++) {
                String provinceName = socialCities.get(i).getName();
                provinceList.add(provinceName);
                mProvinceCodesMap.put(provinceName, socialCities.get(i).getFullCode());

                List<SocialCityData.SubBean> subBeans = socialCities.get(i).getSub();
                List<String> cityLists = new ArrayList<>();
                if (subBeans != null && subBeans.size() > 0) {
                    for (int j = 0; j < subBeans.size(); j++) {
                        cityLists.add(subBeans.get(j).getName());
                        // Keyed by province and city name, so a city name repeated under two
                        // provinces keeps each province's code.
                        mCityCodesMap.put(provinceName + subBeans.get(j).getName(), subBeans.get(j).getFullCode());
                    }
                } else {
                    cityLists.add("请选择");
                }
                cityDataMap.put(provinceName, cityLists);
            }
        } else {
            // With a null or empty response, provinceList itself is used as the city list, so both
            // wheels show only the placeholder. mCityCodesMap gets no entry for it.
            currentProvince = "请选择";
            provinceList.add("请选择");
            cityDataMap.put("请选择", provinceList);
            T.showShort(this, "没有查询到支持社保的城市数据，请重试！");
        }
    }

    /**
     * Rows are hidden and both counts reset first, so the previous city's rows and slot numbers
     * don't carry over to the new form.
     */
    private void setSocialTypeData(SocialTypeData data) {
        hideAllView();
        textIndex = 0;
        passwordIndex = 0;

        // With no form, all rows stay hidden and only the message is shown.
        if (data == null) {
            T.showShort(this, "暂无此城市的社保信息！");
        } else {
            if (paramCodeMap.size() > 0) paramCodeMap.clear();

            mDetailInfoLayout.setVisibility(View.VISIBLE);

            // Kept for updateSocialData, which sends them back with the answers.
            website = data.getWebsite();
            type = data.getType();
            sort = data.getSort();

            mSiTitleTxt.setText(data.getName() + " - " + data.getDescript());

            // Extra fields fill up to four text slots and two password slots in order;
            // the first password goes to slot 2, the second to slot 1.
            List<SocialTypeData.FieldsBean> fieldsBeanList = data.getFields();
            for (int i = 0; i < fieldsBeanList.size(); i++) {
                SocialTypeData.FieldsBean fieldsBean = fieldsBeanList.get(i);
                // Three codes get fixed rows. Name and ID number are filled from user info, and
                // the phone row shows an input. Every other code goes to the numbered slots by
                // type.
                switch (fieldsBean.getParameterCode()) {
                    case "name":
                        mNameLayout.setVisibility(View.VISIBLE);
                        mNameTxt.setText(realName);
                        break;
                    case "id_card_num":
                        mIdcardLayout.setVisibility(View.VISIBLE);
                        mIdNumberTxt.setText(idNumber);
                        break;
                    case "cell_phone_num":
                        mPhoneLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // For example, fields [name, text acct, password pw, text no] give the
                        // name row, text1=acct, password2=pw and text2=no, ending with textIndex 2
                        // and passwordIndex 1.
                        if ("text".equals(fieldsBean.getParameterType())) {
                            // The count goes up before the slot switch, so a fifth text field
                            // makes textIndex 5 but fills no row.
                            textIndex++;
                            switch (textIndex) {
                                case 1:
                                    mSiText1Layout.setVisibility(View.VISIBLE);
                                    mSiText1Txt.setText(fieldsBean.getParameterName());
                                    mSiText1Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("text1", fieldsBean.getParameterCode());
                                    break;
                                case 2:
                                    mSiText2Layout.setVisibility(View.VISIBLE);
                                    mSiText2Txt.setText(fieldsBean.getParameterName());
                                    mSiText2Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("text2", fieldsBean.getParameterCode());
                                    break;
                                case 3:
                                    mSiText3Layout.setVisibility(View.VISIBLE);
                                    mSiText3Txt.setText(fieldsBean.getParameterName());
                                    mSiText3Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("text3", fieldsBean.getParameterCode());
                                    break;
                                case 4:
                                    mSiText4Layout.setVisibility(View.VISIBLE);
                                    mSiText4Txt.setText(fieldsBean.getParameterName());
                                    mSiText4Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("text4", fieldsBean.getParameterCode());
                                    break;
                            }
                        } else if ("password".equals(fieldsBean.getParameterType())) {
                            passwordIndex++;
                            switch (passwordIndex) {
                                case 1:
                                    mSiPassword2Layout.setVisibility(View.VISIBLE);
                                    mSiPassword2Txt.setText(fieldsBean.getParameterName());
                                    mSiPassword2Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("password2", fieldsBean.getParameterCode());
                                    break;
                                case 2:
                                    mSiPassword1Layout.setVisibility(View.VISIBLE);
                                    mSiPassword1Txt.setText(fieldsBean.getParameterName());
                                    mSiPassword1Edt.setHint(fieldsBean.getParameterMessage());
                                    paramCodeMap.put("password1", fieldsBean.getParameterCode());
                                    break;
                            }
                        } else {
                            // A field of any other type is logged and takes no slot.
                            L.e(TAG, "参数类型不是Text或者Password");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Hides the form container and every optional row, while the header and area rows stay as they
     * are.
     */
    private void hideAllView() {
        mDetailInfoLayout.setVisibility(View.GONE);
        mNameLayout.setVisibility(View.GONE);
        mIdcardLayout.setVisibility(View.GONE);
        mPhoneLayout.setVisibility(View.GONE);
        mSiText1Layout.setVisibility(View.GONE);
        mSiText2Layout.setVisibility(View.GONE);
        mSiText3Layout.setVisibility(View.GONE);
        mSiText4Layout.setVisibility(View.GONE);
        mSiPassword2Layout.setVisibility(View.GONE);
        mSiPassword1Layout.setVisibility(View.GONE);
    }

    /**
     * Runs when the user confirms the picker. The code is looked up by province and city name, as
     * mCityCodesMap is keyed.
     */
    private void setSocialCity() {
        // The two selected names are joined into the same key setSocialCityData built. For
        // example, "A" and "B" look up "AB".
        String province = mPopupProPv.getSelectText();
        String city = mPopupCityPv.getSelectText();
        mAreaTxt.setText(province + " - " + city);
        String fullCode = mCityCodesMap.get(province + city);
        // The popup closes before the form request starts.
        if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
        getSocialType(fullCode);
    }

    /**
     * Checks the phone first, then each shown slot in the order text1 to text4, password2,
     * password1. The first empty one gets an error and the method returns without sending. Each
     * filled slot adds "code=value" to paramList. paramList, followed by user_id and token_id, is
     * what the request receives, while paramMap's keys are only logged.
     */
    private void updateSocialData() {
        String phone = mPhoneEdt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            mPhoneEdt.setError("手机号码不能为空");
        } else {
            Map<String, String> paramMap = new HashMap<>();
            List<String> paramList = new ArrayList<>();

            // For example, with textIndex 2 and passwordIndex 1 this reads text1, text2 and then
            // password2, giving paramList ["acct=x", "no=y", "pw=z", "user_id=…", "token_id=…"].
            if (textIndex > 0) {
                String text1 = mSiText1Edt.getText().toString();
                if (TextUtils.isEmpty(text1)) {
                    mSiText1Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("text1"), text1);
                    paramList.add(paramCodeMap.get("text1") + "=" + text1);
                }
            }

            if (textIndex > 1) {
                String text2 = mSiText2Edt.getText().toString();
                if (TextUtils.isEmpty(text2)) {
                    mSiText2Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("text2"), text2);
                    paramList.add(paramCodeMap.get("text2") + "=" + text2);
                }
            }

            if (textIndex > 2) {
                String text3 = mSiText3Edt.getText().toString();
                if (TextUtils.isEmpty(text3)) {
                    mSiText3Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("text3"), text3);
                    paramList.add(paramCodeMap.get("text3") + "=" + text3);
                }
            }

            if (textIndex > 3) {
                String text4 = mSiText4Edt.getText().toString();
                if (TextUtils.isEmpty(text4)) {
                    mSiText4Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("text4"), text4);
                    paramList.add(paramCodeMap.get("text4") + "=" + text4);
                }
            }

            // The first password of a form sits in slot 2, so password2 is read before password1.
            if (passwordIndex > 0) {
                String password2 = mSiPassword2Edt.getText().toString();
                if (TextUtils.isEmpty(password2)) {
                    mSiPassword2Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("password2"), password2);
                    paramList.add(paramCodeMap.get("password2") + "=" + password2);
                }
            }

            if (passwordIndex > 1) {
                String password1 = mSiPassword1Edt.getText().toString();
                if (TextUtils.isEmpty(password1)) {
                    mSiPassword1Edt.setError("此项数据不能为空");
                    return;
                } else {
                    paramMap.put(paramCodeMap.get("password1"), password1);
                    paramList.add(paramCodeMap.get("password1") + "=" + password1);
                }
            }

            L.e(TAG, "paramMap = " + paramMap.keySet().toString());

            userId = (String) SPUtils.get(NetAuthSocialActivity.this, null, "user_id", "");
            tokenId = (String) SPUtils.get(this, null, "token_id", "");
            // The ids are appended before the emptiness check, but the request is sent only when
            // both are non-empty.
            paramList.add("user_id=" + userId);
            paramList.add("token_id=" + tokenId);

            paramMap.put("user_id", userId);
            paramMap.put("token_id", tokenId);

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
                // website, sort and type come from the last form and realName and idNumber from
                // user info. phone is the value just checked.
                UserAPI.getInstance().updateSocialInsurance(new ProgressSubscriber<NullData>(updateSocialInsuranceNext,
                                this, "正在查询社保信息..."), website, sort, type,
                        realName, idNumber, phone, paramList);
            } else {
                toLogin();
            }
        }

    }

    /**
     * Inflates a new picker view and new listeners on every call, and always starts at the first
     * province, not at the previous choice.
     */
    private void chooseArea() {
        // Until the city response has arrived, provinceList is empty and only the message is
        // shown.
        if (provinceList.size() <= 0) {
            T.showShort(NetAuthSocialActivity.this, "暂无查询到数据，请重试！");
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_picker_two_46, null);
            mPopupCancelTxt = (TextView) contentView.findViewById(R.id.popup_cancel_txt);
            mPopupConfirmTxt = (TextView) contentView.findViewById(R.id.popup_confirm_txt);
            mPopupProPv = (PickerView) contentView.findViewById(R.id.choose_one_pv);
            mPopupCityPv = (PickerView) contentView.findViewById(R.id.choose_two_pv);

            // The first wheel is set to index 0, so the second wheel is loaded with that same
            // province's cities.
            currentProvince = provinceList.get(0);

            mPopupProPv.setData(provinceList);
            mPopupProPv.setSelected(0);
            mPopupCityPv.setData(cityDataMap.get(currentProvince));

            // Changing the province swaps the second wheel's list for that province's entry in
            // cityDataMap.
            mPopupProPv.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    currentProvince = text;
                    mPopupCityPv.setData(cityDataMap.get(currentProvince));
                }
            });

            mPopupCancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
                }
            });

            // Confirm reads both wheels, closes the popup and starts the form request. Cancel only
            // closes the popup.
            mPopupConfirmTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSocialCity();
                }
            });

            setPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mPopupWindow != null)
                mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Focusable, touchable and dismissed by outside touches. The transparent background drawable
     * is set because older Android versions need a background for outside touches to dismiss a
     * PopupWindow.
     */
    private void setPopupWindow(View contentView, int width, int height) {
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * The dialog is shown before setDialogView runs, because a Dialog's findViewById finds the
     * custom layout only once show has created its content.
     */
    private void showAlertDialog(String title, String message) {
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // The spacing overload sets the same layout again with zero padding around it.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        setDialogView(title, message);
    }

    private void setDialogView(String title, String message) {
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(message);
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Stateless, so a new instance per button behaves the same. Confirm closes the skip dialog and
     * continues to the next step, while cancel only closes it.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    toNextStep();
                    break;
                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Routes to the first pending step. JD comes first if supported and its flag is "N", then
     * Taobao on the same terms, and otherwise the borrow screen. toUpperCase makes "n" count as
     * pending too. For example, JD supported with isJDAuth "Y", and Taobao supported with
     * isTaobaoAuth "n", leads to the Taobao screen with the token.
     */
    private void toNextStep() {
        Intent intent = new Intent();
        boolean isSupportJD = (boolean) SPUtils.get(this, null, "is_suppout_jd", false);
        boolean isSupportTaobao = (boolean) SPUtils.get(this, null, "is_suppout_taobao", false);

        if (isSupportJD && "N".equals(isJDAuth.toUpperCase())) {
            intent.setClass(NetAuthSocialActivity.this, NetAuthJDActivity.class);
            // Carries the token and the Taobao flag forward. The JD flag is not passed.
            intent.putExtra("token", token);
            intent.putExtra("isTaobaoAuth", isTaobaoAuth);
        } else if (isSupportTaobao && "N".equals(isTaobaoAuth.toUpperCase())) {
            intent.setClass(NetAuthSocialActivity.this, NetAuthTaobaoActivity.class);
            intent.putExtra("token", token);
        } else {
            // The borrow screen is started with no extras.
            intent.setClass(NetAuthSocialActivity.this, BorrowActivity.class);
        }
        startActivity(intent);
        // Ends with AppActivityManager.finishActivity on this screen, as toLogin and the back
        // button do.
        AppActivityManager.finishActivity(NetAuthSocialActivity.this);
    }

    private void toLogin() {
        Intent intent = new Intent(NetAuthSocialActivity.this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(NetAuthSocialActivity.this);
    }

    /**
     * The binder wires these four ids to this one method, which dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.back_btn, R.id.area_txt, R.id.submit_btn, R.id.jump_this_step_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(NetAuthSocialActivity.this);
                break;
            case R.id.area_txt:
                chooseArea();
                break;
            case R.id.submit_btn:
                updateSocialData();
                break;
            case R.id.jump_this_step_txt:
                // Skipping asks for confirmation first. Confirming goes to toNextStep without
                // submitting anything.
                showAlertDialog("提示", jumpThisStepTip);
                break;
        }
    }
}
