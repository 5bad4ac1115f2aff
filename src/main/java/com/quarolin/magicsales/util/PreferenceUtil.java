package com.quarolin.magicsales.util;

/**
 * 偏好设置读写，与 SharedPrefsHelper 共用同一个文件和实现。
 */
public class PreferenceUtil extends SharedPrefsHelper {
}
