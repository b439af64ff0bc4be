/*
 * Plugs Gson into Retrofit in both directions. requestBodyConverter writes each request object as
 * UTF-8 JSON. responseBodyConverter reads each body into the declared type and checks the
 * envelope's code before returning the value, but only when that type is DataResponse. One Gson
 * instance, made by create, serves every converter.
 */
package com.telvovan.commlib.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.telvovan.commlib.base.DataResponse;
import com.telvovan.commlib.model.BusinessException;
import com.telvovan.yiqitou.api.SessionExpiredException;

import java.io.EOFException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter. Request bodies are written as JSON. A response read as DataResponse is the
 * envelope {"r": code, "m": message, "d": data}: code "0" passes the envelope on, code "401"
 * (the session has expired) fails with SessionExpiredException, any other code with
 * BusinessException(code, message); a body that is not such JSON fails with ServerException.
 */
public class GsonConverterFactory extends Converter.Factory {
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_SESSION_EXPIRED = "401";

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter and the envelope test are worked out once per declared type and reused for
        // every body. A declared DataResponse<List<X>> has the raw type DataResponse and so is
        // checked; any other type skips the code check.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        boolean envelope = getRawType(type) == DataResponse.class;
        return body -> {
            Object value;
            try {
                value = adapter.fromJson(body.charStream());
            } catch (JsonParseException | IllegalStateException | MalformedJsonException | EOFException e) {
                throw new ServerException("unreadable response", e);
            } finally {
                // Closing in finally frees the body whether parsing succeeded or threw.
                body.close();
            }
            if (envelope) {
                DataResponse<?> response = (DataResponse<?>) value;
                // A body of JSON null, or an envelope with no "r", stops here, so the code checks
                // below never compare against null.
                if (response == null || response.getCode() == null) {
                    throw new ServerException("response without code", null);
                }
                // The session check comes before the success check, so "401" raises
                // SessionExpiredException rather than the generic BusinessException.
                if (CODE_SESSION_EXPIRED.equals(response.getCode())) {
                    throw new SessionExpiredException();
                }
                if (!CODE_SUCCESS.equals(response.getCode())) {
                    throw new BusinessException(response.getCode(), response.getMessage());
                }
            }
            return value;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Reading the
            // buffer before this could miss bytes still held in the writer.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        };
    }
}
