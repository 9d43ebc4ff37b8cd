/*
 * Turns a heading and two tilt angles into a facing code and an adjusted heading. The tolerance is
 * 10 degrees, or 30 when isClimb is 2.
 */
package com.cymemex.util;

public class SensorCompassUtils {
    /**
     * result[0]：方向，1 / 2 / 3，未判定时为 0
     * result[1]：方位角（0~360），或标志 -2 / -3
     */
    public static float[] getfront(float degree, float ay, float az, int isClimb) {

        float degreeTemp;
        //与0度的偏移值
        int offsetDegree = 10;
        if (isClimb==1){
            offsetDegree = 10;
        }else if (isClimb==2){
            offsetDegree = 30;
        }
        float[] result =new float[]{0,0};
        // When ay is within tolerance of 0 or ±180, the heading is rotated by ±90 according to the
        // sign of az. The flag -2 marks that az is also near zero, and -3 marks that neither tilt
        // is near zero.
        if ((Math.abs(ay) < offsetDegree) || (Math.abs(ay - 180) % 360 < offsetDegree) || (Math.abs(ay + 180) % 360 < offsetDegree)) {
            if (Math.abs(az) < offsetDegree) {
                result[1] = -2;
            }
            if (az > 0) {
                degreeTemp = (degree + 90) % 360;
                result[0] = 1;
            } else if (az < 0) {
                degreeTemp = (degree - 90) % 360;
                result[0] = 3;
            } else {
                degreeTemp = 0;
            }

        } else {
            if (Math.abs(az) < offsetDegree) {
                degreeTemp = degree % 360;
                result[0] = 2;
            } else {
                result[1] = -3;
                degreeTemp = 0;
            }
        }
        // 未设置标志时输出归一到 0~360 的角度
        if (result[1] == 0) {
            // Java's % keeps the sign: degree 10 with az < 0 gives -80, which is shifted to 280.
            result[1] = degreeTemp < 0 ? degreeTemp + 360 : degreeTemp;
        }
        return result;
    }
}
