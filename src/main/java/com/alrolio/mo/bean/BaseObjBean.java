/*
 * Generic reply wrapper that holds a boolean success flag, a message, untyped attributes and a
 * payload of type T.
 */
package com.alrolio.mo.bean;

@SuppressWarnings("unused")
public class BaseObjBean<T>{
    public Object attributes;
    public boolean success;
    public String msg;
    public T obj;
}
