// Stand-in for nekocode RxLifecycle's cn.nekocode.rxlifecycle.compact.RxLifecycleCompact (not served
// by any registry): binds streams to a support Fragment's lifecycle, watched through its fragment
// manager's lifecycle callbacks.
package cn.nekocode.rxlifecycle.compact;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.nekocode.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class RxLifecycleCompact {

    public static Binding bind(Fragment fragment) {
        return new Binding(fragment);
    }

    public static class Binding {
        private final PublishSubject<LifecycleEvent> events = PublishSubject.create();

        Binding(final Fragment target) {
            final FragmentManager manager = target.getFragmentManager();
            if (manager == null) {
                return;
            }
            manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f == target) {
                        events.onNext(LifecycleEvent.DESTROY_VIEW);
                    }
                }

                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f == target) {
                        fm.unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, false);
        }

        /**
         * Ends the stream when the fragment reaches event.
         */
        public <T> ObservableTransformer<T, T> disposeObservableWhen(final LifecycleEvent event) {
            final Observable<LifecycleEvent> when = events.filter(new Predicate<LifecycleEvent>() {
                @Override
                public boolean test(LifecycleEvent e) {
                    return e == event;
                }
            });
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream.takeUntil(when);
                }
            };
        }
    }
}
