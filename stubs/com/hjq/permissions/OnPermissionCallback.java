// Stand-in for XXPermissions' OnPermissionCallback: granted part (allGranted when nothing was
// refused) and refused part (doNotAskAgain when the system will no longer ask).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
