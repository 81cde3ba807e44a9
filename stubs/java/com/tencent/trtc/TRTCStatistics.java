// Stand-in for Tencent TRTC (com.tencent.trtc, not served by any registry): only the members this app calls.
package com.tencent.trtc;

/** Call statistics passed to TRTCCloudListener.onStatistics; the app reads no field of it. */
public class TRTCStatistics {
}
