// Stand-in for the StartApp SDK's ad type, which no registry here serves: what a display listener
// is handed.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
