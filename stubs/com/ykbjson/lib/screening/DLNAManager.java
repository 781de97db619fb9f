// Stand-in for the ykbjson DLNA library's DLNAManager: instead of UPnP discovery, the renderers are
// the names in System property "shisy.dlna.renderers" (comma separated), each with a stable
// name-based UDN. They are reported to the registered listeners on the main looper after init.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.types.UDN;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The renderer list is read once by init, but isRenderer and nameOf reread the setting on every
 * call, so a renderer removed from it later stops counting for DLNAPlayer though listeners were
 * already sent it.
 */
public class DLNAManager {
    static final String RENDERERS_PROPERTY = "shisy.dlna.renderers";
    private static final String TAG = "DLNAManager";
    private static final DLNAManager INSTANCE = new DLNAManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private List<DeviceInfo> devices;

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used here.
     */
    public void init(Context context) {
        devices = findRenderers();
        Log.d(TAG, "init: " + devices.size() + " renderer(s)");
        for (DLNARegistryListener listener : new ArrayList<>(listeners)) {
            report(listener);
        }
    }

    public void registerListener(DLNARegistryListener listener) {
        listeners.add(listener);
        if (devices != null) {
            report(listener);
        }
    }

    private void report(DLNARegistryListener listener) {
        final List<DeviceInfo> found = new ArrayList<>(devices);
        mainHandler.post(() -> listener.onDeviceChanged(found));
    }

    /** A device is a renderer when the setting lists it now. */
    static boolean isRenderer(Device device) {
        if (device == null) {
            return false;
        }
        for (DeviceInfo info : findRenderers()) {
            if (info.getDevice().equals(device)) {
                return true;
            }
        }
        return false;
    }

    static String nameOf(Device device) {
        for (DeviceInfo info : findRenderers()) {
            if (info.getDevice().equals(device)) {
                return info.getName();
            }
        }
        return String.valueOf(device);
    }

    private static List<DeviceInfo> findRenderers() {
        List<DeviceInfo> result = new ArrayList<>();
        for (String name : System.getProperty(RENDERERS_PROPERTY, "").split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            UUID uuid = UUID.nameUUIDFromBytes(("renderer:" + name).getBytes(StandardCharsets.UTF_8));
            Device device = new Device(new DeviceIdentity(new UDN(uuid.toString())));
            result.add(new DeviceInfo(device, name));
        }
        return result;
    }
}
