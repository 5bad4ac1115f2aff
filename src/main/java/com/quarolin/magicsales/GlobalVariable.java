package com.quarolin.magicsales;

/**
 * 全局状态，成员都在 AppConfig 中。
 */
public class GlobalVariable extends AppConfig {
}
