/*
 * Thin wrappers around Gson for turning objects into JSON text and back, each call creating its
 * own Gson with default settings. The fromJson overloads take a String or a JsonElement plus a
 * Class, Type or TypeToken. They return null when Gson throws, so malformed input and a JSON null
 * look the same to the caller.
 */
package com.dradera.pgy.tools.xx_tool;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 自定义Object，如何转Json
 */
public class JSONTools {

    public static String toJson(Object src){
        // Unlike toJSON below, any exception from Gson propagates to the caller.
        return new Gson().toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {

        try {
            return new Gson().fromJson(json, classOfT);
        }
        catch (Exception e){
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        }
        catch (Exception e){
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {

        try {
            return new Gson().fromJson(json, typeOfT);
        }
        catch (Exception e){
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT) {

        try {
            return new Gson().fromJson(json, typeOfT);
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * The raw TypeToken is used only for its Type, so the result is cast without a check to
     * whatever type the caller assigns it to.
     */
    public static <T> T fromJson(String json, TypeToken typeToken) {

        try {
            return new Gson().fromJson(json, typeToken.getType());
        }
        catch (Exception e){
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, TypeToken typeToken) {

        try {
            return new Gson().fromJson(json, typeToken.getType());
        }
        catch (Exception e){
            return null;
        }
    }
    /**
     * Builds the Type for a List of clz; e.g. buildType(Goods.class) gives the Type to pass to
     * fromJson for a List<Goods>.
     */
    public static final <T> Type buildType(Class<T> clz){
        return TypeToken.getParameterized(List.class, clz).getType();
    }
    public static final String toJSON(Object ob){
        try {
            return new Gson().toJson(ob);
        }
        catch (Exception e){
            // A failure during serialization becomes an empty string instead of an exception.
            return "";
        }
    }
}
