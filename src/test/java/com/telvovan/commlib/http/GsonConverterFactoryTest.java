/*
 * Feeds JSON bodies through GsonConverterFactory's response converter for a
 * DataResponse<List<String>> and checks how the envelope is mapped. Code 0 returns the envelope
 * with its data. Code 401 throws SessionExpiredException. Any other code throws BusinessException
 * carrying the server's code and message. A non-JSON body throws ServerException.
 */
package com.telvovan.commlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.telvovan.commlib.base.DataResponse;
import com.telvovan.commlib.model.BusinessException;
import com.telvovan.yiqitou.api.SessionExpiredException;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;

public class GsonConverterFactoryTest {

    /**
     * Builds a fresh converter for every call, with no annotations and a null Retrofit instance,
     * so the tests share no state.
     */
    private Object convert(String json) throws Exception {
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create().responseBodyConverter(
                new TypeToken<DataResponse<List<String>>>() {}.getType(), new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successPassesTheEnvelopeWithItsData() throws Exception {
        DataResponse<?> response = (DataResponse<?>) convert("{\"r\":0,\"m\":\"\",\"d\":[\"a\",\"b\"]}");
        // The numeric r in the JSON comes back as the string "0".
        assertEquals("0", response.getCode());
        assertEquals(2, ((List<?>) response.getData()).size());
        assertEquals("b", ((List<?>) response.getData()).get(1));
    }

    @Test
    public void otherCodeFailsWithTheServersCodeAndMessage() throws Exception {
        try {
            convert("{\"r\":10000,\"m\":\"数据不存在\"}");
            // Reached only if conversion did not throw, which fails the test.
            fail();
        } catch (BusinessException e) {
            assertEquals("10000", e.getCode());
            assertEquals("数据不存在", e.getMessage());
        }
    }

    @Test(expected = SessionExpiredException.class)
    public void code401MeansTheSessionHasExpired() throws Exception {
        convert("{\"r\":401,\"m\":\"登录已过期\"}");
    }

    @Test(expected = ServerException.class)
    public void unreadableBodyIsAServerFailure() throws Exception {
        convert("<html>502</html>");
    }
}
