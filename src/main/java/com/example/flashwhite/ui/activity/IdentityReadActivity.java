/*
 * Lets the user photograph the front and back of an identity card, reads each photo with Youtu
 * OCR, and submits the result before returning to the calling screen. Tapping a card image starts
 * the camera with a fixed output file. onActivityResult then passes that file to Crop, shrinks the
 * cropped file and hands it to sendImage, which runs the OCR on a worker thread and posts the JSON
 * text to mHandler, so that readData updates the views on the main thread. currentIndex, set when
 * the image is tapped, selects front or back along this whole chain. nextStep submits name, gender
 * and id number; only after that succeeds are both card images uploaded, and the activity finishes
 * with RESULT_OK once both uploads report success.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.common.sign.Youtu;
import com.example.flashwhite.config.Config;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.OCRResponseData;
import com.example.flashwhite.dto.remote.UpdatePhotoData;
import com.example.flashwhite.dto.remote.UserInfo;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.ImageUtils;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.json.JSONObject;

public class IdentityReadActivity extends BaseActivity {
    private static final String TAG = "IdentityReadActivity";
    /**
     * The message what code that mHandler uses to recognise an OCR result, whether it succeeded or
     * failed.
     */
    private static final  int RESPONSE_HANDLER =  10;
    private static final int CAP_REQUEST_CODE = 1;
    private static final int ZOOM_REQUEST_CODE = 4;
    /**
     * The camera writes to the plain paths and Crop writes to the _out paths. The plain front and
     * back paths are reused later to save the OCR-returned bitmaps before upload.
     */
    private static final String BACK_IMAGE_PATH = Config.FILE_IMAGE_PATH + "/back_idcard.jpg";
    private static final String FRONT_IMAGE_PATH = Config.FILE_IMAGE_PATH + "/front_idcard.jpg";
    private static final String FRONT_IMAGE_OUT_PATH = Config.FILE_IMAGE_PATH + "/front_idcard_out.jpg";
    private static final String BACK_IMAGE_OUT_PATH = Config.FILE_IMAGE_PATH + "/back_idcard_out.jpg";
    /**
     * Each flag is set by its own upload's success callback. Whichever upload finishes second
     * calls toIdentityAuth, so the order in which they complete does not matter.
     */
    private boolean isIdenIdCardB = false;
    private boolean isIdenIdCardC = false;
    /**
     * 0 means front and 1 means back. The same value is passed to youtu.IdcardOcr as the side
     * index.
     */
    private int currentIndex = 0;
    private Youtu youtu;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.read_front_idcard_img)
    ImageView mReadFrontIdcardImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.edit_name_img)
    ImageView mEditNameImg;
    @BindView(R.id.idcard_txt)
    TextView mIdcardTxt;
    @BindView(R.id.read_back_idcard_img)
    ImageView mReadBackIdcardImg;
    @BindView(R.id.next_step_btn)
    Button mNextStepBtn;
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt;
    private EditText mDialogInfoEdt;
    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;
    private String realName;
    private String idNumber;
    /**
     * readData sets 1 when the OCR sex equals "男" and 0 for any other value, including null.
     */
    private int gender = 1;
    private Bitmap backBitmap;
    private Bitmap frontBitmap;
    private String userId;
    private String tokenId;
    private SubscriberOnNextWithErrorListener updatePhotoBNext;
    private SubscriberOnNextWithErrorListener updatePhotoCNext;
    private SubscriberOnNextListener updateUserInfoOnNext;
    private int currentPhotoIndex = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED goes on, so a request is cancelled only by that
        // exact code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case CAP_REQUEST_CODE:// 如果是照相
                    if (currentIndex == 0) {
                        // withAspect(100, 154) keeps the crop at a width-to-height ratio of about
                        // 0.65. The input is the raw camera file and the output is the matching
                        // _out file.
                        Crop.of(Uri.fromFile(new File(FRONT_IMAGE_PATH)), Uri.fromFile(new File(FRONT_IMAGE_OUT_PATH))).withAspect(100, 154).start(this);
                    } else {
                        Crop.of(Uri.fromFile(new File(BACK_IMAGE_PATH)), Uri.fromFile(new File(BACK_IMAGE_OUT_PATH))).withAspect(100, 154).start(this);
                    }
                    break;
                // Reached when Crop returns. The cropped file for the current side is read back at
                // reduced size, and currentIndex is passed on as the OCR side index.
                case Crop.REQUEST_CROP:
                    if (currentIndex == 0) {
                        File file = new File(FRONT_IMAGE_OUT_PATH);
                        Bitmap bitmap = ImageUtils.getSmallBitmap(Uri.fromFile(file).getPath());
                        sendImage(bitmap,0);
                    } else {
                        File file = new File(BACK_IMAGE_OUT_PATH);
                        Bitmap bitmap = ImageUtils.getSmallBitmap( Uri.fromFile(file).getPath());
                        sendImage(bitmap,1);
                    }
                    break;
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_read);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("身份信息读取");
        // One client is created per activity. sendImage uses it from a worker thread.
        youtu = new Youtu("YOUR_APP_ID","YOUR_SECRET_ID","YOUR_SECRET_KEY","http://api.youtu.qq.com/youtu/");
        setRequestNext();
        // The image directory must exist before the camera or Crop write any of the path constants
        // into it.
        File file = new File(Config.FILE_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void setRequestNext() {
        // Runs after the identity data has been accepted. Both OCR bitmaps are written to disk and
        // both uploads start at once, without waiting for each other; each upload reports to its
        // own listener.
        updateUserInfoOnNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                // Stores the submitted real name locally under "user_name".
                SPUtils.put(IdentityReadActivity.this, null, "user_name", realName);
                ImageUtils.saveBitmap(frontBitmap, new File(FRONT_IMAGE_PATH));
                currentPhotoIndex = 2;
                updatePhoto(new File(FRONT_IMAGE_PATH), "id_card_b", updatePhotoBNext);
                ImageUtils.saveBitmap(backBitmap, new File(BACK_IMAGE_PATH));
                currentPhotoIndex = 3;
                updatePhoto(new File(BACK_IMAGE_PATH), "id_card_c", updatePhotoCNext);
            }
        };

        updatePhotoBNext = new SubscriberOnNextWithErrorListener<UpdatePhotoData>() {
            @Override
            public void onNext(UpdatePhotoData data) {
                isIdenIdCardB =  true;
                if(isIdenIdCardC) {
                    toIdentityAuth();
                }
            }

            @Override
            public void onError(String error) {
                // On failure the image goes back to its placeholder and isIdenIdCardB stays false,
                // so toIdentityAuth is not reached from this upload.
                T.showShort(IdentityReadActivity.this, "上传失败，请重试！");
                mReadFrontIdcardImg.setImageResource(R.drawable.ic_idcard_front);
            }
        };

        updatePhotoCNext = new SubscriberOnNextWithErrorListener<UpdatePhotoData>() {
            @Override
            public void onNext(UpdatePhotoData data) {
                isIdenIdCardC =  true;
                if(isIdenIdCardB) {
                    toIdentityAuth();
                }
            }

            @Override
            public void onError(String error) {
                // Same handling for the back image: the placeholder returns and isIdenIdCardC
                // stays false.
                T.showShort(IdentityReadActivity.this, "上传失败，请重试！");
                mReadBackIdcardImg.setImageResource(R.drawable.ic_idcard_back);
            }
        };
    }

    private void sendImage(final Bitmap bitmap, final int index){
        // A null bitmap is ignored, so no progress dialog is shown and no OCR runs.
        if(bitmap != null ) {
            showProgress("正在识别身份证件...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The OCR network call runs off the main thread. Only the response text
                        // crosses back through mHandler, because the views may only be touched on
                        // the main thread.
                        JSONObject response = youtu.IdcardOcr(bitmap,index);
                        Message msg = new Message();
                        msg.what =  RESPONSE_HANDLER;
                        msg.obj =  response.toString();
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An empty answer ends the wait and shows the read as failed.
                        mHandler.sendMessage(mHandler.obtainMessage(RESPONSE_HANDLER, ""));
                    }
                }
            }).start();
        }
    }

    private  void  updatePhoto(File file, String tag, SubscriberOnNextWithErrorListener subscriber) {
        // The credentials are read again on every call. If either one is empty, the user is sent
        // to login and this activity finishes.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().updatePhoto(new ProgressSubscriberWithError<>(subscriber, this, "正在上传照片..."), userId, tokenId, tag, file);
        } else {
            toLogin();
        }
    }

    private  void  nextStep() {
        // All four values are required. frontBitmap and backBitmap are set only by a successful
        // OCR in readData, so both sides must have been read.
        if( TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber) || frontBitmap == null || backBitmap == null) {
            T.showShort(IdentityReadActivity.this, "请先读取身份证信息！");
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setRealName(realName);
        // Gender is sent as text, for example 1 becomes "1".
        userInfo.setGender("" + gender);
        userInfo.setIdNumber(idNumber);
        userId = (String) SPUtils.get(this,null,"user_id","");
        tokenId = (String) SPUtils.get(this,null,"token_id","");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().updateUserIdNumber(new ProgressSubscriber<>(updateUserInfoOnNext,this,"正在提交身份信息..."), userId,tokenId,userInfo);
        } else {
            toLogin();
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Builds a system crop request whose output file follows currentIndex, just as the Crop
        // path does, and starts it with ZOOM_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1.544);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 154.4);
        intent.putExtra("return-data", false);
        if(currentIndex == 0) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FRONT_IMAGE_OUT_PATH)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(BACK_IMAGE_OUT_PATH)));
        }
        startActivityForResult(intent, ZOOM_REQUEST_CODE);
    }

    private  void readData(String data) {
        // An empty string is what the OCR thread sends on an exception, so that case shows the
        // failure toast.
        if(TextUtils.isEmpty(data)) {
            T.showShort(IdentityReadActivity.this,"身份证读取失败，请重试！");
            return;
        }
        L.e(TAG, "data = " + data);
        Gson gson = new Gson();
        OCRResponseData ocrData = gson.fromJson(data,OCRResponseData.class);
        L.e(TAG,"读取身份证信息:" + ocrData.toString());
        // An error code of 0 is the only value treated as a successful read; any other value shows
        // the failure toast and leaves the earlier data in place.
        if( ocrData.getErrorCode() == 0) {
            if(currentIndex == 0) {
                L.e(TAG,"身份证正面信息");
                // Only the front side supplies the name, id number and sex. The back side supplies
                // only its image.
                realName = ocrData.getName();
                idNumber = ocrData.getId();
                String genderStr = ocrData.getSex();
                if("男".equals(genderStr)) {
                    gender = 1;
                } else {
                    gender = 0;
                }
                // The image decoded from the OCR response, not the camera file, is the one shown
                // here and later saved and uploaded.
                frontBitmap = Youtu.base64ToBitmap(ocrData.getFrontImage());
                mNameTxt.setText(realName);
                mIdcardTxt.setText(idNumber);
                mReadFrontIdcardImg.setImageBitmap(frontBitmap);
            } else {
                backBitmap = Youtu.base64ToBitmap(ocrData.getBackImage());
                mReadBackIdcardImg.setImageBitmap(backBitmap);
            }
        } else {
            T.showShort(IdentityReadActivity.this,"身份证读取失败，请重试！");
        }
    }

    @OnClick({R.id.back_btn, R.id.read_front_idcard_img, R.id.edit_name_img, R.id.read_back_idcard_img, R.id.next_step_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.read_front_idcard_img:
                // currentIndex must be set before the camera starts, because the later result
                // callbacks rely on it to pick the file and the OCR side.
                currentIndex = 0;
                Intent intentFrontCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentFrontCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FRONT_IMAGE_PATH)));
                startActivityForResult(intentFrontCapture, CAP_REQUEST_CODE);
                break;
            case R.id.edit_name_img:
                // Editing requires a name from OCR first, which also guarantees that
                // setDialogView's realName.length() has a non-null name to read.
                if(TextUtils.isEmpty(realName)) {
                    T.showShort(this,"请先扫描身份证件");
                } else {
                    showAlertDialog("编辑姓名");
                }
                break;
            case R.id.read_back_idcard_img:
                currentIndex = 1;
                Intent intentBackCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentBackCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(BACK_IMAGE_PATH)));
                startActivityForResult(intentBackCapture, CAP_REQUEST_CODE);
                break;
            case R.id.next_step_btn:
                nextStep();
                break;
        }
    }

    private void showAlertDialog(String title) {
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_edit_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // The second setView, with zero spacing on all sides, replaces the view set on the line
        // above.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        setDialogView(title);
    }

    private void setDialogView(String title) {
        // The dialog's child views are looked up after show(), which is why showAlertDialog calls
        // this only after showing the dialog.
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogInfoEdt = (EditText) mAlertDialog.findViewById(R.id.dialog_info_edt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);
        mDialogTitleTxt.setText(title);
        mDialogInfoEdt.setText(realName);
        // Places the cursor at the end of the current name.
        mDialogInfoEdt.setSelection(realName.length());
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    String name = mDialogInfoEdt.getText().toString();
                    // Empty input keeps the dialog open with an error. An accepted name replaces
                    // the OCR name and is what nextStep submits.
                    if (TextUtils.isEmpty(name)){
                        mDialogInfoEdt.setError("真实姓名不能为空");
                        return;
                    }
                    realName = name;
                    mNameTxt.setText(realName);
                    mAlertDialog.dismiss();
                    break;
                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }

    private void showProgress(String msg) {
        // Any visible progress dialog is closed first, so only one is shown at a time.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(this,null, msg);
    }

    private void  dismissProgress() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private  void toIdentityAuth() {
        Intent intent = new Intent(this,IdentityAuthActivity.class);
        intent.putExtra("name",realName);
        intent.putExtra("gender",gender);
        intent.putExtra("id_number",idNumber);
        // The name, gender and id_number extras go back to the caller through setResult before the
        // activity finishes.
        setResult(RESULT_OK,intent);
        AppActivityManager.finishActivity(this);
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    /**
     * The handler is created during construction on the main thread, so handleMessage runs there.
     * It passes the text to readData and then closes the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESPONSE_HANDLER:
                    // msg.obj is always a String here: either the response JSON or an empty string
                    // from sendImage.
                    String response =  msg.obj.toString();
                    L.e(TAG, response);
                    readData(response);
                    dismissProgress();
                    break;
            }
        }
    };
}
