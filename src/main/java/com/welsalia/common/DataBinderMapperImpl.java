/*
 * Resolves this library's two data-binding layouts to their binding classes. getDataBinder first
 * turns a resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag before it builds the matching Impl. getLayoutId works the other way,
 * from a tag string to the resource id, and convertBrIdToString maps binding variable ids to their
 * names. All three lookup tables are filled in static initialisers, so they are ready before any
 * call.
 */
package com.welsalia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.databinding.AhzyActivityWechatLoginBindingImpl;
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBindingImpl;

import java.util.HashMap;

/**
 * Maps the library's data-binding layouts to their bindings; collected by
 * androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can mean
     * the layout is not one of this library's.
     */
    private static final int LAYOUT_AHZYACTIVITYWECHATLOGIN = 1;

    private static final int LAYOUT_AHZYDIALOGCOMMONCONFIRM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_activity_wechat_login, LAYOUT_AHZYACTIVITYWECHATLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_dialog_common_confirm, LAYOUT_AHZYDIALOGCOMMONCONFIRM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.ahzy_dialog_common_confirm gives 2. A layout id from another
        // module gives 0 and reaches the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag records which layout variant was inflated, and it is checked before any
            // binding is built.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_AHZYACTIVITYWECHATLOGIN: {
                    // Each layout has only the _0 tag here, so any other tag is rejected instead
                    // of being bound to the wrong views.
                    if ("layout/ahzy_activity_wechat_login_0".equals(tag)) {
                        return new AhzyActivityWechatLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_activity_wechat_login is invalid. Received: " + tag);
                }
                case LAYOUT_AHZYDIALOGCOMMONCONFIRM: {
                    if ("layout/ahzy_dialog_common_confirm_0".equals(tag)) {
                        return new AhzyDialogCommonConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_dialog_common_confirm is invalid. Received: " + tag);
                }
            }
        }
        // null tells the caller that the layout is not one of this mapper's.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array has no first view whose tag could be read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags look like layout/ahzy_dialog_common_confirm_0. A null tag and an unknown tag both
        // give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids missing from the table give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            // 10 is the id that both binding classes' setVariable compare against for the
            // viewModel variable.
            sKeys.put(10, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // These are the same tag strings that getDataBinder accepts, so getLayoutId and
            // getDataBinder agree on which tags are valid.
            sKeys.put("layout/ahzy_activity_wechat_login_0", R.layout.ahzy_activity_wechat_login);
            sKeys.put("layout/ahzy_dialog_common_confirm_0", R.layout.ahzy_dialog_common_confirm);
        }
    }
}
