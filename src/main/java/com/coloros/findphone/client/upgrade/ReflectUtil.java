/*
 * Reflection helpers that return null instead of throwing. getStaticFieldValue finds a field by
 * name through findDeclaredField, opens access to it, and reads it with a null receiver, which is
 * how a static field is read. forName wraps Class.forName and prints the stack trace when the
 * class is missing.
 */
package com.coloros.findphone.client.upgrade;

import com.coloros.findphone.client.util.Utilities;

import java.lang.reflect.Field;

@SuppressWarnings({
        "rawtypes", "unchecked"
})
public final class ReflectUtil {

    public static Object getStaticFieldValue(Class cls, String fieldName) {
        Object fieldValue = null;
        // A null class or a blank name returns null without any lookup.
        if (null != cls && !Utilities.isBlank(fieldName)) {
            Field field = findDeclaredField(cls, fieldName);
            if (field != null) {
                field.setAccessible(true);
                try {
                    fieldValue = field.get(null);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return fieldValue;
    }

    // Search order: a field declared on cls, then a public field of cls or its supertypes, then a
    // recursive search of the superclass. For example, a private field in a parent class is found
    // on the recursive step, and the search returns null once a class with no superclass is
    // reached.
    private static Field findDeclaredField(Class cls, String fieldName) {
        Field field = null;
        if (null != cls && !Utilities.isBlank(fieldName)) {
            try {
                field = cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                try {
                    field = cls.getField(fieldName);
                } catch (NoSuchFieldException e1) {
                    if (cls.getSuperclass() == null) {
                        return field;
                    }
                    field = findDeclaredField(cls.getSuperclass(), fieldName);
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return field;
    }

    // Returns null when the class cannot be found, so callers must check the result.
    public static Class forName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            clazz = null;
            e.printStackTrace();
        }
        return clazz;
    }

}
