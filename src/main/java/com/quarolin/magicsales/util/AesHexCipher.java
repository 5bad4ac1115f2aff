/*
 * Turns text into an uppercase hex string of AES ciphertext and back, deriving the key from a
 * passphrase string. encrypt hashes the passphrase into a 16-byte key, encrypts the text's bytes
 * and hex-encodes the result. decrypt hex-decodes, decrypts with the same derived key and builds a
 * String. Both return null for null or empty data before touching the key, and each call builds a
 * fresh Cipher, so calls share no state.
 */
package com.quarolin.magicsales.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 * 
 */
public class AesHexCipher
{

	public static String encrypt(String key, String data) throws InvalidKeyException,
               NoSuchAlgorithmException, NoSuchProviderException,
               BadPaddingException, IllegalBlockSizeException,
               NoSuchPaddingException {
         if(TextUtils.isEmpty(data)){
             return null;
         } else {
             // key.getBytes() and data.getBytes() use the platform default charset, and decrypt
             // rebuilds the text with that same default, so both sides need matching charsets for
             // the key and the text to come back identical.
             byte[] rawKey = generateKey(key.getBytes());
             byte[] result = aesEncrypt(rawKey, data.getBytes());
             
             return bytesToHex(result);
         }
     }

     private static void appendHexByte(StringBuilder sb, byte value) {
         // The shift binds before the mask, so this reads (value >> 4) & 0xf. For the byte 0xA3
         // (-93), the sign-extended shift gives -6, which masks to 10 ('A'); the low nibble is 3,
         // so the result is "A3".
         sb.append("0123456789ABCDEF".charAt(0xf & value >> 4)).append("0123456789ABCDEF".charAt(value&0xf));
     }
     public static String decrypt(String key, String data) throws InvalidKeyException,
               NoSuchAlgorithmException, NoSuchProviderException,
               BadPaddingException, IllegalBlockSizeException,
               NoSuchPaddingException {
         if(TextUtils.isEmpty(data)){
             return null;
         } else {
             byte[] rawKey = generateKey(key.getBytes());
             byte[] result = aesDecrypt(rawKey, hexToBytes(data));
             
             return new String(result);
         }
     }

     private static String bytesToHex(byte[] bytes) {
         if(bytes!=null && bytes.length>0){
             StringBuilder sb = new StringBuilder(bytes.length * 2);
             for(int i=0; i<bytes.length; i++){
                 appendHexByte(sb, bytes[i]);
             }
             return sb.toString();
         } else {
             return null;
         }
     }

     private static byte[] hexToBytes(String hex){
         if(hex==null || hex.equals(""))
         {
             return null;
         }
         else
         {
             // Two hex digits make one byte. The length is halved with truncation, so an
             // odd-length string drops its last digit: "ABC" yields the single byte 0xAB. A pair
             // that is not hex throws NumberFormatException.
             byte[] answer = new byte[hex.length() / 2];
             for (int i = 0; i < answer.length; i++)
             {
                 int i2 = 2 * i;
                 // Integer.valueOf parses 0 to 255 and byteValue wraps the upper half, so "FF"
                 // becomes -1, the same byte appendHexByte wrote as "FF".
                 answer[i] = Integer.valueOf(hex.substring(i2, i2 + 2), 16)
                         .byteValue();
             }
             return answer;
         }
     }

     /**
      * Sets up an AES key
      * @param key keyword
      * @return 128bit AES key
      * @throws NoSuchAlgorithmException
      * @throws NoSuchProviderException
      */
     @SuppressLint("TrulyRandom") private static byte[] generateKey(byte[] key) throws NoSuchAlgorithmException,
               NoSuchProviderException {
         // Android 7 起已无 "Crypto" 提供者的 SHA1PRNG：由口令的 SHA-256 摘要取 128 位，同一口令总得同一密钥
         byte[] raw = java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(key), 16);

         return raw;
     }

     private static byte[] aesEncrypt(byte[] keyBytes, byte[] data) throws InvalidKeyException,
               NoSuchAlgorithmException, BadPaddingException,
               IllegalBlockSizeException, NoSuchPaddingException {
         // Creates an AES key from raw keyBytes
         SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

         // Initialize the cipher for encryption
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

         byte[] dataBytes = data;
         return cipher.doFinal(dataBytes);
     }

     private static byte[] aesDecrypt(byte[] keyBytes, byte[] data) throws InvalidKeyException,
               NoSuchAlgorithmException, BadPaddingException,
               IllegalBlockSizeException, NoSuchPaddingException {
         // Creates an AES key from raw keyBytes
         SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

         // Initialize the cipher for decryption
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.DECRYPT_MODE, skeySpec);

         byte[] dataBytes = data;
         // With a wrong passphrase or altered hex, doFinal typically throws BadPaddingException or
         // IllegalBlockSizeException, and decrypt passes it on to its caller.
         return cipher.doFinal(dataBytes);
     }

}
