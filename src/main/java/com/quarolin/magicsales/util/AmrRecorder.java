/*
 * Wraps one MediaRecorder per recording. start creates, configures and starts it, and stop stops
 * and releases it. recorder is null whenever no recording is active.
 */
package com.quarolin.magicsales.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 用 MediaRecorder 录制 AMR 语音到指定文件。
 */
public class AmrRecorder {

	private final String path;
	private MediaRecorder recorder;

	public AmrRecorder(String path) {
		this.path = path;
	}

	/**
	 * 开始录音；文件所在目录不存在时先创建
	 */
	public void start() throws IOException {
		File dir = new File(path).getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		recorder = new MediaRecorder();
		try {
			// Source, format, encoder, file, prepare, start: MediaRecorder throws
			// IllegalStateException when these calls come out of order.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// On failure the half-built recorder is released and cleared so a later stop does
			// nothing, then the error is rethrown.
			recorder.release();
			recorder = null;
			throw e;
		}
	}

	/**
	 * 停止录音并释放录音器
	 */
	public void stop() {
		// Calling stop twice, or without a successful start, does nothing.
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录音时间过短时 stop 会抛出异常，此处忽略
		} finally {
			recorder.release();
			recorder = null;
		}
	}
}
