/*
 * Persists any Serializable object as a Base64 string of its Java serialization in the "sp_name"
 * preferences file, and reads it back by reversing both steps. saveObject and getObject must use
 * the same key. A read before any write, or after a failed write, returns null.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brarofen.JQSportsAD.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedSaveObjectUtils {

    private static SharedSaveObjectUtils instance;


    public static void saveObject(String key, Object value) {
        SharedPreferences mSharedPreferences = BaseApplication.getInstance().getSharedPreferences("sp_name", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // A value that is not Serializable throws NotSerializableException, which is an
            // IOException, so nothing is stored and the error is only printed.
            oos.writeObject(value);

            // Base64.DEFAULT inserts line breaks, which decoding with the same flag accepts.
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, objectVal);
            // apply writes to disk asynchronously, but the in-memory value is visible to getObject
            // at once.
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> T getObject(String key, Class<T> cla) {
        SharedPreferences mSharedPreferences = BaseApplication.getInstance().getSharedPreferences("sp_name", Context.MODE_PRIVATE);
        if (mSharedPreferences.contains(key)) {
            String objectVal = mSharedPreferences.getString(key, null);
            // A stored string that is not valid Base64 makes decode throw
            // IllegalArgumentException, which the catch blocks below do not cover.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so an object of another type surfaces as
                // ClassCastException only where the caller uses it as T. Deserialization failures
                // fall through to return null.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
