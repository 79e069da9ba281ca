package com.talsano.eaduan;

import android.widget.ImageButton;

import com.a.a.a.u;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

// sends the rating of a finished complaint to the portal
class HttpClientHelper {

    void rate(EditAduan editAduan, ImageButton chosen, String rating) {
        u params = new u();
        params.b("secret_key", "YOUR_API_KEY");
        params.b("regid2", new LoginPrefs(editAduan).regId);
        params.b("id_aduan", editAduan.aduanId);
        params.b("adu_rating", rating);

        AduanApi.postMtrRequest("rating", editAduan, params, new RatingResponseHandler(editAduan, chosen));
    }
}
