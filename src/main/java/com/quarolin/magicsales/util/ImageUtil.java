/*
 * Decodes, downsamples, rotates, re-encodes and saves bitmaps from files, byte arrays, streams and
 * URLs, sizing them against screen dimensions in AppConfig. File paths mostly go through
 * loadOrientedBitmap, which reads the EXIF rotation, decodes with decodeSampledFile and rotates
 * with BitmapRotator; callers then encode the result as JPEG at quality 75. Byte and URL paths
 * encode with bitmapToBytes, then shrink with decodeSampledBytes or scaleBytesDown according to
 * size thresholds. Bitmaps decoded here are recycled once encoded. Most failures are printed and
 * become null or false; saveStreamToFile instead propagates IOException.
 */
package com.quarolin.magicsales.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtil {

    /**
     * Decodes through decodeSampledFile and rotates by the caller's angle; 0 returns the decoded
     * bitmap itself, and a failed decode returns null before any rotation.
     */
    public static Bitmap loadRotatedBitmap(String imagePath, int rotation) {
        Bitmap loadedBitmap = null;
        Bitmap bitmap = decodeSampledFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        if (rotation != 0) {
            loadedBitmap = BitmapRotator.rotate(rotation, bitmap);
        } else {
            loadedBitmap = bitmap;
        }
        return loadedBitmap;
    }

    /**
     * Copies the stream into the file in 8192-byte chunks, replacing its contents. Both streams
     * are closed in finally, including the caller's input stream, so it cannot be reused; read or
     * write errors still propagate, while errors from closing are only printed.
     */
    public static void saveStreamToFile(InputStream instream, File file) throws IOException {
        byte[] startBuffer = new byte[8192];
        FileOutputStream out = null;
        try {
            if (!file.exists())
                file.createNewFile();
            out = new FileOutputStream(file);
            int skip = 0;
            while ((skip = instream.read(startBuffer)) != -1) {
                // Writes only the count just read, because the last chunk usually fills part of
                // the buffer.
                out.write(startBuffer, 0, skip);
            }
            out.flush();
        } finally {
            try {
                if (instream != null) {
                    instream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the source, made upright per EXIF and downsampled by decodeSampledFile, to
     * destFilename as JPEG at quality 75. Returns false if decoding fails, compress reports
     * failure or opening the output throws.
     */
    public static boolean compressImageToFile(String destFilename, String sourceFilename) {
        boolean success = false;
        Bitmap bitmap = loadOrientedBitmap(sourceFilename, false);
        if (bitmap != null) {

            BufferedOutputStream os = null;
            try {
                File f = new File(destFilename);
                os = new BufferedOutputStream(new FileOutputStream(f));
                success = bitmap.compress(CompressFormat.JPEG, 75, os);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The bitmap was created here, so it is recycled whether or not compression
                // succeeded.
                bitmap.recycle();
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return success;
    }

    /**
     * Encodes with the given format and quality; a null bitmap yields null. The array can be taken
     * after recycling because the encoded bytes already sit in the output stream, but with recycle
     * set the caller must not touch the bitmap again.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, CompressFormat fmt, int qlt, boolean recycle) {
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(fmt, qlt, os);
            if (recycle)
                bitmap.recycle();
            bytes = os.toByteArray();
            try {
                os.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return bytes;
    }

    public static byte[] compressFileToBytes(String filepath) {
        return compressFileToBytes(filepath, false);
    }

    /**
     * rotate reaches loadOrientedBitmap as hsRotation, so it only adds the device-specific
     * 90-degree turn; EXIF rotation applies either way. Returns null for a null or missing path or
     * an undecodable file.
     */
    public static byte[] compressFileToBytes(String filepath, boolean rotate) {
        byte[] bytes = null;
        if (filepath != null && new File(filepath).exists()) {
            Bitmap bmp = loadOrientedBitmap(filepath, rotate);
            if (bmp != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(CompressFormat.JPEG, 75, stream);
                bmp.recycle();
                bytes = stream.toByteArray();
            }
        }
        return bytes;
    }

    /**
     * Arrays of 32 KB or less are returned as they are. Larger ones are decoded with inSampleSize
     * equal to the longer side over 75, e.g. 1500x1000 gives 20, then re-encoded as PNG, where
     * quality is ignored because PNG is lossless. Returns null for null input, unreadable bounds
     * or an OutOfMemoryError.
     */
    public static byte[] scaleBytesDown(byte[] bytes) {
        byte[] finalBytes = null;
        try{
            if (bytes != null) {
                if (32 * 1024 >= bytes.length) {
                    finalBytes = bytes;
                } else {
                    Options options = new Options();
                    options.inJustDecodeBounds = true;
                    // Bounds-only decode reads the dimensions without allocating pixels; the check
                    // below skips data whose size could not be read.
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        options.inJustDecodeBounds = false;
                        int scale = (int) ((float) Math.max(options.outWidth, options.outHeight) / 75);
                        // The ratio is 0 when the longer side is under 75, so it is clamped to 1.
                        options.inSampleSize = scale > 0 ? scale : 1;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        finalBytes = bitmapToBytes(bitmap, CompressFormat.PNG, 0, true);
                    }
                }

            }
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return finalBytes;
    }

    /**
     * 返回最合适的宽高数据
     *
     * @return int[]
     */
    public static int[] getTargetSize() {
        // Each screen dimension gets a floor, so a 320x480 screen gives {480, 800} while 720x1280
        // stays {720, 1280}.
        int width = AppConfig.screenWidth >= 480 ? AppConfig.screenWidth : 480;
        int height = AppConfig.screenHeight >= 800 ? AppConfig.screenHeight : 800;
        return new int[] { width, height };
    }

    /**
     * 创建合适的bitmap显示
     *
     * @param imagePath
     * @return Bitmap
     */
    public static Bitmap decodeSampledFile(String imagePath) {

        Bitmap outbitmap = null;
        File file = new File(imagePath);
        long size = file.length();
        Logger.info("TAG", "path .length = " + size);
        // Files under 100 KB are decoded at full size without looking at their dimensions.
        if (size < 100 * 1024) {
            outbitmap = BitmapFactory.decodeFile(imagePath);
        } else {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            boolean isHorizontal = longSide == srcWidth; // 是否以宽为长边
            Logger.info("TAG", "srcWidth = " + srcWidth + " srcHeight = " + srcHeight);
            if (longSide <= 800) {
                // 直接显示
                outbitmap = BitmapFactory.decodeFile(imagePath);
            } else {
                options.inJustDecodeBounds = false;
                // Integer division, e.g. a 4000x3000 source gives inSampleSize 5.
                options.inSampleSize = longSide / 800;
                Bitmap temp = BitmapFactory.decodeFile(imagePath, options);
                if (temp == null) {
                    outbitmap = null;
                } else {
                    int w, h, longEnd, shortEnd;
                    // Whatever the orientation, w gets the extent along the source's long axis and
                    // h the extent along its short axis; longEnd and shortEnd then take h and w
                    // respectively.
                    if (isHorizontal) {
                        w = temp.getWidth();
                        h = temp.getHeight();
                    } else {
                        w = temp.getHeight();
                        h = temp.getWidth();
                    }
                    Logger.info("TAG", "第一次缩放比例 getWidth() = " + temp.getWidth() + " getHeight() = " + temp.getHeight()
                            + " inSampleSize = " + longSide / 800);
                    longEnd = h;
                    shortEnd = w;

                    // If the short axis exceeds 300 and the long axis is at most 800, temp is
                    // returned unscaled. If the long axis exceeds 800, it is scaled to 800 and the
                    // short axis by the same ratio, e.g. a horizontal 1000x750 temp gives ratio
                    // 0.8 and 800x600. When the short axis is already 300 or less, or would drop
                    // to 300 or less, control falls through to a second decode.
                    if (longEnd > 300) {
                        if (shortEnd > 800) {
                            float sampleRatio = (float) 800 / shortEnd;
                            Logger.info("TAG", "sample ratio = " + sampleRatio + " sampleLongEnd = " + (int) (longEnd * sampleRatio));
                            if ((int) (longEnd * sampleRatio) > 300) {
                                // 第一次压缩
                                Bitmap bitmap = null;
                                if (isHorizontal) {
                                    bitmap = Bitmap.createScaledBitmap(temp, 800, (int) (longEnd * sampleRatio), true);
                                    Logger.info(
                                            "TAG",
                                            "第一次 目标 w " + " getWidth() = " + bitmap.getWidth() + " getHeight() = "
                                                    + bitmap.getHeight());
                                } else {
                                    bitmap = Bitmap.createScaledBitmap(temp, (int) (longEnd * sampleRatio), 800, true);
                                    Logger.info(
                                            "TAG",
                                            "第一次  目标 h " + " getWidth() = " + bitmap.getWidth() + " getHeight() = "
                                                    + bitmap.getHeight());
                                }
                                temp.recycle();
                                return bitmap;
                            }
                        } else {
                            return temp;
                        }
                    }
                    // temp is freed before decoding again, so its pixel memory is released before
                    // the second copy is allocated.
                    temp.recycle();
                    // 第二次再压缩
                    options.inSampleSize = shortSide / 300;
                    Bitmap temp2 = BitmapFactory.decodeFile(imagePath, options);
                    Logger.info("TAG", "第二次缩放比例 getWidth() = " + temp2.getWidth() + " getHeight() = " + temp2.getHeight()
                            + " inSampleSize = " + shortSide / 300);
                    int w2, h2, longEnd2;
                    if (isHorizontal) {
                        w2 = temp2.getWidth();
                        h2 = temp2.getHeight();
                    } else {
                        w2 = temp2.getHeight();
                        h2 = temp2.getWidth();
                    }
                    longEnd2 = h2;
                    // A short axis still above 300 is scaled to exactly 300, with the long axis
                    // scaled by the same ratio; otherwise temp2 is returned as decoded.
                    if (longEnd2 > 300) {
                        float sampleRatio = (float) (300) / longEnd2;
                        Bitmap bitmap = null;
                        if (isHorizontal) {
                            bitmap = Bitmap.createScaledBitmap(temp2, (int) (w2 * sampleRatio), 300, true);
                            Logger.info(
                                    "TAG",
                                    "第二次 目标 w " + " getWidth() = " + bitmap.getWidth() + " getHeight() = "
                                            + bitmap.getHeight());
                        } else {
                            bitmap = Bitmap.createScaledBitmap(temp2, 300, (int) (w2 * sampleRatio), true);
                            Logger.info(
                                    "TAG",
                                    "第二次 目标 h " + " getWidth() = " + bitmap.getWidth() + " getHeight() = "
                                            + bitmap.getHeight());
                        }
                        temp2.recycle();
                        return bitmap;
                    } else {
                        return temp2;
                    }
                }
            }
        }
        return outbitmap;
    }

    /**
     * inSampleSize is the larger of the rounded width and height ratios to the screen, e.g.
     * 3000x4000 on a 1080x1920 screen rounds 2.78 and 2.08 to 3 and 2 and uses 3; the result is
     * then rotated via BitmapRotator.
     */
    public static Bitmap decodeSampledRotatedFile(String imagePath, int rotation) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > AppConfig.screenWidth || height > AppConfig.screenHeight) {
            final int halfWidth = Math.round((float) width / (float) AppConfig.screenWidth);
            final int halfHeight = Math.round((float) height / (float) AppConfig.screenHeight);

            inSampleSize = halfWidth < halfHeight ? halfHeight : halfWidth;
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        Bitmap buffer = BitmapFactory.decodeFile(imagePath, options);
        return BitmapRotator.rotate(rotation, buffer);
    }

    /**
     * Arrays up to 294912 bytes (3 x 96 KB) decode at full size; larger ones use inSampleSize
     * equal to the longer side over 300, e.g. 2400 gives 8. Returns null for null input,
     * unreadable bounds or an OutOfMemoryError.
     */
    public static Bitmap decodeSampledBytes(byte[] bytes) {
        try {
            if (bytes != null) {
                if (3 * 96 * 1024 >= bytes.length) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else {
                    Options options = new Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        options.inJustDecodeBounds = false;
                        int scale = (int) ((float) Math.max(options.outWidth, options.outHeight) / 300);
                        options.inSampleSize = scale > 0 ? scale : 1;
                        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    }
                }
            }
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Samples the source toward the getTargetSize bounds, rotates it by its EXIF angle and writes
     * it to destFilename as JPEG at quality 100. With a 720x1280 target, a 4000x3000 source gives
     * ratios 6 and 2, so inSampleSize 6.
     */
    public static boolean rescaleImageToFile(String destFilename, String sourceFilename) {
        boolean success = false;
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFilename, options);
        // Stays -1 when sourceFilename is empty, and rotation below is skipped only for -1.
        int angle = -1;
        if (!TextUtils.isEmpty(sourceFilename)) {
            angle = PictureAngle.getExifRotation(sourceFilename);
            Logger.info("pengbo", "图片的角度: " + angle);
        }
        final int[] wh = getTargetSize();
        final int targetW = wh[0];
        final int targetH = wh[1];
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (width > targetW || height > targetH) {
            int halfWidth = Math.round((float) width / (float) targetW);
            int halfHeight = Math.round((float) height / (float) targetH);
            inSampleSize = halfWidth < halfHeight ? halfHeight : halfWidth;
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(sourceFilename, options);
        if (decodeFile != null) {
            if (angle != -1) {
                decodeFile = BitmapRotator.rotate(angle, decodeFile);
            }
            BufferedOutputStream os = null;
            try {
                File f = new File(destFilename);
                os = new BufferedOutputStream(new FileOutputStream(f));
                success = decodeFile.compress(CompressFormat.JPEG, 100, os);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                decodeFile.recycle();
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return success;
    }

    /**
     * Re-encodes the image at filepath through compressFileToBytes and overwrites the same file.
     * The whole result sits in memory before the output stream opens, which matters because
     * opening it truncates the source. scaleDown is passed on as compressFileToBytes's rotate
     * flag.
     */
    public static boolean saveImageBytesToFile(String filepath, boolean scaleDown) {

        boolean success = false;

        final byte[] bytes = ImageUtil.compressFileToBytes(filepath, scaleDown);
        if (bytes != null) {
            BufferedOutputStream os = null;
            try {
                File f = new File(filepath);
                os = new BufferedOutputStream(new FileOutputStream(f));
                os.write(bytes);
                os.flush();
                success = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return success;
    }

    /**
     * Downloads and decodes an image, caps each side separately at the screen size, re-encodes it
     * as PNG and passes it through decodeSampledBytes. Capping is skipped when screenWidth is -1
     * or either side already equals the screen's; since each side is capped alone, 2000x500 on a
     * 1080x1920 screen becomes 1080x500. If opening or decoding fails, bitmap stays null and the
     * method returns null.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            InputStream is = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if ((w != AppConfig.screenWidth && h != AppConfig.screenHeight) && AppConfig.screenWidth != -1) {
                boolean rescale = false;
                if (w > AppConfig.screenWidth) {
                    w = AppConfig.screenWidth;
                    rescale = true;
                }
                if (h > AppConfig.screenHeight) {
                    h = AppConfig.screenHeight;
                    rescale = true;
                }
                if (rescale) {
                    Bitmap tempMap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                    bitmap.recycle();
                    bitmap = tempMap;
                }
            }
        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The intermediate bitmap is recycled during encoding, so only the decoded copy survives.
        byte[] bytes = bitmapToBytes(bitmap, CompressFormat.PNG, 100, true);
        return decodeSampledBytes(bytes);
    }

    /**
     * Makes the bitmap upright from its EXIF rotation. With hsRotation set and an EXIF rotation of
     * 0, one specific model matched case-insensitively against AppConfig.deviceModel gets a forced
     * 90-degree turn. Returns null if decodeSampledFile fails.
     */
    public static Bitmap loadOrientedBitmap(String filepath, boolean hsRotation) {
        int rotation = PictureAngle.getExifRotation(filepath);
        if (rotation == 0 && hsRotation && "HS-E820".equalsIgnoreCase(AppConfig.deviceModel)) {
            rotation = 90;
        }
        Logger.info("ImageUtil", filepath + " 图片角度 = " + rotation);

        Bitmap loadedBitmap = null;
        Bitmap bitmap = decodeSampledFile(filepath);
        if (bitmap == null) {
            return null;
        }
        if (rotation != 0) {
            loadedBitmap = BitmapRotator.rotate(rotation, bitmap);
        } else {
            loadedBitmap = bitmap;
        }
        return loadedBitmap;
    }

    /**
     * Stretches the downloaded image to exactly 150x150 regardless of aspect ratio, encodes it as
     * PNG and passes it to scaleBytesDown, which samples by 2 when the PNG exceeds 32 KB. A null
     * decode or any thrown exception yields null.
     */
    public static byte[] downloadThumbnailBytes(String url) {
        Bitmap bitmap = null;
        try {
            InputStream is = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if ((w != 150 || h != 150)) {
                Bitmap tempMap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                bitmap = tempMap;
            }

            byte[] bytes = bitmapToBytes(bitmap, CompressFormat.PNG, 100, true);

            return scaleBytesDown(bytes);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads one byte at a time through a buffer. Returns null if the file cannot be opened; if
     * reading fails partway, baos already exists, so the bytes read so far are returned.
     */
    public static byte[] readFileBytes(String filepath) {
        int in;
        byte[] bytes = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(filepath));
            baos = new ByteArrayOutputStream();
            in = bis.read();
            while (in != -1) {
                baos.write(in);
                in = bis.read();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (baos != null) {
            bytes = baos.toByteArray();
        }
        return bytes;
    }

}
