// Stand-in for Codename One's JSONParser (com.codename1.i.m): hands on to org.json; objects become Hashtables, arrays Vectors, nulls are left out.
package com.codename1.i;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class m {
    public m() {
    }

    public Hashtable b(Reader reader) throws IOException {
        try {
            // A top-level JSON array fails here with an IOException, unlike Codename One, which
            // returns it under the key "root".
            return (Hashtable) convert(new JSONObject(new BufferedReader(reader).lines().collect(Collectors.joining("\n"))));
        } catch (JSONException err) {
            throw new IOException(err.getMessage(), err);
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Hashtable<Object, Object> table = new Hashtable<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!object.isNull(key)) {
                    table.put(key, convert(object.get(key)));
                }
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Vector<Object> list = new Vector<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
