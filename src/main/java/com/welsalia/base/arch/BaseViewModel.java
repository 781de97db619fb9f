package com.welsalia.base.arch;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Java so that both {@code app} and {@code getApp()} read the Application. Coroutines launched
 * here are cancelled when the view model is cleared. The page state is shown by the page's
 * StateView.
 */
public class BaseViewModel extends AndroidViewModel implements CoroutineScope {

    private final MutableLiveData<PageState> oPageState = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application app) {
        super(app);
    }

    public Application getApp() {
        return getApplication();
    }

    public MutableLiveData<PageState> getOPageState() {
        return oPageState;
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return ViewModelKt.getViewModelScope(this).getCoroutineContext();
    }

    public void setStateLoading(String msg) {
        setState(new PageState(PageStateType.LOADING, msg, null));
    }

    public void setStateNormal() {
        setState(new PageState(PageStateType.NORMAL, null, null));
    }

    public void setStateEmpty() {
        setState(new PageState(PageStateType.EMPTY, null, null));
    }

    public void setStateError(Throwable throwable) {
        setState(new PageState(PageStateType.ERROR, null, throwable));
    }

    // Callbacks from other threads post; on the main thread the state shows at once.
    private void setState(PageState state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            oPageState.setValue(state);
        } else {
            oPageState.postValue(state);
        }
    }
}
