/*
 * The screen reads the mobile, user name and user id from SPUtils; the id gives the avatar file
 * path. Tapping the avatar opens the system picker. The chosen image is decoded, written over the
 * avatar file and shown again. It is then uploaded when a session exists; otherwise the login
 * screen opens. Glide always loads the avatar from that file, so the file alone decides the
 * picture shown.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.config.Config;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.view.glide.GlideCircleTransform;
import com.example.flashwhite.utils.ImageUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 账户信息: the account, the avatar (a picked picture is saved to
 * Config.FILE_IMAGE_PATH/<user_id>avatar.jpg and uploaded) and the way to change the password.
 */
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final int PICK_AVATAR_REQUEST_CODE = 200;

    private ImageView mAvatarImg;
    private File avatarFile;
    private SubscriberOnNextListener<NullData> updateAvatarNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ((TextView) findViewById(R.id.header_title_txt)).setText("账户信息");
        ((TextView) findViewById(R.id.account_txt)).setText((String) SPUtils.get(this, null, "mobile", ""));
        ((TextView) findViewById(R.id.name_txt)).setText((String) SPUtils.get(this, null, "user_name", ""));
        mAvatarImg = (ImageView) findViewById(R.id.avatar_img);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.modify_password_txt).setOnClickListener(this);
        mAvatarImg.setOnClickListener(this);
        // The user id prefixes the file name, so each account keeps its own avatar file in the
        // shared directory.
        avatarFile = new File(Config.FILE_IMAGE_PATH + "/" + SPUtils.get(this, null, "user_id", "") + "avatar.jpg");
        // This listener is built once and reused for every upload, and it handles only the success
        // path.
        updateAvatarNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(AccountInfoActivity.this, "头像已更新");
            }
        };
        showAvatar();
    }

    private void showAvatar() {
        // The memory cache is skipped because the same file path is rewritten after a pick, and a
        // memory-cached copy would otherwise show the old picture. The default avatar covers both
        // loading and a missing file.
        Glide.with(this).load(avatarFile)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(mAvatarImg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.modify_password_txt:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.avatar_img:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                // The request code lets onActivityResult ignore results meant for other requests.
                startActivityForResult(pick, PICK_AVATAR_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent ends here without touching
        // the file.
        if (requestCode != PICK_AVATAR_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap;
        // try-with-resources closes the stream, and both a read error and an image that cannot be
        // decoded end as a null bitmap.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            T.showShort(this, "无法读取所选图片");
            return;
        }
        // The file is overwritten before the upload, so the new picture shows locally even if the
        // upload fails or no session exists.
        ImageUtils.saveBitmap(bitmap, avatarFile);
        showAvatar();
        String userId = (String) SPUtils.get(this, null, "user_id", "");
        String tokenId = (String) SPUtils.get(this, null, "token_id", "");
        // Without a session the picture stays saved locally, and only the login screen opens.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            UserAPI.getInstance().updateAvatar(new ProgressSubscriber<>(updateAvatarNext, this, "正在上传头像..."),
                    userId, tokenId, avatarFile);
        }
    }
}
