package com.rallevex.recgo;

import java.io.Serializable;

/**
 * One drawing call recorded by a RecordingPath.
 */
public final class PathAction implements Serializable {
}
