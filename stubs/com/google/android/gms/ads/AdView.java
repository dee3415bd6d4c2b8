// Stand-in for Google's ads SDK banner (an ad service, not rebuilt here): a plain view that takes
// the banner's place in the layout. No ad network is reached, so loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
