/*
 * Retrofit converter factory that turns a response body into any non-String type.
 * responseBodyConverter wraps a Gson adapter for the requested type in a ResponseConverter.
 * convert reads the whole body once as text so it can be parsed twice: first into the private
 * Envelope, then into the target type. Declining String leaves those calls to whichever factory
 * Retrofit tries next.
 */
package com.lannotec.factory;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lannotec.beans.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Binds every answer but a String one with Gson. The envelope {"code","msg",..} is read first:
 * a code other than 1 throws ApiException(code, msg) before the bean is bound.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    private static final int SUCCESS = 1;
    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            // Returning null makes Retrofit try the next registered factory for this type.
            return null;
        }
        return new ResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    /**
     * Only code and msg are bound here; Gson skips every other field of the JSON.
     */
    private static class Envelope {
        int code;
        String msg;
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() buffers the whole body. A response body can be consumed only once, so
                // the text is kept and reused for both parses.
                String body = value.string();
                Envelope envelope = gson.fromJson(body, Envelope.class);
                // Gson returns null for an empty body such as "", so an empty answer becomes a
                // parse error instead of a null result.
                if (envelope == null) {
                    throw new JsonParseException("empty answer");
                }
                // A missing code field leaves code at 0, which is not SUCCESS, so an answer
                // without a code also throws.
                if (envelope.code != SUCCESS) {
                    throw new ApiException(envelope.code, envelope.msg);
                }
                // Target fields absent from the JSON keep their defaults. code and msg bind into
                // the target only if its type declares them.
                return adapter.fromJson(body);
            } finally {
                // Closes the body on every path, including after the ApiException or a parse
                // error.
                value.close();
            }
        }
    }
}
