/*
 * Holds the media picker's state: whether it lists videos, an observable map of media and an
 * observable loading flag. loadMediaData starts a coroutine in the view model's scope, so the work
 * is cancelled when the view model is cleared.
 */
package app.picker;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.BuildersKt;

import java.util.HashMap;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MediaPickerViewModel extends ViewModel {
    public boolean video;
    /**
     * The public fields alias the very same objects as the mutable ones.
     */
    public final ObservableValue mutableMedia = new ObservableValue(new HashMap());
    public final ObservableValue media = mutableMedia;
    public final ObservableValue mutableLoading = new ObservableValue(Boolean.FALSE);
    public final ObservableValue loading = mutableLoading;

    public final void loadMediaData() {
        Log.d("MediaPickerViewModel", String.valueOf(new StringBuilder().append("loadMediaData ").append(this.video).toString()));
        // Each call launches a new coroutine with default start, scheduled at once in the view
        // model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaQueryCoroutine(this, null));
    }
}
