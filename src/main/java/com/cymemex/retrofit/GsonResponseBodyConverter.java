/*
 * Turns an HTTP response body into T by first reading the JSON envelope's integer "status" and
 * string "message". Status 200 deserializes the whole text into the stored Type with Gson. Any
 * other status returns a ResultModel holding only status and message, cast unchecked to T, so on
 * failure callers receive a ResultModel in place of T.
 */
package com.cymemex.retrofit;

import com.zenlenix.http.ResultModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private Type type;

    @Override
    public Object convert(Object o) throws IOException {
        return parseResponse((ResponseBody) o);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    public T parseResponse(ResponseBody body) throws IOException {
        String json = "";
        ResultModel resultModel = null;
        try {
            json = body.string();
            JSONObject object = new JSONObject(json);
            // getInt and getString throw when either key is missing, and the catch below turns
            // that into a RuntimeException.
            int status = object.getInt("status");//是否成功
            String message = object.getString("message");
            if (status == 200) {
                return gson.fromJson(json, type);
            } else {
                resultModel = new ResultModel();
                resultModel.setStatus(status);
                resultModel.setMessage(message);
            }
        } catch (Exception e) {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        } finally {
            // The body is closed on every path, including the early return for status 200.
            body.close();
        }
        return (T) resultModel;

    }
}
