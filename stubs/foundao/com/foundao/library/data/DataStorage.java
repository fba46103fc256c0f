// Stand-in for the app maker's library (not served by any registry): key-value storage in
// SharedPreferences. Lists are kept as JSON (Gson); a parcelable is kept as the Base64 text of its
// marshalled Parcel and read back with the class's CREATOR.
package com.foundao.library.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.foundao.library.utils.AppContextHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DataStorage {
    private static final String PREFS_NAME = "data_storage";
    private static final DataStorage DEFAULT = new DataStorage();

    private final Gson mGson = new Gson();

    private DataStorage() {
    }

    /**
     * The shared instance. Activities take it in field initialisers, before any context exists,
     * so the preferences are opened on each read or write.
     */
    public static DataStorage defaultDataStorage() {
        return DEFAULT;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null if absent.
     */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * False if absent.
     */
    public boolean getBool(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Null if absent.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return mGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public void putList(String key, List<?> list) {
        prefs().edit().putString(key, mGson.toJson(list)).apply();
    }

    /**
     * A mutable list, empty if absent.
     */
    public List<String> getStringList(String key) {
        List<String> list = getList(key, String.class);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void putStringList(String key, List<String> list) {
        putList(key, list);
    }

    /**
     * Null if absent. clazz must be a Parcelable with a public static CREATOR.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParcelable(String key, Class<T> clazz) {
        String encoded = prefs().getString(key, null);
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }
}
