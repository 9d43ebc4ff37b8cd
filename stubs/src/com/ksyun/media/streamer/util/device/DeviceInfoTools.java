// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.util.device.DeviceInfoTools): learns,
// once init has run, whether the device has an H.264 encoder (Android's MediaCodecList) and reports it
// as a DeviceInfo; null before init.
package com.ksyun.media.streamer.util.device;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();

    private DeviceInfo deviceInfo;

    private DeviceInfoTools() {
    }

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.encode_h264 = hasH264Encoder() ? 1 : 0;
        deviceInfo = info;
    }

    public synchronized DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    private static boolean hasH264Encoder() {
        try {
            for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!codec.isEncoder()) continue;
                for (String type : codec.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) return true;
                }
            }
        } catch (RuntimeException e) {
            // no codec list: no encoder known
        }
        return false;
    }
}
