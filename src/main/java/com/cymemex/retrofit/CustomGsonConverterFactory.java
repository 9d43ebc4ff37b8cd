/*
 * A Retrofit converter factory that uses one Gson instance to build a response-body converter and
 * a request-body converter for each declared type.
 */
package com.cymemex.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters that read the server's envelope (GsonResponseBodyConverter) and write JSON
 * request bodies (GsonRequestBodyConverter).
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Private: instances come only from the create methods, which reject a null Gson.
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        // Rejects null when the factory is built rather than later, when Retrofit asks for a
        // converter.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved from the full declared type, generics included, each time
        // Retrofit asks for a converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Unlike the request side, the response converter also receives the type itself.
        return (Converter<ResponseBody, ?>) new GsonResponseBodyConverter<>(gson, adapter, type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<?, RequestBody>) new GsonRequestBodyConverter<>(gson, adapter);
    }
}
