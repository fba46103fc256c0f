/*
 * read peeks at the next token and turns any kind of value into an int. write emits a plain
 * number, or null for a null Integer.
 */
package com.lorsanex.xinhuaen.widget;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int field whatever the server sends for it: a number, a numeric string ("1", "1.0"),
 * a boolean (true = 1) or something else (0), instead of failing the whole answer.
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            // A JSON null becomes 0 rather than a null Integer.
            return 0;
        }
        if (token == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? 1 : 0;
        }
        if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
            // On a NUMBER token, nextString returns the number's literal text, so 3.7 and "3.7"
            // both go through toInt.
            return toInt(in.nextString());
        }
        // Arrays and objects are skipped whole, which leaves the reader at the next value.
        in.skipValue();
        return 0;
    }

    private static int toInt(String text) {
        String value = text.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                // "1.0" fails parseInt and parses as a double, giving 1. "3.9" truncates to 3.
                // Out-of-range values clamp to the int limits. "abc" falls through to 0.
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
