/*
 * Drives a MediaRecorder from the button's own touch events. ACTION_DOWN starts recording into a
 * new file under external storage; ACTION_UP stops it and reports the elapsed seconds and path;
 * ACTION_CANCEL stops it and deletes the file. A non-null mMediaRecorder marks a recording in
 * progress, so up and cancel do nothing when starting failed or the permission flag was false.
 * While recording, the button shows a release prompt and then gets its old text back.
 */
package com.example.administrator.headpointclient.utils.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

/**
 * 按住说话: pressing records from the microphone into a new .m4a file, releasing stops and hands
 * the length in seconds and the file to the listener. A cancelled gesture drops the recording.
 * Nothing is recorded while the permission flag is false.
 */
public class AudioRecordButton extends AppCompatButton {

    /**
     * The recordings' directory, the one the help-buy screen records into as well.
     */
    private static final String RECORD_DIR = "/headpoint/";

    /**
     * True by default; setHasRecordPromission(false) makes a press start nothing.
     */
    private boolean hasRecordPromission = true;
    private AudioFinishRecorderListener mListener;

    private MediaRecorder mMediaRecorder;
    private File mAudioFile;
    /**
     * Set only once start has succeeded; ACTION_UP measures the length from here.
     */
    private long startTime;
    /**
     * Saved when recording starts, so stopRecord can put the text back.
     */
    private CharSequence normalText;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasRecordPromission(boolean has) {
        this.hasRecordPromission = has;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hasRecordPromission) {
                    startRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMediaRecorder != null) {
                    // Measured before stopRecord so the time the stop takes is not counted; down
                    // at 1000 ms and up at 3500 ms gives 2.5.
                    float seconds = (System.currentTimeMillis() - startTime) / 1000f;
                    // The listener hears only a successful stop; when stop fails, stopRecord has
                    // already deleted the file.
                    if (stopRecord() && mListener != null) {
                        mListener.onFinished(seconds, mAudioFile.getAbsolutePath());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mMediaRecorder != null) {
                    stopRecord();
                    // On cancel the file is deleted even after a successful stop.
                    mAudioFile.delete();
                }
                break;
        }
        // super still handles the event, keeping the pressed state and click handling.
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        // A millisecond timestamp names each file, so one recording does not overwrite another.
        mAudioFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + RECORD_DIR
                + System.currentTimeMillis() + ".m4a");
        mAudioFile.getParentFile().mkdirs();
        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: the source, then the format, then the encoder
            // settings and output file, then prepare, then start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(96000);
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            normalText = getText();
            setText("松开 结束");
        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * @return false when the recorder had nothing to stop, as when released at once
     */
    private boolean stopRecord() {
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when the button is released at once.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            stopped = false;
            mAudioFile.delete();
        }
        // The recorder is released and nulled on both paths, so the next press builds a new one.
        mMediaRecorder.release();
        mMediaRecorder = null;
        setText(normalText);
        return stopped;
    }

    /**
     * 录音完成的回调
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
