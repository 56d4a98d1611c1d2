/*
 * Base class for network requests. Every constructor stamps the request with app and device
 * identification headers, and the etag constructor adds If-None-Match for the two station
 * requests. setBody signs POST bodies: it computes an HMAC over a key-sorted JSON form of the
 * parameter map, adds it to the map as "hmac", and then hands the map to the parent's body setter.
 * The JSON mapper is created on first use and reused by later signings on the same instance.
 */
package dk.ok.okbenzin.requests.volley;

import android.os.Build;

import com.android.volley.Request;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.ok.okbenzin.requests.GetOtherStationsRequest;
import dk.ok.okbenzin.requests.GetStationsRequest;
import dk.ok.okbenzin.utils.Crypto;
import dk.brarono.library.network.volley.requests.SHPRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRequest extends SHPRequest
{
    // Objectmapper. Used for json serialization.
    private ObjectMapper _mapper;
    protected String _appId;

    public BaseRequest(String url)
    {
        super(url);

        addIdentificationHeaders();
    }

    public BaseRequest(int method, String url)
    {
        super(method, url);

        addIdentificationHeaders();
    }

    /**
     * In the etag variant the conditional header is added before the identification headers, and
     * only for station requests; other subclasses built this way get no If-None-Match.
     */
    public BaseRequest(String url, String etag)
    {
        super(url);

        init(etag);

        addIdentificationHeaders();
    }

    private void init(String etag)
    {
        // Uses the runtime type, so the check holds even though it runs inside the base
        // constructor, before any subclass fields are set.
        if (this instanceof GetStationsRequest || this instanceof GetOtherStationsRequest) {
            super.addHeader("If-None-Match", etag);
        }
    }

    private void addIdentificationHeaders()
    {
        // The header values for version and build are fixed literals in this method.
        String versionName = "3.1";
        int buildNumber = 35;

        String osVersion = Build.VERSION.RELEASE;
        // Null Build fields are replaced by empty strings, so each header is given a non-null
        // value.
        osVersion = osVersion == null ? "" : osVersion;

        String manufactureName = Build.MANUFACTURER;
        manufactureName = manufactureName == null ? "" : manufactureName;

        String modelName = Build.MODEL;
        modelName = modelName == null ? "" : modelName;

        // Manufacturer and model are joined with one space, e.g. "X" and "Y5" give "X Y5".
        String hardwareModel = String.format("%s %s", manufactureName, modelName);
        hardwareModel = hardwareModel == null ? "" : hardwareModel;

        super.addHeader("X-App-Version", versionName);
        super.addHeader("X-App-Build-Number", String.valueOf(buildNumber));
        super.addHeader("X-App-Platform", "Android");
        super.addHeader("X-App-Platform-Version", osVersion);
        super.addHeader("X-App-Hardware-Model", hardwareModel);
    }

    /**
     * The HMAC has to be added before the parent stores the body, so that the hmac key travels
     * with the parameters. Any exception is swallowed, and super.setBody is skipped if signing
     * throws.
     */
    public void setBody(Object params, String appId)
    {
        try {
            setHmac(params, appId);
            super.setBody(params);
        } catch (Exception e) {

        }
    }

    private void setHmac(Object params, String appId)
    {
        // Only POST requests are signed; for other methods params passes on unchanged. For POST,
        // params must be a mutable Map<String, Object>; otherwise the cast or the put throws and
        // setBody never stores the body.
        if (getRequest().getMethod() == Request.Method.POST) {
            Map<String, Object> paramsMap = (Map<String, Object>) params;

            String paramsJsonString = createJsonString(paramsMap);

            // Create HMAC
            String sharedSecret = "YOUR_HMAC_SHARED_SECRET";
            // The key is the shared secret with appId appended. The digest is taken before "hmac"
            // is put into the map, so the signature covers only the original parameters.
            String finalSecret = sharedSecret + appId;
            String hmac = Crypto.sha1(paramsJsonString, finalSecret);

            // Add HMAC to Params
            paramsMap.put("hmac", hmac);
        }
    }

    /**
     * Serialises the map as a JSON array of single-entry objects in ascending key order, so the
     * signed string does not depend on the map's iteration order. For example {b=2, a=1} becomes
     * [{"a":1},{"b":2}]. Keys use String's natural order, so "Z" sorts before "a".
     */
    private String createJsonString(Map<String, Object> paramsMap)
    {
        if (_mapper == null) {
            _mapper = new ObjectMapper();
        }

        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Object> samplePostParam : paramsMap.entrySet()) {
            keys.add(samplePostParam.getKey());
        }

        Collections.sort(keys);

        List<Map<String, Object>> arr = new ArrayList<>();
        for (String key : keys) {
            Map<String, Object> obj = new HashMap<>();
            obj.put(key, paramsMap.get(key));
            arr.add(obj);
        }

        // If serialisation fails, the empty string is returned and signed instead.
        String jsonStr = "";
        try {
            jsonStr = _mapper.writeValueAsString(arr);
        } catch (JsonProcessingException e) {
        }

        return jsonStr;
    }
}
