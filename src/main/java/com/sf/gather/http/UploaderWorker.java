/*
 * Implements RequestBuilder on top of SfGather's event maker. Conversion is passed to the maker,
 * and the largest event and query ids seen at conversion time are kept for the count summary. Each
 * query's data is posted to the server URL, sent as it is when the maker is a JsonEventMaker and
 * otherwise decoded to protobuf bytes first. A response below 500 deletes the query, so only a 5xx
 * leaves it stored for a later run.
 */
package com.sf.gather.http;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.sf.gather.SfGather;
import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.entity.QueryEntity;
import com.sf.gather.log.DebugLoger;
import com.sf.gather.model.json.JsonEventMaker;
import com.sf.gather.model.prob.MessageOuterClass;
import com.sf.gather.model.prob.ProbEventMaker;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploaderWorker implements RequestBuilder {

    private SfGather sfGather;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");


    public UploaderWorker(SfGather sfGather) {
        this.sfGather = sfGather;
    }

    /**
     * Both only grow; 0 means no id seen yet and leaves the key out of the summary.
     */
    private long maxEventId = 0;
    private long maxQueryId = 0;

    @Override
    public void doConvert(EventDao eventDao, QueryDao queryDao, Strategy strategy) {
        // The event maximum is read before conversion and the query maximum after it, so the
        // latter includes queries the conversion just added.
        this.maxEventId = Math.max(maxEventId, eventDao.queryMaxId(sfGather.getAppId()));
        sfGather.getEventMaker().makeEventsQuery(eventDao, queryDao, strategy);
        this.maxQueryId = Math.max(maxQueryId, queryDao.queryMaxId(sfGather.getAppId()));
    }

    @Override
    public Request buildRequest(QueryEntity queryEntity, Strategy strategy) {
        RequestBody requestBody;
        if ((sfGather.getEventMaker() instanceof JsonEventMaker)) {
            requestBody = RequestBody.create(JSON_TYPE, queryEntity.data);
            DebugLoger.d("Tag.SfGather", "upload size=" + queryEntity.data.length() + "; json=" + queryEntity.data);
        } else {
            byte[] pbBytes = ProbEventMaker.decodeToBytes(queryEntity.data);
            // The bytes are parsed only for the debug log; a parse failure is logged and the raw
            // bytes are still sent.
            if (DebugLoger.isOpen()) {
                try {
                    MessageOuterClass.Messages messages = MessageOuterClass.Messages.parseFrom(pbBytes);
                    DebugLoger.d("Tag.SfGather", "upload size=" + pbBytes.length + "; pb=" + JsonFormat.printer().print(messages));
                } catch (InvalidProtocolBufferException e) {
                    DebugLoger.e("Tag.SfGather", "", e);
                }
            }
            requestBody = RequestBody.create(JSON_TYPE, pbBytes);
        }
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(sfGather.getServerUrl()).post(requestBody).build();
        return request;
    }

    @Override
    public void onResponse(Response response, QueryEntity queryEntity, Divertor divertor) {
        // 5xx 时保留 query，留待下次上传
        if (response.code() < 500) {
            // Any status below 500, 4xx included, removes the stored query.
            divertor.getQueryDao().delete(queryEntity.id);
        }
        DebugLoger.e("Tag.SfGather", "code=" + response.code() + ";upload " + (response.isSuccessful() || response.code() < 500 ?
                "success" : "failure"));
    }

    @Override
    public Request buildCountRequest(Map<String, String> params, Strategy strategy) {
        // Adds the id keys into the caller's map, which the maker turns into a query entity that
        // is then sent through buildRequest like any other query.
        if (maxEventId > 0) {
            params.put("maxEventId", Long.toString(maxEventId));
        }
        if (maxQueryId > 0) {
            params.put("maxQueryId", Long.toString(maxQueryId));
        }
        QueryEntity queryEntity = sfGather.getEventMaker().makeCountQuery(params);
        DebugLoger.w("Tag.SfGather", "upload 上报query=" + queryEntity);
        return buildRequest(queryEntity, strategy);
    }
}
