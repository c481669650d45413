package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A plain stand-in for WiEngine's TargetSelector: a method of the target, named by its text such
 * as "checkUpdate(float,int)", and the arguments to call it with.
 */
public class TargetSelector {

    private final Object target;

    private final Method method;

    private final Object[] args;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        this.args = args;
        String[] names = selector.substring(selector.indexOf('(') + 1, selector.length() - 1).split(",");
        Class<?>[] types = new Class<?>[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                String name = names[i].trim();
                types[i] = name.equals("int") ? int.class
                        : name.equals("float") ? float.class : Class.forName(name);
            }
            method = target.getClass().getMethod(selector.substring(0, selector.indexOf('(')), types);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(selector, e);
        }
    }

    /**
     * Calls the method, with the elapsed time in place of the first float argument.
     */
    public void invoke(float delta) {
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Float) {
                values[i] = delta;
                break;
            }
        }
        try {
            method.invoke(target, values);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
