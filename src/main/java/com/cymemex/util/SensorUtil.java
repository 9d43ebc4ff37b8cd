/*
 * Listens to four device sensors and turns the accelerometer and magnetic-field readings into a
 * compass heading. The heading is posted on the default EventBus as a ChangeLocationAngleEvent.
 * The constructor looks up the sensors and records in MainApplication.isHaveSenor whether all four
 * exist. It registers only in that case, after which every reading from any of them refreshes its
 * cached array and triggers a new heading calculation. unregisterSensor ends those registrations,
 * and writeData separately dumps a list of strings to a new file in the app's external DCIM
 * folder.
 */
package com.cymemex.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.cymemex.MainApplication;
import com.cymemex.event.ChangeLocationAngleEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SensorUtil implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;//加速度传感器
    private Sensor magneticSensor;//地磁场传感器获取设备指向方位角
    private Sensor linearAccelSensor;//获取手机线性加速度
    private Sensor orientationSensor;//屏幕旋转角度
    private Context context;
    /**
     * Latest reading for each sensor, overwritten in place by onSensorChanged; each holds zeros
     * until its sensor first reports.
     */
    float[] accelerometerValues = new float[3];
    float[] magneticValues = new float[3];
    float[] linearAccelValues = new float[3];
    float[] orientationValues = new float[3];
    public SensorUtil(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        linearAccelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Registration happens only when every one of the four sensors exists; if any is missing,
        // no listener is added and no heading is ever posted.
        if (accelerometerSensor != null && magneticSensor != null && linearAccelSensor != null&&orientationSensor !=null){
            MainApplication.isHaveSenor = true;
            register();
        }else {
            MainApplication.isHaveSenor = false;
        }
    }
    public void register(){
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, linearAccelSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION){
            for (int i=0;i<3;i++){
                orientationValues[i] = event.values[i];
            }
            // Reverses the azimuth direction and keeps it in [0, 360): a reading of 90 gives (-90
            // + 720) % 360 = 270, and 0 gives 720 % 360 = 0.
            orientationValues[0] = (orientationValues[0]*-1+720)%360;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            for (int i=0;i<3;i++){
                magneticValues[i] = event.values[i];
            }
        }
        if(event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION){
            for (int i=0;i<3;i++){
                linearAccelValues[i] = event.values[i];
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (int i=0;i<3;i++){
                accelerometerValues[i] = event.values[i];
            }
        }
        // Runs after every event, whichever sensor sent it, so headings are posted at the combined
        // rate of all four registrations.
        postLocationAngle();
    }

    private void postLocationAngle(){
        float[] values = new float[3];
        float[] R = new float[9];
        // getRotationMatrix returns false when the gravity and magnetic readings can't give a
        // matrix, for example before both sensors have reported; nothing is posted then.
        if (!SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues)) {
            return;
        }
        SensorManager.getOrientation(R, values);
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        // getOrientation yields radians in [-π, π], so the degrees fall in [-180, 180]; negatives
        // are shifted by 360, so -90 becomes 270, and the posted value is then negated to -270.
        if(values[0]<0){
            values[0] = 360 + values[0];
        }

        EventBus.getDefault().post(new ChangeLocationAngleEvent(-values[0]));
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void unregisterSensor(){
        if(sensorManager!=null){
            sensorManager.unregisterListener(this);
        }
    }

    public boolean writeData(ArrayList<String> data) {
        // Null or empty input returns false without touching the disk.
        if(data==null||(data!=null&&data.size()==0)){
            return false;
        }
        try {
            ArrayList<String> mLevelResult = new ArrayList<String>();
            mLevelResult.addAll(data);
            // The caller's list is emptied before the permission check, so its contents are gone
            // even when the method then returns false for a missing permission or a write error.
            data.clear();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() +
                        File.separator, "amapGps"); // 创建文件夹
                dir.mkdir();
                // Each call creates a new file named by the current time in milliseconds, and the
                // strings are written in GBK with nothing added between them.
                File file = new File(dir.getAbsoluteFile(), System.currentTimeMillis() + ".sensor"); // 保存到本地的文件名
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                        file, true), "GBK"), 1024);
                try {
                    for (String ss : mLevelResult) {
                        bw.write(ss);
                    }
                    bw.flush();
                } finally {
                    bw.close();
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
