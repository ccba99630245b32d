/*
 * Declares a key-value store over SharedPreferences and exposes a factory as an interface
 * constant, so callers write PreferenceStore.factory.getStore(context) and receive the one
 * PreferenceStoreImpl singleton.
 */
package com.priverel.xiandong.util;

import android.content.Context;

/**
 * 应用级别的SharedPreferences存储
 */
public interface PreferenceStore {

    /**
     * 获取PreferenceStore的工厂
     */
    PreferenceStoreFactory factory = new PreferenceStoreFactory();

    /**
     * 存入
     */
    <T> void put(String key, T value);

    /**
     * 读取
     */
    String getString(String key);

    int getInt(String key);
    /**
     * 删除
     */
    void remove2(String key);

    /**
     * 全部删除
     */
    void clear2();

    /**
     * Selects which typed getter the implementation's readValue calls.
     */
    enum ValueType {
        INTEGER, LONG, BOOLEAN, FLOAT, STRING, STRING_SET
    }

    /**
     * 工厂类
     */
    class PreferenceStoreFactory {

        /**
         * 返回一个SharedPreferences的实现类
         */
        public PreferenceStore getStore(Context context) {
            return PreferenceStoreImpl.getInstance(context);
        }

    }

}
