/*
 * Wraps one AMap location client in a process-wide singleton and exposes its fixes as RxJava
 * streams. lastLocation emits the cached fix or completes empty. requestLocation gives an
 * Observable that, on subscribe, installs a listener, hands it to the subscriber as its disposable
 * and starts locating; disposing unregisters the listener and stops the client. destroy releases
 * the client and clears the singleton so the next getInstance builds a fresh one.
 */
package com.zenlenix.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.MainThreadDisposable;

final class AmapLocationProvider implements LocationProvider<AMapLocation, AMapLocationClient> {
    private volatile AMapLocationClient client;

    private AmapLocationProvider(Context context) {
        // The application context is used so the shared instance does not keep the caller's
        // context alive.
        client = new AMapLocationClient(context.getApplicationContext());
    }

    private static volatile AmapLocationProvider instance;

    /**
     * Double-checked locking on the volatile field; the context matters only on the first call, or
     * on the first call after destroy.
     */
    static AmapLocationProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AmapLocationProvider.class) {
                if (instance == null) {
                    instance = new AmapLocationProvider(context);
                }
            }
        }

        return instance;
    }

    @Override
    public Observable<AMapLocation> lastLocation() {
        AMapLocation location = client.getLastKnownLocation();
        if (location == null) {
            // With no cached fix the stream completes without emitting anything, rather than
            // signalling an error.
            return Observable.empty();
        }
        return Single.just(location)
                .toObservable();
    }

    @Override
    public Observable<AMapLocation> requestLocation() {
        return new LocationObservable(client);
    }

    @Override
    public void setOption(ClientOption option) {
        if (null == option) {
            throw new IllegalArgumentException("Option can't be null.");
        }

        client.setLocationOption(option.getAmapOption());
    }

    @Override
    public void destroy() {
        synchronized (AmapLocationProvider.class) {
            if (null != client) {
                client.onDestroy();
            }

            client = null;
            instance = null;
        }
    }

    static class LocationObservable extends Observable<AMapLocation> {
        private final AMapLocationClient client;
        private ListenerDisposable listener;

        LocationObservable(AMapLocationClient client) {
            this.client = client;
        }

        @Override
        protected void subscribeActual(Observer<? super AMapLocation> observer) {
            // The listener is registered before onSubscribe and startLocation, so a fix that
            // arrives right after start finds a ready observer.
            listener = new ListenerDisposable(client, observer);
            client.setLocationListener(listener);

            observer.onSubscribe(listener);

            client.startLocation();
        }
    }

    static class ListenerDisposable extends MainThreadDisposable implements AMapLocationListener {
        private AMapLocationClient client;
        private Observer<? super AMapLocation> observer;

        private ListenerDisposable(AMapLocationClient client, Observer<? super AMapLocation> observer) {
            this.client = client;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread; it detaches this listener and
            // stops the shared client.
            client.unRegisterLocationListener(this);
            client.stopLocation();
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes that arrive after disposal are dropped.
            if (isDisposed()) {
                return;
            }

            // A successful fix is emitted and the stream stays open for more. Any other error code
            // ends the stream with the error text and disposes, which stops locating.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                observer.onNext(amapLocation);
            } else {
                observer.onError(new Throwable(amapLocation.getErrorInfo()));
                dispose();
            }
        }
    }
}
