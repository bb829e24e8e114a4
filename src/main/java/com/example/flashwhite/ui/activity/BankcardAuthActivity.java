/*
 * Collects the details needed to bind a bank card, requests an SMS code for them, and submits that
 * code to complete the binding. onCreate binds the views and builds the response listeners. It
 * then loads province and city names with their ids from MySaxHandler and fetches the user's info;
 * the returned real name and ID number fill two text views, and a notice of supported banks opens.
 * The bank is picked from a list dialog and the area from a two-wheel popup. A successful code
 * request stores a ticket and locks the card inputs, and the bind call sends the same stored
 * values with the code and ticket. Every server call first reads user_id and token_id from SPUtils
 * and goes to login when either is empty.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.PayAPI;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.common.MySaxHandler;
import com.example.flashwhite.dto.remote.GetBankSmsCodeData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.UserInfo;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.view.wheel.PickerView;
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.KeyBoardUtils;
import com.example.flashwhite.utils.MyCountTimer;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.List;
import java.util.Map;

public class BankcardAuthActivity extends BaseActivity {
    private static final String TAG = "BankcardAuthActivity";
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.idcard_num_txt)
    TextView mIdcardNumTxt;
    @BindView(R.id.bankcard_num_edt)
    EditText mBankcardNumEdt;
    @BindView(R.id.bankcard_pro_txt)
    TextView mBankcardProTxt;
    @BindView(R.id.bankcard_city_txt)
    TextView mBankcardCityTxt;
    @BindView(R.id.bank_area_layout)
    LinearLayout mBankAreaLayout;
    @BindView(R.id.bank_name_txt)
    TextView mBankNameTxt;
    @BindView(R.id.bank_branch_name_edt)
    EditText mBankBranchNameEdt;
    @BindView(R.id.mobile_edt)
    EditText mMobileEdt;
    @BindView(R.id.valide_code_edt)
    EditText mValideCodeEdt;
    @BindView(R.id.get_code_btn)
    Button mGetCodeBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * getSmsCode fills the card values from the form, and bankcardBind sends these stored values
     * rather than reading the inputs again.
     */
    private String userId, tokenId, bankcardNum, bankMobile, bankBranchName, bankCode;
    /**
     * Set only when a code response arrives in getSmsCodeNext.
     */
    private String ticket;
    private String bankcardName;
    /**
     * provinceId and cityId are set only by setBankArea. They stay null until an area is
     * confirmed in the picker.
     */
    private String provinceId;
    private String cityId;
    /**
     * The response listeners are built once in setRequestNext and handed to each request's
     * subscriber. They must exist before getMyInfo sends its request.
     */
    private SubscriberOnNextListener getUserInfoNext;
    private SubscriberOnNextWithErrorListener getSmsCodeNext, bankcardBindNext;
    private SubscriberOnNextListener queryIsSetPayPasswordNext;
    private MySaxHandler mSaxHandler;
    /**
     * Maps each province name to its list of city names; the city wheel is refilled from it
     * whenever the province changes.
     */
    private Map<String, List<String>> cityDataMap;
    private List<String> provinceList;
    /**
     * currentProvince is the province the area picker opens on. initView sets it to the first
     * province, and each scroll of the province wheel updates it.
     */
    private String currentProvince, currentCity;
    /**
     * Both maps are keyed by display name. setBankArea uses them to turn the picked names into
     * provinceId and cityId.
     */
    private Map<String, String> mProvinceIdDatasMap, mCityIdDatasMap;
    private PopupWindow mPopupWindow;
    private PickerView mPopupProPv, mPopupCityPv;
    private TextView mPopupCancelTxt, mPopupConfirmTxt;
    /**
     * The list dialog sets the bank label by index into this array, and getSmsCode turns the label
     * into a bank code only by exact comparison with these same seven names.
     */
    private String[] bankNameItems = new String[]{"中国农业银行", "中国银行", "中国建设银行", "中国工商银行", "中信银行", "中国民生银行", "中国交通银行"};
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt, mDialogContentTxt;
    private Button mDialogConfirmBtn, mDialogCancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_auth);
        // Must run before any view field is used, starting with the title set on the next line.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("绑定银行卡");
        // Builds the listeners before getMyInfo passes getUserInfoNext to its request; initView
        // then loads the area data used by the picker.
        setRequestNext();
        initView();
        getMyInfo();
    }

    private void setRequestNext() {
        getUserInfoNext = new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                // A null result leaves the name fields empty and shows no notice.
                if (userInfo != null) {
                    mNameTxt.setText(userInfo.getRealName());
                    mIdcardNumTxt.setText(userInfo.getIdNumber());
                    String info = "支持银行卡包括:\n中国农业银行, 中国银行,\n中国建设银行, 中国工商银行,\n中国民生银行,中信银行,\n中国交通银行";
                    showAlertDialog("绑卡提示", info);
                }
            }
        };
        getSmsCodeNext = new SubscriberOnNextWithErrorListener<GetBankSmsCodeData>() {
            @Override
            public void onNext(GetBankSmsCodeData data) {
                if (data != null) {
                    ticket = data.getTicket();


                    // After a code is issued, the card number, branch, mobile, bank name and area
                    // are greyed and made uneditable. The values stored for the bind call then
                    // match what the user sees. The code field and both buttons stay active.
                    mBankcardNumEdt.setEnabled(false);
                    mBankcardNumEdt.setTextColor(getResources().getColor(R.color.colorBlackGrag));
                    mBankBranchNameEdt.setEnabled(false);
                    mBankBranchNameEdt.setTextColor(getResources().getColor(R.color.colorBlackGrag));
                    mMobileEdt.setEnabled(false);
                    mMobileEdt.setTextColor(getResources().getColor(R.color.colorBlackGrag));
                    mBankNameTxt.setClickable(false);
                    mBankNameTxt.setTextColor(getResources().getColor(R.color.colorBlackGrag));
                    mBankAreaLayout.setClickable(false);
                    mBankcardProTxt.setTextColor(getResources().getColor(R.color.colorBlackGrag));
                    mBankcardCityTxt.setTextColor(getResources().getColor(R.color.colorBlackGrag));

                }
            }

            @Override
            public void onError(String message) {

            }
        };
        bankcardBindNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                // On success the user is shown a toast and moved to the card info screen, which
                // closes this form.
                T.showShort(BankcardAuthActivity.this,"绑定成功");
                toBankInfo();
            }

            @Override
            public void onError(String message) {

            }
        };
        queryIsSetPayPasswordNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(BankcardAuthActivity.this,"您已设置了支付密码");
            }
        };
    }

    private void initView() {
        // Hides the soft keyboard so that it does not pop up for the card number field when the
        // screen opens.
        KeyBoardUtils.closeKeybord(mBankcardNumEdt, this);
        mSaxHandler = new MySaxHandler(this);
        // The area data is loaded once per screen. Setting currentProvince requires the province
        // list to have at least one entry.
        provinceList = mSaxHandler.getProvinceDatas();
        cityDataMap = mSaxHandler.getCitisDatasMap();
        mProvinceIdDatasMap = mSaxHandler.getProvinceIdDatasMap();
        mCityIdDatasMap = mSaxHandler.getCityIdDatasMap();
        currentProvince = provinceList.get(0);
    }

    private void getMyInfo() {
        // A missing value comes back as the empty default, which counts as logged out.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getUserInfo(new ProgressSubscriber(getUserInfoNext, BankcardAuthActivity.this, "正在获取数据..."), userId, tokenId);
        } else {
            toLogin();
        }
    }

    private void getSmsCode() {
        // If the label matches none of the names below, bankCode keeps its previous value, which
        // is null until a bank is picked; the emptiness check further down then refuses the request.
        bankcardName = mBankNameTxt.getText().toString();
        if ("中国农业银行".equals(bankcardName)) {
            bankCode = "ABC";
        } else if ("中国银行".equals(bankcardName)) {
            bankCode = "BOC";
        } else if ("中国交通银行".equals(bankcardName)) {
            bankCode = "COMM";
        } else if ("中国建设银行".equals(bankcardName)) {
            bankCode = "CCB";
        } else if ("中国工商银行".equals(bankcardName)) {
            bankCode = "ICBC";
        } else if ("中信银行".equals(bankcardName)) {
            bankCode = "CITIC";
        } else if ("中国民生银行".equals(bankcardName)) {
            bankCode = "CMBC";
        }
        bankcardNum = mBankcardNumEdt.getText().toString().trim();
        // Province and city are read from the labels that setBankArea fills. The ids sent below
        // are the ones it looked up for those same labels.
        String bankPro = mBankcardProTxt.getText().toString();
        String bankCity = mBankcardCityTxt.getText().toString();
        bankBranchName = mBankBranchNameEdt.getText().toString();
        bankMobile = mMobileEdt.getText().toString().trim();

        // All six values must be non-empty. Only after that is the card number format checked,
        // then the mobile format, and only the first failure is reported.
        if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankcardNum) && !TextUtils.isEmpty(bankPro) && !TextUtils.isEmpty(bankCity) && !TextUtils.isEmpty(bankBranchName) && !TextUtils.isEmpty(bankMobile)) {
            // The card number and mobile are trimmed, so the checked values are the ones sent.
            if (!DataCheckUtils.isBankCardNumber(bankcardNum)) {
                mBankcardNumEdt.setError("银行卡号格式不正确");
                T.showShort(this, "银行卡号格式不正确，请重新输入！");
            } else if (!DataCheckUtils.isMobile(bankMobile)) {
                mMobileEdt.setError("手机号码格式不正确");
                T.showShort(this, "手机号码格式不正确，请重新输入！");
            } else {
                // Credentials are read again right before the request instead of reusing the
                // values from getMyInfo.
                userId = (String) SPUtils.get(this, null, "user_id", "");
                tokenId = (String) SPUtils.get(this, null, "token_id", "");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
                    PayAPI.getInstance().getSmsCode(new ProgressSubscriberWithError(getSmsCodeNext, BankcardAuthActivity.this, "正在发送短信验证码..."), userId, tokenId, bankMobile, bankCode, bankcardNum, provinceId, cityId, bankBranchName);
                    // The timer on mGetCodeBtn starts as soon as the request is sent, without
                    // waiting for its response.
                    MyCountTimer myCountTimer = new MyCountTimer(mGetCodeBtn, R.string.get);
                    myCountTimer.start();
                } else {
                    toLogin();
                }
            }

        } else {
            T.showShort(this, "请先完善资料！");
        }
    }

    private void bankcardBind() {
        String smsCode = mValideCodeEdt.getText().toString();
        // Checks run in order: empty code, then the format of the trimmed code, then presence of a
        // ticket. Only the first failure is shown.
        if (TextUtils.isEmpty(smsCode)) {
            mValideCodeEdt.setError("验证码不可为空");
            T.showShort(this, "验证码不可为空");
        } else if (!DataCheckUtils.isVerifyCode(smsCode.trim())) {
            mValideCodeEdt.setError("验证码格式不正确，请重新输入");
            T.showShort(this, "验证码格式不正确，请重新输入！");
        } else if (TextUtils.isEmpty(ticket)) {
            // Without a code request there is no ticket and no card data to bind.
            T.showShort(this, "请先获取验证码");
        } else {
            userId = (String) SPUtils.get(this, null, "user_id", "");
            tokenId = (String) SPUtils.get(this, null, "token_id", "");
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
                // ticket comes from the last successful code request.
                PayAPI.getInstance().bankcardBind(new ProgressSubscriberWithError(bankcardBindNext, BankcardAuthActivity.this, "正在绑定银行卡..."), userId, tokenId, bankMobile, bankCode, bankcardNum, provinceId, cityId, bankBranchName, smsCode, ticket);
            } else {
                toLogin();
            }
        }
    }

    private void queryIsSetPayPassword() {
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            // On success the only effect is a toast saying a pay password is already set.
            PayAPI.getInstance().queryIsSetPayPassword(new ProgressSubscriber(queryIsSetPayPasswordNext, BankcardAuthActivity.this, "正在获取数据..."), userId, tokenId);
        } else {
            toLogin();
        }
    }

    private void showAlertDialog(String title, String message) {
        // Each call inflates a new layout and builds a new dialog, replacing the references to any
        // earlier one.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // Sets the same view again, this time with zero spacing around it.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before setDialogView runs, because its findViewById reaches the
        // inflated children only once the dialog content has been set up.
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
        // Only the confirm button is visible; MyOnClickListener dismisses the dialog when it is
        // pressed.
        mDialogCancelBtn.setVisibility(View.GONE);

        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
    }

    private void chooseBank() {
        // The list items and the cancel button share one listener. An item tap reports its index,
        // while the negative button reports a negative value, so cancelling leaves the bank label
        // unchanged.
        new AlertDialog.Builder(this)
                .setTitle("选择银行")
                .setItems(bankNameItems, new MyDialogOnClickListener())
                .setNegativeButton("取消", new MyDialogOnClickListener())
                .show();
    }

    private void chooseBankArea() {
        KeyBoardUtils.closeKeybord(mBankcardNumEdt, this);
        // A new picker layout and popup are built each time the area row is tapped.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_picker_two, null);
        mPopupCancelTxt = (TextView) contentView.findViewById(R.id.popup_cancel_txt);
        mPopupConfirmTxt = (TextView) contentView.findViewById(R.id.popup_confirm_txt);
        mPopupProPv = (PickerView) contentView.findViewById(R.id.choose_one_pv);
        mPopupCityPv = (PickerView) contentView.findViewById(R.id.choose_two_pv);

        // The province wheel gets the full list, and the city wheel gets only the cities of the
        // province the picker opens on.
        mPopupProPv.setData(provinceList);
        // Opens on currentProvince and its cities, so a reopened picker starts from the last
        // selected province.
        mPopupProPv.setSelected(provinceList.indexOf(currentProvince));
        mPopupCityPv.setData(cityDataMap.get(currentProvince));

        /**
         * 选择省份后刷新对应的市
         */
        mPopupProPv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // currentProvince changes as soon as the wheel moves, even if the popup is later
                // cancelled. The next opening therefore starts from the last province scrolled to.
                currentProvince = text;
                mPopupCityPv.setData(cityDataMap.get(currentProvince));
            }
        });
        /**
         * 隐藏选择地址的popup
         */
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
                // Only confirming writes the area labels and ids; cancelling leaves them as they
                // were.
                setBankArea();
            }
        });
        // The popup is created after its listeners are set, then shown full width at the bottom
        // centre of the screen.
        setPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 选择城市后点击确认将对应的名称及id换取到
     */
    private void setBankArea() {
        String province = mPopupProPv.getSelectText();
        String city = mPopupCityPv.getSelectText();

        mBankcardProTxt.setText(province);
        mBankcardCityTxt.setText(city);

        // The ids are looked up by name alone. A name missing from its map gives a null id, which
        // getSmsCode still sends.
        provinceId = mProvinceIdDatasMap.get(province);
        cityId = mCityIdDatasMap.get(city);

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setPopupWindow(View contentView, int width, int height) {
        // A focusable popup takes touches and the back key. With the transparent background and
        // outside touches enabled, a tap outside the popup dismisses it.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
    }

    private class MyDialogOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Indexes outside the array, such as the cancel button's negative value, are ignored.
            if (which >= 0 && which < bankNameItems.length) {
                mBankNameTxt.setText(bankNameItems[which]);
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    // The cancel button is hidden in setDialogView, so in practice only the
                    // confirm button reaches this listener.
                    mAlertDialog.dismiss();
                    break;
                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private void toBankInfo() {
        // Starts the card info screen and finishes this one through AppActivityManager, so going
        // back does not return to the form.
        Intent intent = new Intent(this, BankcardInfoActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(BankcardAuthActivity.this);
    }

    private void toLogin() {
        // Opens login and closes this form; any entered card data is dropped.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    /**
     * These five ids are the ones the binder wires to this method, and each is dispatched to its
     * handler by id.
     */
    @OnClick({R.id.back_btn, R.id.bank_area_layout, R.id.bank_name_txt, R.id.get_code_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_area_layout:
                chooseBankArea();
                break;
            case R.id.bank_name_txt:
                chooseBank();
                break;
            case R.id.get_code_btn:
                getSmsCode();
                break;
            case R.id.confirm_btn:
                bankcardBind();
                break;
            case R.id.back_btn:
                // Going back closes the form without confirmation and drops any ticket or entered
                // data.
                AppActivityManager.finishActivity(BankcardAuthActivity.this);
                break;
        }
    }
}
