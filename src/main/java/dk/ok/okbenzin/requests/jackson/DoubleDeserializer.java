/*
 * Turns JSON values into Double, accepting a comma as the decimal mark and mapping empty input to
 * zero.
 */
package dk.ok.okbenzin.requests.jackson;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Manages parsing @Double values according to Danish locale. E.g. 12,42
 */
public class DoubleDeserializer extends JsonDeserializer<Double>
{
    @Override
    public Double deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException
    {
        String v = jp.getValueAsString();
        // Null or empty text gives 0 instead of failing. Otherwise each comma becomes a dot, so
        // "12,42" parses as 12.42. Text such as "1.234,5" becomes "1.234.5" and throws
        // NumberFormatException.
        return TextUtils.isEmpty(v) ? 0d : Double.parseDouble(jp.getValueAsString().replace(",", "."));
    }
}
