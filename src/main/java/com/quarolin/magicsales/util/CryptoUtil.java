package com.quarolin.magicsales.util;

/**
 * 保存密码的加解密，与 AesHexCipher 为同一实现。
 */
public class CryptoUtil extends AesHexCipher {
}
