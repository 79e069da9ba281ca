/*
 * Posts a "rating" request with the key, the stored login id, the complaint id and the rating
 * string, and hands the chosen button to RatingResponseHandler for the reply.
 */
package com.talsano.eaduan;

import android.widget.ImageButton;

import com.loopj.android.http.RequestParams;
import com.talsano.eaduan.data.AduanApi;
import com.talsano.eaduan.data.LoginPrefs;

// sends the rating of a finished complaint to the portal
class RatingHelper {

    void rate(EditAduan editAduan, ImageButton chosen, String rating) {
        RequestParams params = new RequestParams();
        params.put("secret_key", "YOUR_API_KEY");
        params.put("regid2", new LoginPrefs(editAduan).regId);
        // aduanId must already be set on EditAduan when any rating button is tapped.
        params.put("id_aduan", editAduan.aduanId);
        params.put("adu_rating", rating);

        AduanApi.postMtrRequest("rating", editAduan, params, new RatingResponseHandler(editAduan, chosen));
    }
}
