// Stand-in for Firebase's bean mapper (not served here): plain values to typed values and beans (b), and beans to plain values (a).
package f.e.d.t.s.z0.o;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class a {
    // a plain value (Map, Long, Double, String, Boolean, Date) as T; a Map becomes a bean
    @SuppressWarnings("unchecked")
    public static <T> T b(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    // a value as plain values: numbers as Long or Double, beans as the map of their getter properties
    public static Object a(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number || value instanceof Map || value.getClass().isArray()
                || value.getClass().isEnum()) {
            throw new IllegalArgumentException("Can't map a " + value.getClass().getName());
        }
        Map<String, Object> map = new TreeMap<>();
        for (Field field : value.getClass().getFields()) {
            if (isProperty(field)) {
                map.put(field.getName(), a(get(field, value)));
            }
        }
        for (Method method : value.getClass().getMethods()) {
            String name = getterName(method);
            if (name != null) {
                map.put(name, a(invoke(method, value)));
            }
        }
        return map;
    }

    private static Object convert(Object value, Class<?> target) {
        if (value == null || target == Object.class) {
            return value;
        }
        if (target == String.class) {
            return expect(value, String.class, target);
        }
        if (target == Boolean.class || target == boolean.class) {
            return expect(value, Boolean.class, target);
        }
        if (target == Date.class) {
            return expect(value, Date.class, target);
        }
        if (target == Long.class || target == long.class) {
            return expect(value, Number.class, target).longValue();
        }
        if (target == Integer.class || target == int.class) {
            long number = expect(value, Number.class, target).longValue();
            if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(value + " is out of range for an int");
            }
            return (int) number;
        }
        if (target == Double.class || target == double.class) {
            return expect(value, Number.class, target).doubleValue();
        }
        return toBean(expect(value, Map.class, target), target);
    }

    private static <V> V expect(Object value, Class<V> kind, Class<?> target) {
        if (!kind.isInstance(value)) {
            throw new IllegalArgumentException("Can't convert a " + value.getClass().getName()
                    + " to " + target.getName());
        }
        return kind.cast(value);
    }

    private static Object toBean(Map<?, ?> values, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " has no usable no-arg constructor", e);
        }
        Map<String, Method> setters = new LinkedHashMap<>();
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1
                    && method.getName().startsWith("set") && method.getName().length() > 3) {
                setters.put(propertyName(method.getName().substring(3)), method);
            }
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = (String) entry.getKey();
            Method setter = setters.get(key);
            Field field = publicField(type, key);
            if (setter != null) {
                Object value = convert(entry.getValue(), setter.getParameterTypes()[0]);
                if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
                    invoke(setter, bean, value);
                }
            } else if (field != null) {
                Object value = convert(entry.getValue(), field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    try {
                        field.set(bean, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("Can't set " + key, e);
                    }
                }
            }
        }
        return bean;
    }

    private static Field publicField(Class<?> type, String name) {
        for (Field field : type.getFields()) {
            if (field.getName().equals(name) && isProperty(field) && !Modifier.isFinal(field.getModifiers())) {
                return field;
            }
        }
        return null;
    }

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    // getX() gives x, isX() (boolean) gives x; null for methods that are no getters
    private static String getterName(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return propertyName(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return propertyName(name.substring(2));
        }
        return null;
    }

    // as Firebase names them: the leading capitals lowered (MobileNo gives mobileNo, URL gives url)
    private static String propertyName(String suffix) {
        char[] chars = suffix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Object get(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Can't read " + field.getName(), e);
        }
    }

    private static Object invoke(Method method, Object bean, Object... arguments) {
        try {
            method.setAccessible(true);
            return method.invoke(bean, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Can't call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(method.getName() + " failed", e.getCause());
        }
    }
}
