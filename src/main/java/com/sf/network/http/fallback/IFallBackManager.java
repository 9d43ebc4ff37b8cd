package com.sf.network.http.fallback;

import android.content.Context;

/**
 * Chooses the base URI that requests go to, switching host when the current one fails.
 */
public interface IFallBackManager {
    void init(Context context, FallbackInitConfig config);

    String getBaseUri();
}
