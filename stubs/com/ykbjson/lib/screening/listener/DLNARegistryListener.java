// Stand-in for the ykbjson DLNA library's registry listener: hears the list of renderers found.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public abstract class DLNARegistryListener {
    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
