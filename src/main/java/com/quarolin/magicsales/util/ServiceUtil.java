package com.quarolin.magicsales.util;

/**
 * 服务运行状态检查，与 NetworkUtil.isServiceRunning 为同一实现。
 */
public class ServiceUtil extends NetworkUtil {
}
