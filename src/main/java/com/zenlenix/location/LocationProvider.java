/*
 * Contract for a location source: the last fix, live updates, client configuration and teardown.
 */
package com.zenlenix.location;

import io.reactivex.Observable;

interface LocationProvider<L, C> {

    Observable<L> requestLocation();

    Observable<L> lastLocation();

    void setOption(ClientOption option);

    void destroy();
}
