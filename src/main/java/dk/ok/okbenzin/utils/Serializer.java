/*
 * Wraps one shared Jackson ObjectMapper to turn objects into JSON strings and JSON back into card
 * lists, printing and swallowing any failure.
 */
package dk.ok.okbenzin.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.ok.okbenzin.entities.Card;

import java.io.IOException;
import java.util.List;

public class Serializer {

    private static Serializer _instance;
    public ObjectMapper _mapper;

    public Serializer() {
    }

    public String serialize(Object toSerialize) {
        String result = null;
        try {
            // Returns null if writing fails.
            result = _mapper.writeValueAsString(toSerialize);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Object deserialize(String toDeserialize, TypeReference<List<Card>> clazz) {
        Object result = null;
        try {
            // Any parse failure, such as empty input, leaves the result null.
            result =  _mapper.readValue(toDeserialize, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mapper is set here rather than in the constructor, so only instances from getInstance
     * can serialize.
     */
    public static Serializer getInstance() {
        if (_instance == null) {
            _instance = new Serializer();
            _instance._mapper = new ObjectMapper();
        }
        return _instance;
    }
}
