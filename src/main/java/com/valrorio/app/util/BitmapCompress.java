/*
 * Shrinks an image file for upload by decoding it at a reduced sample size so its longer side ends
 * up near MAX_LENGTH, then re-encoding it as JPEG at QUALITY. The two-argument compress runs
 * getBitmapSize, getSampleSize, compressBitmap and bitmapToFile in that order. The size-limited
 * overload repeats that pipeline on its own output until the file fits or stops shrinking.
 */
package com.valrorio.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valrorio.app.lib.util.FileHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapCompress {

    /**
     * Tag passed to Logs for every message from this class.
     */
    private static final String TAG = BitmapCompress.class.getSimpleName();

    /**
     * 图片最大的尺寸（长或者宽）
     */
    public static final int MAX_LENGTH = 1024;

    /**
     * 图片压缩质量
     */
    public static final int QUALITY = 70;

    /**
     * 图片压缩处理
     * @param filePath 原始图片全路径
     * @param outfile 压缩后输出路径
     */
    public static void compress(String filePath, String outfile) {
        Logs.i(TAG, "compress bitmap start！");
        // The bounds-only read gives the dimensions that getSampleSize needs, without loading the
        // pixels.
        int[] options = getBitmapSize(filePath);
        int sampleSize = getSampleSize(options);
        Bitmap bmpSrc = compressBitmap(filePath, sampleSize);
        // A null result means the decode failed, so no output file is written.
        if (bmpSrc == null) {
            Logs.i(TAG, "decode bitmap failed！");
            return;
        }
        bitmapToFile(bmpSrc, outfile);
        Logs.i(TAG, "compress bitmap finish！");
    }

    /**
     * 图片压缩处理
     * @param filePath 原始图片全路径
     * @param outPath 压缩后输出路径
     * @param maxSize 限制最大的容量
     */
    public static void compress(String filePath, String outPath, long maxSize) {
        File src = new File(filePath);
        // The temporary copy sits next to the source and is overwritten on every pass.
        String tmp = src.getParent() + "/tmp.jpg";
        // The first pass measures an untouched copy, so a file already under maxSize is delivered
        // without re-encoding.
        FileHelper.copyFile(filePath, outPath);

        // The loop ends once the output is at most maxSize bytes or a pass no longer shrinks it;
        // each pass decodes and re-encodes the previous output.
        long lastSize = Long.MAX_VALUE;
        while (true) {
            long fileSize = getFileSize(outPath);
            if (fileSize <= maxSize) return;
            // Example: sizes 900 KB, 400 KB and then 400 KB again end the loop on the third check,
            // because a pass that no longer shrinks the file would repeat forever.
            if (fileSize >= lastSize) return;
            lastSize = fileSize;
            Logs.i(TAG, "fileSize：" + fileSize);
            File tmpFile = new File(tmp);
            File outFile = new File(outPath);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            // The output is first moved aside to tmp, because compress(String, String) reads one
            // path and writes to another.
            FileHelper.copyFile(outPath, tmp);
            if (outFile.exists()) {
                outFile.delete();
            }
            BitmapCompress.compress(tmp,outPath);
        }
    }

    /**
     * 获取文件大小
     * @param filePath 文件全路径
     * @return 文件大小
     */
    private static long getFileSize(String filePath) {
        // A missing file reports 0, so the size-limited loop treats it as within any limit.
        long fileSize = 0;
        File fileToTest = new File(filePath);
        if (fileToTest.exists()) {
            fileSize = fileToTest.length();
        }
        return fileSize;
    }

    /**
     * 获取bitmap宽和高
     *
     * @param filePath 原始图片全路径
     * @return int数组。0存储的是宽度，1存储的是高度
     */
    public static int[] getBitmapSize(String filePath) {
        int[] options = new int[]{0, 0};
        BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
        // With only bounds requested, decodeFile fills outWidth and outHeight and does not
        // allocate a bitmap.
        inJustDecodeBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, inJustDecodeBounds);
        options[0] = inJustDecodeBounds.outWidth;
        options[1] = inJustDecodeBounds.outHeight;
        Logs.i(TAG, "width：" + options[0] + "\theight：" + options[1]);
        return options;
    }

    /**
     * 获取压缩率
     *
     * @param options 数组，0存储的是宽度，1存储的是高度
     * @return 压缩率
     */
    public static int getSampleSize(int[] options) {
        int sampleSize = 1;
        int maxValue = Math.max(options[0], options[1]);
        if (maxValue > MAX_LENGTH) {
            // The ratio is rounded rather than floored. For example, 3000 px gives round(2.93) =
            // 3, while 1500 px gives round(1.46) = 1, which means no subsampling even though the
            // result is over MAX_LENGTH.
            sampleSize = Math.round((float) maxValue / (float) MAX_LENGTH);
            Logs.i(TAG, "sampleSize：" + sampleSize);
        }
        return sampleSize;
    }

    /**
     * 压缩Bitmap
     *
     * @param filePath   原始图片全路径
     * @param sampleSize 压缩率
     * @return 压缩后的图片
     */
    public static Bitmap compressBitmap(String filePath, int sampleSize) {
        Bitmap bmpSrc;
        BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
        //压缩至固定宽高(最大的边为MAX_LENGTH)
        //首先获取出需要缩放的倍数sampleSize
        //然后以该sampleSize进行压缩
        //inJustDecodeBounds一定也需要指定成false否则不起效果
        inJustDecodeBounds.inJustDecodeBounds = false;
        inJustDecodeBounds.inSampleSize = sampleSize;
        bmpSrc = BitmapFactory.decodeFile(filePath, inJustDecodeBounds);
        return bmpSrc;
    }

    /**
     * 把压缩后的Bitmap保存到文件
     *
     * @param bmpSrc  压缩的Bitmap
     * @param outFile 输出的文件全路径
     */
    public static void bitmapToFile(Bitmap bmpSrc, String outFile) {
        BufferedOutputStream bos = null;
        try {
            File file = new File(outFile);
            FileUtils.createFile(outFile);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // The image is re-encoded as JPEG at QUALITY whatever its source format was.
            bmpSrc.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
            bos.flush();
            Logs.i(TAG, "compress bitmap to file success!");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released even when encoding
            // throws.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
