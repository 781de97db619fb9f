/*
 * Keeps the photo preview layout in step with two bound variables, a page and a view model.
 * Setting either one sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the views whose mask matches. The page
 * supplies the back click on the first image. The view model supplies the name text, the picture
 * source and the cast click. Click handlers are reused listener objects that forward to whichever
 * page or view model they currently hold.
 */
package com.belnevel.shisy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.R;

/**
 * Binds fragment_photo_preview: the photo's name and picture, back and cast.
 */
public class FragmentPhotoPreviewBindingImpl extends FragmentPhotoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mOnClickListenerImplValue;
    private OnClickListenerImpl1 mOnClickListenerImpl1Value;
    // dirty flags: 0x1 viewModel, 0x2 page, 0x4 full refresh
    private long mDirtyFlags = -1;

    public FragmentPhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots from the inflated tree: slot 0 is the root layout
        // and slots 1 to 4 are the tagged child views. sViewsWithIds is null because no view here
        // is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the number of observed local fields, so onFieldChange has nothing to
        // report for this layout.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag that located a view is cleared once the view is stored, so the views do not
        // keep those lookup tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings writes every view even if no
        // variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // every mask in executeBindings includes the full-refresh bit
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 10 are the ids for page and viewModel, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable is
        // not part of this layout. A value of the wrong class throws ClassCastException at the
        // cast.
        if (10 == variableId) {
            setViewModel((com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel) variable);
        }
        else if (8 == variableId) {
            setPage((com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks only the view-model views. Bits build up until executeBindings clears
            // them, so setter calls made before the next pass are handled together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPage(@Nullable com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running meanwhile sets fresh bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment page = mPage;
        com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        OnClickListenerImpl pageOnClickBack = null;
        OnClickListenerImpl1 viewModelOnClickCast = null;
        java.lang.String name = null;
        java.lang.String pathOrUri = null;
        // 0x6 is page (0x2) or full refresh (0x4). For example, after only setPage the flags are
        // 0x2, so this block runs and the 0x5 block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if (page != null) {
                // The listener is created once and then re-pointed at the current page. When page
                // is null this step is skipped, and throttleClick receives a null listener.
                pageOnClickBack = ((mOnClickListenerImplValue == null) ? (mOnClickListenerImplValue = new OnClickListenerImpl()) : mOnClickListenerImplValue).setValue(page);
            }
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView1, pageOnClickBack, null);
        }
        // 0x5 is view model (0x1) or full refresh (0x4). With a null view model, name, path and
        // click all stay null and are still pushed to the views.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                name = viewModel.getMPhotoName();
                pathOrUri = viewModel.getMPathOrUri();
                viewModelOnClickCast = ((mOnClickListenerImpl1Value == null) ? (mOnClickListenerImpl1Value = new OnClickListenerImpl1()) : mOnClickListenerImpl1Value).setValue(viewModel);
            }
            // Loads the picture from the view model's path or URI into the second image. The two
            // trailing nulls are passed as given.
            com.welsalia.base.binding.BaseBindingAdapterKt.bindSrcToImage(this.mboundView2, pathOrUri, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, name);
            com.welsalia.base.binding.BaseBindingAdapterKt.throttleClick(this.mboundView4, viewModelOnClickCast, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls straight into this page. setValue hands back null instead of this when
         * value is null, so a view only gets this listener while a page is held.
         */
        private com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment value;
        public OnClickListenerImpl setValue(com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as the page listener: clicks go to the held view model's onClickCast, and a
         * null model yields no listener.
         */
        private com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel value;
        public OnClickListenerImpl1 setValue(com.belnevel.shisy.module.main.home.photo.preview.PhotoPreviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCast(arg0);
        }
    }
}
