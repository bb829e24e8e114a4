/*
 * Collects seven identity photos, three for the ID card and four for the student card, and uploads
 * them one at a time. onCreate binds the views, restores the chosen slot and its key, makes the
 * image directory and asks the server for the photos already on file. Tapping a slot sets
 * currentPhotoIndex and opens a dialog that tags itself with that slot's key; its take-photo
 * button has the camera write a file named by the key, and onActivityResult rewrites that file and
 * uploads it under the same key. Each photo found or uploaded sets one flag, and the complete
 * button closes the screen only when all seven flags are set.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.config.Config;
import com.example.flashwhite.dto.remote.IdentityPhoto;
import com.example.flashwhite.dto.remote.UpdatePhotoData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.ImageUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.io.File;

public class PhotoAuthActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.id_card_a_img)
    ImageView mIdCardAImg;
    @BindView(R.id.id_card_b_img)
    ImageView mIdCardBImg;
    @BindView(R.id.id_card_c_img)
    ImageView mIdCardCImg;
    @BindView(R.id.student_card_a_img)
    ImageView mStudentCardAImg;
    @BindView(R.id.student_card_b_img)
    ImageView mStudentCardBImg;
    @BindView(R.id.student_card_c_img)
    ImageView mStudentCardCImg;
    @BindView(R.id.student_card_d_img)
    ImageView mStudentCardDImg;
    @BindView(R.id.complete_btn)
    Button mCompleteBtn;
    @BindString(R.string.photo_auth)
    String headerTitle;
    /**
     * Each flag turns true once its slot has a photo on the server, from the first fetch or from a
     * successful upload. Nothing here sets a flag back to false, and complete() needs all seven.
     */
    private boolean isIdenIdCardA = false;
    private boolean isIdenIdCardB = false;
    private boolean isIdenIdCardC = false;
    private boolean isIdenStudCardA = false;
    private boolean isIdenStudCardB = false;
    private boolean isIdenStudCardC = false;
    private boolean isIdenStudCardD = false;
    /**
     * Ties the camera request to onActivityResult; a result with any other code falls through that
     * switch untouched.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private View mAlertDialogLayout;
    private AlertDialog mAlertDialog;
    /**
     * Selected slot, from 1 to 7: ID card A, B and C, then student card A, B, C and D. It picks
     * what the dialog shows and which flag and image a successful upload updates.
     */
    private int currentPhotoIndex = 1;
    private ImageView mDialogTipImg;
    private TextView mDialogTitleTxt;
    private TextView mDialogTipTxt;
    private Button mDialogTakePhotoBtn;
    private Button mDialogCancelBtn;
    private Bitmap currentBitmap;
    private String userId;
    private String tokenId;
    /**
     * Slot key of the photo being taken, copied from the dialog's tag. It outlives the dialog, so
     * a recreated screen can still name the file and the upload.
     */
    private String dialogImageTag;
    /**
     * Both listeners are created in setRequestNext and handed to a ProgressSubscriber by the
     * request methods.
     */
    private SubscriberOnNextListener getIdentityPhotosNext;
    private SubscriberOnNextListener updatePhotoNext;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the dialog open and uploads nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // The tag is the slot key set in setDialogView. It names both the file the camera
                // wrote and the photo type sent with the upload. A screen made again while the
                // camera was open has no dialog, and takes the key kept in onSaveInstanceState.
                if (mDialogTipImg != null) {
                    dialogImageTag = (String) mDialogTipImg.getTag();
                }
                // The path must match the one given to the camera in MyOnClickListener, or the
                // file read here is not the photo just taken; for slot 5 both sides give
                // FILE_IMAGE_PATH/student_card_b.jpg.
                File photoFile = new File(Config.FILE_IMAGE_PATH + "/" + dialogImageTag + ".jpg");
                // The bitmap read from that path is handed back to saveBitmap with the same file,
                // and only then is the file passed to updatePhoto.
                currentBitmap = ImageUtils.getSmallBitmap(Uri.fromFile(photoFile).getPath());
                ImageUtils.saveBitmap(currentBitmap, photoFile);
                // After recreation there may be no dialog, so the dismiss is guarded.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                updatePhoto(photoFile, dialogImageTag);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_auth);
        ButterKnife.bind(this);
        // ButterKnife.bind has already filled headerTitle from the string resource, so it can be
        // shown here.
        mHeaderTitleTxt.setText(headerTitle);
        // Restored before any click or result arrives, so a camera result delivered to the new
        // instance updates the slot chosen on the old one.
        if (savedInstanceState != null) {
            currentPhotoIndex = savedInstanceState.getInt("currentPhotoIndex", 1);
            dialogImageTag = savedInstanceState.getString("dialogImageTag");
        }
        init();
        // The listeners must exist before getIdentityPhotos, which hands getIdentityPhotosNext to the
        // request.
        setRequestNext();
        getIdentityPhotos();
    }

    /**
     * Keeps the slot whose photo the camera is taking, for a screen made again before it returns.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPhotoIndex", currentPhotoIndex);
        // While a dialog exists, its tag is the current key. Otherwise the restored key is saved
        // again, so it survives a second recreation as well.
        outState.putString("dialogImageTag", mDialogTipImg != null ? (String) mDialogTipImg.getTag() : dialogImageTag);
    }

    /**
     * 创建文件路径
     */
    private void init() {
        // The directory must exist before the camera is told to write into it; mkdirs also creates
        // any missing parent directories.
        File file = new File(Config.FILE_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 添加订阅
     */
    private void setRequestNext() {
        /**
         * 获取用户所有验证照片
         */
        getIdentityPhotosNext = new SubscriberOnNextListener<IdentityPhoto>() {
            @Override
            public void onNext(IdentityPhoto identityPhoto) {
                setIdentityPhoto(identityPhoto);
            }
        };

        /***
         * 更新照片数据后执行
         */
        updatePhotoNext = new SubscriberOnNextListener<UpdatePhotoData>() {
            @Override
            public void onNext(UpdatePhotoData updatePhotoData) {
                String url = updatePhotoData.getFileUrl();
                // The slot comes from currentPhotoIndex as it stands when the reply arrives; the
                // reply itself supplies only the URL. A value outside 1 to 7 changes nothing.
                switch (currentPhotoIndex) {
                    case 1:
                        // For example, index 1 marks ID card A as done and shows the server's copy
                        // of it in mIdCardAImg.
                        isIdenIdCardA = true;
                        loadImage(PhotoAuthActivity.this, url, mIdCardAImg);
                        break;
                    case 2:
                        isIdenIdCardB = true;
                        loadImage(PhotoAuthActivity.this, url, mIdCardBImg);
                        break;
                    case 3:
                        isIdenIdCardC = true;
                        loadImage(PhotoAuthActivity.this, url, mIdCardCImg);
                        break;
                    case 4:
                        isIdenStudCardA = true;
                        loadImage(PhotoAuthActivity.this, url, mStudentCardAImg);
                        break;
                    case 5:
                        isIdenStudCardB = true;
                        loadImage(PhotoAuthActivity.this, url, mStudentCardBImg);
                        break;
                    case 6:
                        isIdenStudCardC = true;
                        loadImage(PhotoAuthActivity.this, url, mStudentCardCImg);
                        break;
                    case 7:
                        isIdenStudCardD = true;
                        loadImage(PhotoAuthActivity.this, url, mStudentCardDImg);
                        break;
                }
            }
        };
    }

    /***
     * 获取用户信息
     */
    private void getIdentityPhotos() {
        // Both values come from shared preferences with an empty default. If either is empty, no
        // request is made and toLogin opens the login screen and closes this one.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getIdentityPhotos(
                    new ProgressSubscriber<IdentityPhoto>(getIdentityPhotosNext, this, "正在获取验证信息..."),
                    userId, tokenId);
        } else {
            //跳转登录页面
            toLogin();
        }
    }

    /**
     * 设置各验证信息照片
     */
    private void setIdentityPhoto(IdentityPhoto identityPhoto) {
        // A null or empty URL leaves that slot's flag as it was, so a partial record marks only
        // the slots that have a photo.
        if (!TextUtils.isEmpty(identityPhoto.getIdCardA())) {
            loadImage(this, identityPhoto.getIdCardA(), mIdCardAImg);
            isIdenIdCardA = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getIdCardB())) {
            loadImage(this, identityPhoto.getIdCardB(), mIdCardBImg);
            isIdenIdCardB = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getIdCardC())) {
            loadImage(this, identityPhoto.getIdCardC(), mIdCardCImg);
            isIdenIdCardC = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getStudentCardA())) {
            loadImage(this, identityPhoto.getStudentCardA(), mStudentCardAImg);
            isIdenStudCardA = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getStudentCardB())) {
            loadImage(this, identityPhoto.getStudentCardB(), mStudentCardBImg);
            isIdenStudCardB = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getStudentCardC())) {
            loadImage(this, identityPhoto.getStudentCardC(), mStudentCardCImg);
            isIdenStudCardC = true;
        }
        if (!TextUtils.isEmpty(identityPhoto.getStudentCardD())) {
            loadImage(this, identityPhoto.getStudentCardD(), mStudentCardDImg);
            isIdenStudCardD = true;
        }
    }

    /**
     * 更新照片
     */
    private void updatePhoto(File file, String imgTag) {
        // Credentials are read again for each upload instead of reusing those from
        // getIdentityPhotos, so an empty value at upload time also leads to the login screen.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            // imgTag is the slot key, for example id_card_a, and is sent along with the file. The
            // reply handler picks its slot from currentPhotoIndex, not from this tag.
            UserAPI.getInstance().updatePhoto(new ProgressSubscriber<UpdatePhotoData>(updatePhotoNext, this, "正在更新照片..."),
                    userId, tokenId, imgTag, file);
        } else {
            toLogin();
        }
    }

    /**
     * 完成照片收集，然后返回
     */
    private void complete() {
        // All seven flags must be true. With any one missing, a toast asks for the rest and the
        // screen stays open.
        if (isIdenIdCardA && isIdenIdCardB && isIdenIdCardC &&
                isIdenStudCardA && isIdenStudCardB && isIdenStudCardC && isIdenStudCardD) {
            T.showShort(this, "照片已更新成功");
            AppActivityManager.finishActivity(this);
        } else {
            T.showShort(this, "有照片没有完善或修改，请完善或修改照片！");
        }
    }

    /**
     * 使用Glide加载图片
     */
    private void loadImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the slot's ImageView, and the loading drawable shows until the image is
        // ready.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_auth_photo_loading)
                .into(imageView);
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        // The login screen is started before this one is finished, so the user lands on it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    /**
     * 显示照片上传对话框
     */
    private void showAlertDialog() {
        // Each tap builds a fresh layout and dialog, and the dialog fields then point at the
        // newest one.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_upload_photo, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // This call sets the same layout again, with zero spacing on all four sides.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        // setDialogView runs after show() because the dialog installs its content when shown, and
        // its findViewById finds the layout's views only then.
        setDialogView();
    }

    /**
     * 设置对话框内容
     */
    private void setDialogView() {
        mDialogTipImg = (ImageView) mAlertDialog.findViewById(R.id.dialog_tip_img);
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogTipTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_tip_txt);
        mDialogTakePhotoBtn = (Button) mAlertDialog.findViewById(R.id.dialog_take_photo_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);
        // Both buttons get an instance of the same listener class, which tells them apart by id.
        mDialogTakePhotoBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
        // The tag set in each case is the slot key used later for the photo's file name and for
        // the upload. The cases follow the same order as the indices set in onClick.
        switch (currentPhotoIndex) {
            case 1:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_idcard_a);
                mDialogTipImg.setTag("id_card_a");
                mDialogTitleTxt.setText(R.string.title_idcard_a);
                mDialogTipTxt.setText(R.string.tip_idcard_a);
                break;
            case 2:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_idcard_b);
                mDialogTipImg.setTag("id_card_b");
                mDialogTitleTxt.setText(R.string.title_idcard_b);
                mDialogTipTxt.setText(R.string.tip_idcard_b);
                break;
            case 3:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_idcard_c);
                mDialogTipImg.setTag("id_card_c");
                mDialogTitleTxt.setText(R.string.title_idcard_c);
                mDialogTipTxt.setText(R.string.tip_idcard_c);
                break;
            case 4:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_stud_card_a);
                mDialogTipImg.setTag("student_card_a");
                mDialogTitleTxt.setText(R.string.title_stud_card_a);
                mDialogTipTxt.setText(R.string.tip_stud_card_a);
                break;
            case 5:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_stud_card_b);
                mDialogTipImg.setTag("student_card_b");
                mDialogTitleTxt.setText(R.string.title_stud_card_b);
                mDialogTipTxt.setText(R.string.tip_stud_card_b);
                break;
            case 6:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_stud_card_c);
                mDialogTipImg.setTag("student_card_c");
                mDialogTitleTxt.setText(R.string.title_stud_card_c);
                mDialogTipTxt.setText(R.string.tip_stud_card_c);
                break;
            case 7:
                mDialogTipImg.setImageResource(R.drawable.ic_auth_photo_stud_card_d);
                mDialogTipImg.setTag("student_card_d");
                mDialogTitleTxt.setText(R.string.title_stud_card_d);
                mDialogTipTxt.setText(R.string.tip_stud_card_d);
                break;
        }
    }

    @OnClick({R.id.id_card_a_img, R.id.id_card_b_img, R.id.id_card_c_img,
            R.id.student_card_a_img, R.id.student_card_b_img, R.id.student_card_c_img, R.id.student_card_d_img,
            R.id.complete_btn, R.id.back_btn})
    public void onClick(View view) {
        // Slot taps set currentPhotoIndex before calling showAlertDialog, because setDialogView
        // reads it to fill the dialog.
        switch (view.getId()) {
            case R.id.id_card_a_img:
                currentPhotoIndex = 1;
                showAlertDialog();
                break;
            case R.id.id_card_b_img:
                currentPhotoIndex = 2;
                showAlertDialog();
                break;
            case R.id.id_card_c_img:
                currentPhotoIndex = 3;
                showAlertDialog();
                break;
            case R.id.student_card_a_img:
                currentPhotoIndex = 4;
                showAlertDialog();
                break;
            case R.id.student_card_b_img:
                currentPhotoIndex = 5;
                showAlertDialog();
                break;
            case R.id.student_card_c_img:
                currentPhotoIndex = 6;
                showAlertDialog();
                break;
            case R.id.student_card_d_img:
                currentPhotoIndex = 7;
                showAlertDialog();
                break;
            case R.id.complete_btn:
                complete();
                break;
            case R.id.back_btn:
                // Back closes the screen without looking at the flags.
                AppActivityManager.finishActivity(this);
                break;
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_take_photo_btn:
                    // The camera writes to FILE_IMAGE_PATH/<tag>.jpg, the same path
                    // onActivityResult reads. The dialog stays open until the result comes back.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //将保存图片的路径作为参数传递给 intent，拍摄后照片将会自动保存到制定位置
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                            new File(Config.FILE_IMAGE_PATH + "/" + mDialogTipImg.getTag() + ".jpg")));
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                    break;
                case R.id.dialog_cancel_btn:
                    // Cancel only dismisses the dialog; currentPhotoIndex keeps the tapped slot.
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }
}
