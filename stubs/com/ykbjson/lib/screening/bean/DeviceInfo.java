// Stand-in for the ykbjson DLNA library's DeviceInfo: a renderer (device + name), or a name-only entry.
package com.ykbjson.lib.screening.bean;

import org.fourthline.cling.model.meta.Device;

public class DeviceInfo {
    private Device device;
    private String name;

    public DeviceInfo() {
    }

    public DeviceInfo(Device device, String name) {
        this.device = device;
        this.name = name;
    }

    public Device getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
