// Stand-in for the Youtu ID-card OCR service (no served package reads ID cards). It answers in the
// service's JSON shape: errorcode 0, the picture it was given as base64 JPEG, and for the front
// (card type 0) the card fields from stubs/idcard.properties.
package com.example.flashwhite.common.sign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class Youtu {
    public Youtu(String appId, String secretId, String secretKey, String host) {
    }

    public JSONObject IdcardOcr(Bitmap bitmap, int cardType) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        JSONObject response = new JSONObject();
        response.put("errorcode", 0);
        if (cardType == 0) {
            Properties card = new Properties();
            try (InputStreamReader reader = new InputStreamReader(
                    Youtu.class.getResourceAsStream("/idcard.properties"), "UTF-8")) {
                card.load(reader);
            }
            for (String key : card.stringPropertyNames()) {
                response.put(key, card.getProperty(key));
            }
            response.put("frontimage", image);
        } else {
            response.put("backimage", image);
        }
        return response;
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
