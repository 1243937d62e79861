// Stand-in for the Appnext SDK's banner view: an empty frame; loading never fetches an ad.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void loadAd(BannerAdRequest request) {
    }
}
