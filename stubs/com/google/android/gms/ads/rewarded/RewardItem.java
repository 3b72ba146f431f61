// Stand-in for the AdMob SDK's reward, which no registry here serves: it carries nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
