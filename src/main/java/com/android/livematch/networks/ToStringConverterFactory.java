/*
 * Provides a Retrofit converter factory that hands back a response body as one String for calls
 * declared to return String, and leaves every other type to the next factory.
 */
package com.android.livematch.networks;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a response body as plain text, for calls that return String.
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }
        // Null tells Retrofit to try the next registered factory.
        return null;
    }
}
