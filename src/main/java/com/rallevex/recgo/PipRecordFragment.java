/*
 * Shows a picture-in-picture camera preview over the playing recorder and stops the recording
 * session on demand. The constructor captures the recorder, the preview rect and the callback.
 * onCreateView builds the 200 by 200 preview and sets the surface size, along with the progress
 * range from startTime to the recorder's end time. stopRecording releases the session's video and
 * audio encoders, keeps its output path and the preview's target rect, reports to the callback,
 * and can remove the fragment; onPause calls it without removing.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallevex.player.ui.record.CameraParentView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class PipRecordFragment extends Fragment {
    
    /**
     * Second-level timestamps name the output files, so two files made in the same second get one
     * name.
     */
    public static final SimpleDateFormat FILE_NAME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    public PipRecordFragment(MediaPlayer2 federatedViewGroup
            , Rect pipRect, FilterCallback filterCallback) {
        this.recorder = federatedViewGroup;

        previewRect = pipRect;
        callback = filterCallback;

        // The start is read once here, from the recorder's startTimestamp at construction.
        startTime = federatedViewGroup.startTimestamp;

        starter = new SwitchTask(26, this);
        ticker = new SwitchCallback(23, this);
        progressListener = new ProgressHandler(0, this);
    }

    public final long startTime;
    public final MediaPlayer2 recorder;
    public final Rect previewRect;
    public final FilterCallback callback;

    public RecordSession session;
    public String outputPath;
    public Rect lastRect;
    public boolean flagUnused;

    public final SwitchTask starter;

    public final SwitchCallback ticker;

    public final ProgressHandler progressListener;

    public FragmentPipRecordBinding binding;

    public boolean recording;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        binding = FragmentPipRecordBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(new SwitchableClickListener(1));
        binding.stopButton.setOnClickListener(new PipClickListener(this, 0));
        binding.pauseButton.setOnClickListener(new PipClickListener(this, 1));

        binding.cameraParent.setRect(previewRect);
        binding.cameraParent.setCameraView(new CameraPreviewView(binding.cameraParent.getContext()));

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(200, 200);
        // Anchors the preview at the bottom-left of the rect: with a bottom of 900, the top margin
        // is 700, so the preview's lower edge meets the rect's bottom.
        lp.leftMargin = binding.cameraParent.getRect().left;
        lp.topMargin = binding.cameraParent.getRect().bottom - 200;

        binding.cameraParent.addView(binding.cameraParent.getCameraView(), lp);
        CameraPreviewView cameraView = binding.cameraParent.getCameraView();
        if (cameraView.sensorOrientation % 180 == 0) {
            cameraView.surfaceWidth = 480;
            cameraView.surfaceHeight = 480;
        } else {
            cameraView.surfaceWidth = 480;
            cameraView.surfaceHeight = 480;
        }
        // The size is applied through the preview's event queue rather than on the calling thread.
        cameraView.queueEvent(new SurfaceSizeRunnable(cameraView, 1));

        progressListener.onProgress(recorder, startTime, recorder.endTime);
        binding.pauseButton.setVisibility(View.INVISIBLE);
        // The pause button stays hidden until the runnable posted here runs 300 ms later.
        binding.pauseButton.postDelayed(new PipRecordRunnable(this, 1), 300);

        // The bar counts the span in units of 10,000: a span of 5,000,000 gives a max of 500,
        // truncated to int.
        binding.progressBar.setMax((int) ((recorder.endTime - startTime) / 10_000));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the back callback goes away with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new BackPressedAction(2, this));
    }

    public final File createOutputFile() {
        Context context = getContext();
        // With no context the parent is null and the directory is the relative path PIP; a
        // directory that cannot be written makes the method return null.
        File file = new File(context != null ? context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) : null, "PIP");
        file.mkdirs();
        if (file.canWrite()) {
            String date = FILE_NAME_FORMAT.format(new GregorianCalendar().getTime()) + ".mp4";
            return new File(file, date);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraParent.getCameraView().onResume();
    }

    @Override
    public void onPause() {
        if (recording) {
            stopRecording(false);
        }

        binding.cameraParent.getCameraView().onPause();
        super.onPause();
    }

    public void stopRecording(boolean finish) {
        // Recording is cleared first. The session block then runs only once, since session is set
        // to null at its end, while the callback fires on every call.
        recording = false;
        if (recorder.isPlaying()) {
            recorder.stop();
        }
        recorder.stopped = true;
        binding.pauseButton.post(new PipRecordRunnable(this, 0));
        if (session != null) {
            MediaEncoder videoEncoder = session.videoEncoder;
            if (videoEncoder != null) {
                videoEncoder.release(false);
            }
            session.videoEncoder = null;
            MediaEncoder audioEncoder = session.audioEncoder;
            if (audioEncoder != null) {
                audioEncoder.release(false);
            }
            session.audioEncoder = null;
            outputPath = session.outputPath;
            lastRect = binding.cameraParent.getTargetRect();
            session = null;
        }
        callback.invoke(startTime, null, null, null);

        if (finish) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }
}
