package com.cymemex.module.work.road;

/**
 * 记录状态枚举
 */
public enum RecordState {
    /**
     * 初始状态，未开始
     */
    INITIAL,
    /**
     * 记录中
     */
    RECORDING,
    /**
     * 暂停记录中
     */
    PAUSED,
    /**
     * 记录完成
     */
    COMPLETE
}
