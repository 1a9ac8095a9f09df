// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Mediation state of a loaded ad: ready until destroyed. */
public class MediationBaseManager {
    private final String slotId;
    private boolean destroyed;

    MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo(slotId);
    }

    public void destroy() {
        destroyed = true;
    }
}
