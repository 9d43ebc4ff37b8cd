package com.sf.gather.inner.store;

import android.provider.BaseColumns;

/**
 * 描述：列名
 */

public interface Column extends BaseColumns {

    /**
     * 存储的数据
     */
    String DATA = "data";
    /**
     * 应用id
     */
    String APPID = "appId";
    /**
     * 数据创建时间
     */
    String CREATE_TIME = "create_time";
    /**
     * 查询数据 开始时间
     */
    String FROM_TIME = "from_time";
    /**
     * 查询数据 结束时间
     */
    String TO_TIME = "to_time";
    /**
     * 查询数据 数据量
     */
    String COUNT = "count";
}
