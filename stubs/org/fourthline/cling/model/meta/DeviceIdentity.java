// Stand-in for Cling's DeviceIdentity: the identity of a stand-in renderer.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

/**
 * Holds a renderer's UDN; two identities are equal, and hash alike, exactly when their UDNs are.
 */
public class DeviceIdentity {
    private final UDN udn;

    public DeviceIdentity(UDN udn) {
        this.udn = udn;
    }

    public UDN getUdn() {
        return udn;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceIdentity && udn.equals(((DeviceIdentity) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }
}
