package com.hn.union.ad.sdk.api;

/** Stand-in for the ad SDK's ad types; each has the colour of its placeholder. */
public enum HNAdType {
    BANNER(0xFF1565C0), INTERSTITIAL(0xFF6A1B9A), REWARDVIDEO(0xFF2E7D32), FULLVIDEO(0xFFB71C1C), FEED(0xFF8D4E00);

    final int color;

    HNAdType(int color) {
        this.color = color;
    }
}
