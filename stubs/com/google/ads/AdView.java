// Stand-in for the ad SDK's AdView: a plain grey view of the ad's size that loads nothing from any network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Unlike the SDK's, requests no ad.
     */
    public void loadAd(AdRequest request) {
    }
}
