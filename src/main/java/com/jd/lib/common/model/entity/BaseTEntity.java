/*
 * Response base class: a result code, and success means the code is "0".
 */
package com.jd.lib.common.model.entity;

public class BaseTEntity {
    //请求结果码
    public String code;

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
