// Stand-in for Cling's Device: a stand-in renderer, equal to another when their identities are.
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceIdentity identity;

    public Device(DeviceIdentity identity) {
        this.identity = identity;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && identity.equals(((Device) o).identity);
    }

    @Override
    public int hashCode() {
        return identity.hashCode();
    }
}
