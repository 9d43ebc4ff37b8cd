/*
 * Holds the tuning values HttpUploader reads: HTTP timeouts, the certificate setting, the per-run
 * query limit, retry count, upload interval, backoff cap, and an optional daily idle window that
 * limits when uploads may be scheduled.
 */
package com.sf.gather.http;

import java.util.Calendar;

public class Strategy {

    /**
     * 上传策略
     */
    public long connectTimeout = 60;
    public long readTimeout = 60;
    public long writeTimeout = 60;
    public boolean isHttpsSafe = true;//https，是否做证书验证

    public int queryCount = 5;//每次上传最多的query数
    public long queryInterval = 5;
    // 失败重试次数
    public int retryCount = 2;
    public long nextDoInterval = 30;//上传间隔
    public long nextDoMaxInterval = 900;//最大的错误间隔

    // 非闲时再次检查的延迟
    public long idleInterval = 10 * 60;
    /**
     * With both ends 0 they are equal, so by default the idle window is off and any hour counts as
     * idle.
     */
    public int idleBeginHour = 0;
    public int idleEndHour = 0;

    private boolean isValidHour(int hour) {
        return isInRange(0, 23, hour);
    }

    /**
     * 是否处于闲时，闲时才会上报
     *
     * @return 当前是否处于闲时
     */
    public boolean isIdleTime() {
        //未设置有效的闲时段时，任何时间都可以上报
        if (!isValidHour(idleBeginHour) || !isValidHour(idleEndHour) || idleBeginHour == idleEndHour) {
            return true;
        }
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Both ends are inclusive: begin 1 and end 5 allow hours 1 to 5; begin 22 and end 3 take
        // the wrapping branch and allow 22–23 and 0–3.
        if (idleBeginHour < idleEndHour) {
            return isInRange(idleBeginHour, idleEndHour, currentHour);
        } else {
            // 跨越零点的时段
            return isInRange(idleBeginHour, 23, currentHour) || isInRange(0, idleEndHour, currentHour);
        }
    }

    private boolean isInRange(int begin, int end, int currentHour) {
        return begin <= currentHour && currentHour <= end;
    }
}
