/*
 * Declares the four steps HttpUploader hands off: turning stored events into queries, building
 * each query's upload request, handling its response, and building the count summary request; a
 * null request from either build method skips that send.
 */
package com.sf.gather.http;

import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.entity.QueryEntity;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestBuilder {

    void doConvert(EventDao eventDao, QueryDao queryDao, Strategy strategy);

    Request buildRequest(QueryEntity entity, Strategy strategy);

    void onResponse(Response response, QueryEntity queryEntity, Divertor divertor);

    Request buildCountRequest(Map<String, String> map, Strategy strategy);

}
