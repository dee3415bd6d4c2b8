// Stand-in for Google's ads SDK listener (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
