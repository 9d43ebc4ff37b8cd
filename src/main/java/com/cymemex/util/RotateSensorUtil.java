/*
 * Registers itself for accelerometer events when constructed and keeps the latest coarse
 * orientation in curAngle until unregisterSensor is called.
 */
package com.cymemex.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Which way up the device is held, from the accelerometer: 0 upright, 90 turned left, 180 upside
 * down, 270 turned right. The cameras rotate their photos by it.
 */
public class RotateSensorUtil implements SensorEventListener {
    private final SensorManager sensorManager;
    /**
     * Stays 0 when there is no sensor service or no accelerometer, since no listener is registered
     * then.
     */
    private int curAngle;

    public RotateSensorUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public int getCurAngle() {
        return curAngle;
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // The axis carrying more of gravity decides: x 9.5, y 1.0 gives 90; x 0.5, y -9.0 gives
        // 180. Equal magnitudes fall to the y branch.
        if (Math.abs(x) > Math.abs(y)) {
            curAngle = x > 0 ? 90 : 270;
        } else {
            curAngle = y >= 0 ? 0 : 180;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
