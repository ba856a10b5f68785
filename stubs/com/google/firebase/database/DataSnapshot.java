// Stand-in for Firebase Realtime Database (firebase-database, not to be had here): what a
// path of the in-process tree holds. getValue(Class) maps a node onto a class by its fields, each
// field taking the child of the same name.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Class<?> type = valueType; type != Object.class; type = type.getSuperclass()) {
                // Sets every non-static declared field, private ones too, directly; the library's
                // mapper sets only public fields and setter properties.
                for (Field field : type.getDeclaredFields()) {
                    Object child = ((Map<?, ?>) value).get(field.getName());
                    if (child != null && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(object, convert(child, field.getType()));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't map the node onto " + valueType.getName() + ": " + e);
        }
    }

    private static Object convert(Object child, Class<?> type) {
        if (child instanceof Number) {
            Number number = (Number) child;
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
        }
        if (type == String.class && !(child instanceof String)) {
            throw new DatabaseException("Can't convert " + child.getClass().getName() + " to String");
        }
        // Anything else, a nested map too, is set unchanged, where the library maps a nested node
        // onto the field's class.
        return child;
    }
}
