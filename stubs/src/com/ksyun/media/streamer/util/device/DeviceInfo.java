// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.util.device.DeviceInfo): what the device
// can do for the streamer; encode_h264 is 1 when it has a hardware H.264 encoder.
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    public int encode_h264;
}
