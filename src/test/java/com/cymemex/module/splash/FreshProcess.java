package com.cymemex.module.splash;

import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.util.NoFastClickUtils;
import com.sf.location.gather.BDGatherManager;
import com.zenlenix.utils.PreventShake;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The host's part before each test's application start: a device starts the app in a new
 * process, while Robolectric keeps one class loader, so the statics of the last run are still
 * there. What the start would trip over or carry over is put back as a new process has it: no
 * default EventBus yet (MainApplication installs it, once), no location client (the app makes its
 * own on the new device), no open database (DaoManager opens the
 * one of this run's data directory), no session flags, no last tap for the double-tap guards
 * (the clock starts again). Registered in META-INF/services for Robolectric.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // No thread of the last run is left to touch the statics below.
        Schedulers.shutdown();
        Schedulers.start();
        try {
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(BDGatherManager.class, "instance", null);
            for (Class<?> guard : new Class<?>[]{PreventShake.class, NoFastClickUtils.class}) {
                for (Field field : guard.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        setStatic(guard, field.getName(), field.getType() == int.class ? (Object) 0 : (Object) 0L);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DaoManager.getInstance().closeConnection();
        MainApplication.isLogout = false;
        MainApplication.isCanLoadingData = false;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
