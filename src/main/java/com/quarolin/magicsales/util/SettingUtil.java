package com.quarolin.magicsales.util;

/**
 * 设置开关读写，与 SharedPrefsHelper 共用同一个文件和实现。
 */
public class SettingUtil extends SharedPrefsHelper {
}
