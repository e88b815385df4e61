package com.renronex.commonlib.base;

/**
 * mvp中的M  作为接口层的存在
 */
public interface BaseModel {
}
