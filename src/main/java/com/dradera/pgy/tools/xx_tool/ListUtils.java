package com.dradera.pgy.tools.xx_tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * 深度复制
     */
    public static <T> List<T> deepCopy(List<T> src) {
        // The copy is made by writing the whole list to a byte array with ObjectOutputStream and
        // reading it back, so the list and every element must be Serializable. Any failure prints
        // a stack trace and returns null, and a null source comes back as null.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream objOut = null;
        try {
            objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objIn = null;
            try {
                objIn = new ObjectInputStream(byteIn);
                // The cast is unchecked; the object read back has the same runtime class as the
                // source list.
                return (List<T>) objIn.readObject();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                {
                    try {
                        if (objIn != null) {
                            objIn.close();
                        }
                        byteIn.close();
                        objOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            {
                // The outer finally closes the output stream again, which covers the case where
                // writing failed before the inner block ran.
                try {
                    if (objOut != null) {
                        objOut.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    public static <T> void removeDuplicate(List<T> list)
    {
        // The set keeps the first occurrence of each element in its original order, judged by
        // equals and hashCode; e.g. [a, b, a, c] becomes [a, b, c]. The list must support clear
        // and addAll.
        LinkedHashSet<T> set = new LinkedHashSet<T>(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * 空判断
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * 空判断
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 空判断
     */
    public static boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    /**
     * 空判断
     */
    public static boolean isEmpty(List<Object> list) {
        // This overload is only chosen when the argument's static type is List<Object>; a
        // List<String> goes to the Collection overload.
        return list == null || list.size() == 0;
    }
}
