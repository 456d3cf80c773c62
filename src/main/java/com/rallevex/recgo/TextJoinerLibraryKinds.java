/*
 * Three static helpers. One checks that every feature of a resolved group is supported and that
 * adding the use cases succeeds. One writes flash EXIF tags from a capture result. One appends a
 * RecyclerView's exception label to a builder.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of TextJoiner
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from TextJoiner.java.
final class TextJoinerLibraryKinds {

    // ---- from TextJoiner.java (lines 27-78, 129-132 of that file before the move)
    public static boolean isFeatureGroupSupported(LegacySessionConfig config, ResolvedFeatureGroup resolvedFeatureGroup, CameraInfoInternal cameraInfoInternal) {
        // One unsupported feature ends the check with false before any addition is simulated.
        for (final GroupableFeature groupableFeature : (LinkedHashSet<GroupableFeature>) resolvedFeatureGroup.À) {
            if (!groupableFeature.Á(config, cameraInfoInternal)) {
                groupableFeature.toString();
                Logger.À("CameraInfoInternal");
                return false;
            }
        }
        // If the simulation throws IllegalArgumentException or CameraException, the result is
        // false; if it returns normally, the result is true.
        try {
            UseCaseAdditionSimulator.À(config, resolvedFeatureGroup, cameraInfoInternal);
            return true;
        }
        catch (IllegalArgumentException | CameraUseCaseAdapter.CameraException ex) {
            Logger.Á("CameraInfoInternal");
            return false;
        }
    }

    public static void writeFlashExif(final CameraCaptureResult cameraCaptureResult, final ExifData.Builder builder) {
        final ArrayList list = builder.À;
        final CameraCaptureMetaData.FlashState value = cameraCaptureResult.À();
        // An unknown flash state writes no tag at all.
        if (value == CameraCaptureMetaData.FlashState.UNKNOWN) {
            return;
        }
        int n = 0;
        Label_0036: {
            // Ordinals 1, 2 and 3 map to Flash values 32, 0 and 1. Any other state is logged and
            // nothing is written.
            switch (value.ordinal()) {
                default: {
                    value.toString();
                    Logger.È("ExifData");
                    return;
                }
                case 3: {
                    n = 1;
                    break Label_0036;
                }
                case 2: {
                    n = 0;
                    break Label_0036;
                }
                case 1: {
                    n = 32;
                    break Label_0036;
                }
            }
        }
        // Only a value with the low bit set, here 1, also writes LightSource 4 before Flash; 0 and
        // 32 write Flash alone.
        if ((n & 0x1) == 0x1) {
            builder.Â("LightSource", String.valueOf(4), list);
        }
        builder.Â("Flash", String.valueOf(n), list);
    }

    public static String appendExceptionLabel(final RecyclerView recyclerView, final StringBuilder sb) {
        // The label stays appended in the caller's builder, and the whole builder text is
        // returned.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
}
