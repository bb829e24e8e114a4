/*
 * Three parallel view arrays, indexed 0 to 2, each hold one contact row. onCreate binds them from
 * an id table and, when a session is stored, loads the saved contacts into the rows. Each mobile's
 * place comes from MobileLocationDao, which looks up the number's first seven digits in the local
 * database. save checks the rows in order, refreshes the place texts and sends all rows as
 * parallel arrays; success closes the screen.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.database.DatabaseHelper;
import com.example.flashwhite.database.dao.MobileLocationDao;
import com.example.flashwhite.dto.local.MobileLocation;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.UserContact;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * 联系人认证: three contacts (name, relation, mobile), each mobile's place from the bundled
 * mobile-number data.
 */
public class ContactsAuthActivity extends BaseActivity {
    /**
     * Index i in each of the four arrays belongs to the same contact row.
     */
    private final EditText[] mNameEdts = new EditText[3];
    private final EditText[] mRelationEdts = new EditText[3];
    private final EditText[] mMobileEdts = new EditText[3];
    private final TextView[] mLocationTxts = new TextView[3];
    private DatabaseHelper mDatabaseHelper;
    private String userId;
    private String tokenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_auth);
        ((TextView) findViewById(R.id.header_title_txt)).setText("联系人认证");
        // Each inner row lists the name, relation, mobile and place views, in the order the loop
        // reads them.
        int[][] ids = {
                {R.id.contact_name_1_edt, R.id.contact_relation_1_edt, R.id.contact_mobile_1_edt, R.id.contact_location_1_txt},
                {R.id.contact_name_2_edt, R.id.contact_relation_2_edt, R.id.contact_mobile_2_edt, R.id.contact_location_2_txt},
                {R.id.contact_name_3_edt, R.id.contact_relation_3_edt, R.id.contact_mobile_3_edt, R.id.contact_location_3_txt}};
        for (int i = 0; i < 3; i++) {
            mNameEdts[i] = (EditText) findViewById(ids[i][0]);
            mRelationEdts[i] = (EditText) findViewById(ids[i][1]);
            mMobileEdts[i] = (EditText) findViewById(ids[i][2]);
            mLocationTxts[i] = (TextView) findViewById(ids[i][3]);
        }
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.finishActivity(ContactsAuthActivity.this);
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // This helper is kept for every place lookup, both when contacts load and when they are
        // saved.
        mDatabaseHelper = new DatabaseHelper(this);
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        // Without a session the login screen opens, but this screen stays open with empty rows.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            UserAPI.getInstance().getUserContact(new ProgressSubscriber<>(new SubscriberOnNextListener<UserContact>() {
                @Override
                public void onNext(UserContact data) {
                    if (data != null) {
                        setContact(0, data.getContact1());
                        setContact(1, data.getContact2());
                        setContact(2, data.getContact3());
                    }
                }
            }, this, "正在获取联系人..."), userId, tokenId);
        }
    }

    private void setContact(int i, UserContact.SingleContact contact) {
        // A null contact leaves its row untouched, so partly saved data fills only the rows it
        // has.
        if (contact != null) {
            mNameEdts[i].setText(contact.getName());
            mRelationEdts[i].setText(contact.getRelation());
            mMobileEdts[i].setText(contact.getMobile());
            mLocationTxts[i].setText(getLocation(contact.getMobile()));
        }
    }

    /**
     * The place and carrier of the mobile's first seven digits, or "" when the data has none.
     */
    private String getLocation(String mobile) {
        // A number shorter than seven characters cannot form the prefix key, so it gets no place.
        // For 13800138000 the key is 1380013.
        if (mobile == null || mobile.length() < 7) {
            return "";
        }
        MobileLocation location = MobileLocationDao.getInstance().getLocation(mDatabaseHelper, mobile.substring(0, 7));
        // The place and the carrier are joined with a single space.
        return location == null ? "" : location.getLocation() + " " + location.getServiceProvider();
    }

    private void save() {
        String[] names = new String[3];
        String[] relations = new String[3];
        String[] mobiles = new String[3];
        String[] locations = new String[3];
        // Rows are checked from top to bottom. The first invalid field gets the error and the save
        // stops, so later rows are not checked yet.
        for (int i = 0; i < 3; i++) {
            names[i] = mNameEdts[i].getText().toString().trim();
            relations[i] = mRelationEdts[i].getText().toString().trim();
            mobiles[i] = mMobileEdts[i].getText().toString().trim();
            if (TextUtils.isEmpty(names[i])) {
                mNameEdts[i].setError("请输入联系人姓名");
                return;
            } else if (TextUtils.isEmpty(relations[i])) {
                mRelationEdts[i].setError("请输入与联系人的关系");
                return;
            } else if (!DataCheckUtils.isMobile(mobiles[i])) {
                mMobileEdts[i].setError(getString(R.string.input_mobile_illegal));
                return;
            }
            // Places are recomputed from the typed numbers, not taken from what the screen showed,
            // so edits made since loading are reflected.
            locations[i] = getLocation(mobiles[i]);
            mLocationTxts[i].setText(locations[i]);
        }
        // Each array reaches the request with three entries, in row order.
        UserAPI.getInstance().updateUserContact(new ProgressSubscriber<>(new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(ContactsAuthActivity.this, "联系人信息已保存");
                // The screen closes only after the server accepts the contacts.
                AppActivityManager.finishActivity(ContactsAuthActivity.this);
            }
        }, this, "正在保存联系人..."), userId, tokenId, names, relations, mobiles, locations, names);
    }

    /**
     * This opens login on top and does not finish this screen.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
