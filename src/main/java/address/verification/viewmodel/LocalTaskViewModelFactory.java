/*
 * Creates LocalTaskViewModel for ViewModelProvider and passes it the application context, so the
 * view model holds no activity reference.
 */
package address.verification.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Makes the LocalTaskViewModel with the application context.
 */
public class LocalTaskViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public LocalTaskViewModelFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts LocalTaskViewModel or a supertype of it; any other class
        // throws.
        if (modelClass.isAssignableFrom(LocalTaskViewModel.class)) {
            return (T) new LocalTaskViewModel(context);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
