package com.welsalia.base.net.convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: {@code object : TypeHelper<List<X>>() {}.type} gives {@code List<X>}.
 * Java so that both {@code .type} and {@code getType()} compile.
 */
public abstract class TypeHelper<T> {

    private final Type type;

    protected TypeHelper() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeHelper needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
