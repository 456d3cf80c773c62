package com.rallevex.recgo;

/**
 * Entry point of a service component for BaseCameraService's injection.
 */
public interface ServiceComponentBuilder {
}
