// Stand-in for the ykbjson DLNA library's DLNAPlayer: connects only to a renderer the
// "shisy.dlna.renderers" setting lists, and answers play / stop through the callbacks, logging
// which media went to which renderer.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Each call checks the setting through DLNAManager instead of talking to a renderer, then posts
 * its answer to the main looper; the connection is the last renderer connect accepted, and
 * disconnect clears it together with the media.
 */
public class DLNAPlayer {
    private static final String TAG = "DLNAPlayer";
    private static final int CONNECT_SUCCESS = 100000;
    private static final int CONNECT_FAILED = 100001;
    private static final int NOT_CONNECTED = 100002;
    private static final int NO_MEDIA = 100003;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo connected;
    private MediaInfo mediaInfo;

    /**
     * The context is ignored; nothing is set up.
     */
    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    public void connect(Context context, DeviceInfo deviceInfo) {
        final boolean ok = deviceInfo != null && DLNAManager.isRenderer(deviceInfo.getDevice());
        if (ok) {
            connected = deviceInfo;
        }
        Log.d(TAG, "connect " + (deviceInfo == null ? null : deviceInfo.getName()) + ": " + (ok ? "ok" : "failed"));
        final DLNADeviceConnectListener listener = connectListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onConnect(deviceInfo, ok ? CONNECT_SUCCESS : CONNECT_FAILED));
        }
    }

    public void disconnect(Context context) {
        final DeviceInfo was = connected;
        connected = null;
        mediaInfo = null;
        Log.d(TAG, "disconnect " + (was == null ? null : was.getName()));
        final DLNADeviceConnectListener listener = connectListener;
        if (listener != null && was != null) {
            mainHandler.post(() -> listener.onDisconnect(was, 0, CONNECT_SUCCESS));
        }
    }

    public void setDataSource(Context context, MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * Nothing reaches a renderer: with a listed renderer connected and a media URI set, this only
     * logs and reports success.
     */
    public void start(DLNAControlCallback callback) {
        final MediaInfo media = mediaInfo;
        final String renderer = connected == null ? null : DLNAManager.nameOf(connected.getDevice());
        final ActionInvocation invocation = new ActionInvocation("Play on " + renderer);
        if (!isConnected()) {
            mainHandler.post(() -> callback.onFailure(invocation, NOT_CONNECTED, "no renderer connected"));
        } else if (media == null || media.getUri() == null) {
            mainHandler.post(() -> callback.onFailure(invocation, NO_MEDIA, "no media set"));
        } else {
            Log.i(TAG, "cast type " + media.getMediaType() + " " + media.getUri() + " to " + renderer);
            mainHandler.post(() -> callback.onSuccess(invocation));
        }
    }

    public void stop(DLNAControlCallback callback) {
        final String renderer = connected == null ? null : DLNAManager.nameOf(connected.getDevice());
        final ActionInvocation invocation = new ActionInvocation("Stop on " + renderer);
        if (connected == null) {
            // after a disconnect nothing plays any more: stopping is already done
            Log.i(TAG, "stop: nothing playing");
            mainHandler.post(() -> callback.onSuccess(invocation));
        } else if (!isConnected()) {
            mainHandler.post(() -> callback.onFailure(invocation, NOT_CONNECTED, "renderer gone"));
        } else {
            Log.i(TAG, "stop on " + renderer);
            mainHandler.post(() -> callback.onSuccess(invocation));
        }
    }

    private boolean isConnected() {
        return connected != null && DLNAManager.isRenderer(connected.getDevice());
    }
}
