// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Mediation state of a full-screen video. */
public class MediationFullScreenManager extends MediationBaseManager {
    public MediationFullScreenManager(String slotId) {
        super(slotId);
    }
}
