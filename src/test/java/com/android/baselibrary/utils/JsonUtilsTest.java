package com.android.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    private static final String BODY =
            "{\"code\":\"0\",\"total\":\"12\",\"rate\":0.5,\"payPwd\":null,\"data\":{\"list\":[{\"id\":7}]}}";

    @Test
    public void nestedValuesComeBackAsJsonTextThatParsesAgain() throws Exception {
        String data = JsonUtils.getString(BODY, "data", "");
        assertEquals(7, new JSONObject(data).getJSONArray("list").getJSONObject(0).getInt("id"));
        assertEquals("[{\"id\":7}]", JsonUtils.getJsonString(data, "list", ""));
        assertEquals("0", JsonUtils.getString(BODY, "code", ""));
    }

    @Test
    public void missingKeysJsonNullAndMalformedTextGiveTheDefault() {
        assertEquals("", JsonUtils.getString(BODY, "jobid", ""));
        // an empty payPwd means no payment password is set: JSON null must not read as "null"
        assertEquals("", JsonUtils.getString(BODY, "payPwd", ""));
        assertEquals("def", JsonUtils.getString("<html>502 Bad Gateway</html>", "code", "def"));
        assertEquals("def", JsonUtils.getStringField(null, "code", "def"));
        assertEquals(-1, JsonUtils.getInt("{\"total\":", "total", -1));
        assertEquals(0.0, JsonUtils.getDouble("", "rate", 0), 0.0);
    }

    @Test
    public void numbersAreReadFromNumericStringsAndFallBackOnText() {
        assertEquals(12, JsonUtils.getInt(BODY, "total", 0));
        assertEquals(0.5, JsonUtils.getDouble(BODY, "rate", 0), 0.0);
        assertEquals(-1, JsonUtils.getInt("{\"total\":\"twelve\"}", "total", -1));
    }
}
