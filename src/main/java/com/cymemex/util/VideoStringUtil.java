/*
 * Returns the fixed Chinese descriptions shown with the two help videos, one for surface
 * collection and one for inner-road collection.
 */
package com.cymemex.util;

/**
 * The descriptions of the help videos.
 */
public class VideoStringUtil {

    public static String surfaceCollectString() {
        return "面采集演示：领取任务包后进入作业区域，按提示拍摄楼栋和单元门照片，填写单元属性，检查无误后保存并提交。";
    }

    public static String innerroadCollectString() {
        return "内部路采集演示：开始记录轨迹后沿内部道路行进，在路口、出入口处拍照打点，结束后保存轨迹并提交。";
    }
}
