// Stand-in for part of the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk; no registry serves it): see TTAdNative.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Which network showed an ad, and at what price. */
public final class MediationAdEcpmInfo {
    private final String slotId;

    MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public String getSdkName() {
        return "pangle";
    }

    public String getSlotId() {
        return slotId;
    }
}
