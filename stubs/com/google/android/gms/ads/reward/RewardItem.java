// Stand-in for the Google Mobile Ads SDK class RewardItem, plain, no ads served.
// The app only receives it in onRewarded and reads nothing from it.
package com.google.android.gms.ads.reward;

/**
 * Unlike the SDK's interface, this one declares no getType or getAmount.
 */
public interface RewardItem {
}
