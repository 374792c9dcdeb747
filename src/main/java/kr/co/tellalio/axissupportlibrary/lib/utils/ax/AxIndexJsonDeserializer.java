/*
 * Gson deserializer that builds an AxSPKIndexInfo from the object under the top-level "spk" key.
 * It parses the "data" array separately into entries and attaches them with setDatas.
 */
package kr.co.tellalio.axissupportlibrary.lib.utils.ax;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import kr.co.tellalio.axissupportlibrary.lib.utils.media.AxSPKIndexData;
import kr.co.tellalio.axissupportlibrary.lib.utils.media.AxSPKIndexInfo;

public class AxIndexJsonDeserializer implements JsonDeserializer<AxSPKIndexInfo> {
    @Override
    public AxSPKIndexInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Uses a fresh Gson instead of context, so these nested calls do not re-enter this
        // deserializer.
        Gson deserializer = new Gson();

        JsonElement spkBody = json.getAsJsonObject().get("spk");
        JsonElement jsonObject = spkBody.getAsJsonObject().get("data");
        // A missing "data" key yields null here, which fails the check and throws "Not a JSON
        // Array: null".
        if (!(jsonObject instanceof JsonArray)) {
            throw new IllegalStateException("Not a JSON Array: " + jsonObject);
        }
        AxSPKIndexData[] datas = deserializer.fromJson((JsonArray) jsonObject, AxSPKIndexData[].class);
        AxSPKIndexInfo info = deserializer.fromJson(spkBody, AxSPKIndexInfo.class);
        info.setDatas(new ArrayList<>(Arrays.asList(datas)));
        return info;
    }
}
