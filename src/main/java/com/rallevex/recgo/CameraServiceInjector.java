package com.rallevex.recgo;

/**
 * Entry point of a service component for CameraService's injection.
 */
public interface CameraServiceInjector {
}
