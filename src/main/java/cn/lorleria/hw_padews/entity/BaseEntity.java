/*
 * Generic response envelope holding a status code, a message and a typed payload, plus d, a nested
 * envelope of the same type.
 */
package cn.lorleria.hw_padews.entity;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
    /**
     * 状态
     */
    private int Status;

    /**
     * 描述
     */
    private String Msg;

    /**
     * 具体的数据可以是对象或List
     */
    private T Data;

    private BaseEntity<T> d;


    public int getStatus() {
        return Status;
    }

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public BaseEntity<T> getD() {
        return d;
    }
}
