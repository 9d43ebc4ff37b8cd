/*
 * Lazily builds one process-wide cookie jar, kept in memory and persisted to shared preferences,
 * and returns that same instance to every caller; synchronization ensures concurrent first calls
 * create only one jar.
 */
package address.verification.utils;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

public class CookieJarUtils {
    private static PersistentCookieJar globalCookieJar = null;

    public synchronized static PersistentCookieJar getGlobalCookieJar(Context context) {
        if (globalCookieJar == null) {
            // Uses the application context so the static jar never keeps a passed-in activity
            // alive.
            globalCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context.getApplicationContext()));
        }
        return globalCookieJar;
    }
}
