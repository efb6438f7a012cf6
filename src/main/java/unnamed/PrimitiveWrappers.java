/*
 * Keeps a static map from each primitive class, void included, to its wrapper class. The map is
 * filled once in the static initializer and exposed read-only. wrap looks a class up in it and
 * returns the wrapper, or the class itself when it has no entry.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps primitive types to their wrapper types.
 */
public final class PrimitiveWrappers {
    /**
     * Unmodifiable {@link Map} of the primitives to their wrapper types.
     */
    public final static Map<Class<?>, Class<?>> primitiveToWrapper;


    static {
        // Sixteen slots hold the nine entries without rehashing under the default 0.75 load
        // factor, since 16 × 0.75 = 12.
        Map<Class<?>, Class<?>> primitiveToWrapperMap = new HashMap<Class<?>, Class<?>>(16);
        Map<Class<?>, Class<?>> wrapperToPrimitiveMap = new HashMap<Class<?>, Class<?>>(16);

        // fill map
        primitiveToWrapperMap.put(boolean.class, Boolean.class);
        wrapperToPrimitiveMap.put(Boolean.class, boolean.class);
        primitiveToWrapperMap.put(byte.class, Byte.class);
        wrapperToPrimitiveMap.put(Byte.class, byte.class);
        primitiveToWrapperMap.put(char.class, Character.class);
        wrapperToPrimitiveMap.put(Character.class, char.class);
        primitiveToWrapperMap.put(double.class, Double.class);
        wrapperToPrimitiveMap.put(Double.class, double.class);
        primitiveToWrapperMap.put(float.class, Float.class);
        wrapperToPrimitiveMap.put(Float.class, float.class);
        primitiveToWrapperMap.put(int.class, Integer.class);
        wrapperToPrimitiveMap.put(Integer.class, int.class);
        primitiveToWrapperMap.put(long.class, Long.class);
        wrapperToPrimitiveMap.put(Long.class, long.class);
        primitiveToWrapperMap.put(short.class, Short.class);
        wrapperToPrimitiveMap.put(Short.class, short.class);
        primitiveToWrapperMap.put(void.class, Void.class);
        wrapperToPrimitiveMap.put(Void.class, void.class);

        // The unmodifiable view stops callers from altering the mapping at runtime.
        primitiveToWrapper = Collections.unmodifiableMap(primitiveToWrapperMap);
        Collections.unmodifiableMap(wrapperToPrimitiveMap);
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> primitive) {
        // A null argument throws instead of being treated as a non-primitive.
        if (primitive == null) {
            throw new NullPointerException();
        }
        Class<T> wrapped = (Class<T>)primitiveToWrapper.get(primitive);

        // For example, wrap(int.class) gives Integer.class, while wrap(String.class) finds no
        // entry and returns String.class unchanged.
        return (wrapped == null ? primitive : wrapped);
    }
}
