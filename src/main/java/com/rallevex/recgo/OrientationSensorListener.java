/*
 * Turns rotation-vector sensor readings into a rotation matrix adjusted for the display's rotation
 * and recentred against the first reading. It then hands that matrix and the roll angle to
 * listeners. rotationMatrix and remappedR act as alternating scratch buffers, because
 * remapCoordinateSystem and multiplyMM need separate input and output arrays.
 */
package com.rallevex.recgo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.OrientationListener$Listener;

public final class OrientationSensorListener implements SensorEventListener {

    public final Display display;

    public final OrientationListener$Listener[] listeners;

    public final float[] rotationMatrix = new float[16];
    public final float[] remappedR = new float[16];
    public final float[] orientation = new float[3];

    /**
     * Set on the first event and never cleared here, so recentring is computed only once.
     */
    public boolean hasInitialOrientation;

    public final float[] initialOrientation = new float[16];

    public OrientationSensorListener(Display display, OrientationListener$Listener... orientationListeners) {
        this.display = display;
        listeners = orientationListeners;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);

        int rotation = display.getRotation();
        // At ROTATION_0 no remap is needed; the other three rotations swap or negate axes, for
        // example ROTATION_90 maps X to Y and Y to minus X.
        if (rotation != Surface.ROTATION_0) {
            int axisX;
            int axisY;
            switch (rotation) {
                case Surface.ROTATION_90:
                    axisX = SensorManager.AXIS_Y;
                    axisY = SensorManager.AXIS_MINUS_X;
                    break;

                case Surface.ROTATION_180:
                    axisX = SensorManager.AXIS_MINUS_X;
                    axisY = SensorManager.AXIS_MINUS_Y;
                    break;

                case Surface.ROTATION_270:
                    axisX = SensorManager.AXIS_MINUS_Y;
                    axisY = SensorManager.AXIS_X;
                    break;

                default:
                    throw new IllegalStateException();
            }

            // Copies the matrix out first so the remap can write the result back into
            // rotationMatrix.
            System.arraycopy(rotationMatrix, 0, remappedR, 0, remappedR.length);
            SensorManager.remapCoordinateSystem(
                    remappedR,
                    axisX,
                    axisY,
                    rotationMatrix);
        }

        // This remapped copy goes into remappedR and is used only to read the roll; rotationMatrix
        // itself is not remapped here.
        SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_X,
                SensorManager.AXIS_MINUS_Z,
                remappedR);

        // getOrientation fills azimuth, pitch and roll in that order, so index 2 is the roll
        // passed to listeners.
        SensorManager.getOrientation(remappedR, orientation);
        float roll = orientation[2];

        // Turns rotationMatrix 90 degrees about the X axis before recentring.
        Matrix.rotateM(rotationMatrix, 0, 90, 1, 0, 0);


        if (!hasInitialOrientation) {
            OrientationMath.computeRecenter(initialOrientation, rotationMatrix);
            hasInitialOrientation = true;
        }

        // multiplyMM writes into rotationMatrix, so its current value is copied to remappedR to
        // serve as the left operand.
        System.arraycopy(rotationMatrix, 0, remappedR, 0, remappedR.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedR, 0, initialOrientation, 0);


        // Only indexes 0 and 1 are notified, so at least two listeners must have been passed in;
        // any extra ones are not called.
        for (int i = 0; i < 2; i++) {
            listeners[i].onOrientationChange(rotationMatrix, roll);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
