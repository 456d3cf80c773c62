/*
 * Decodes a projection atom into a list of meshes. The one method reads a small header and, for
 * the deflated encoding, inflates the payload into a fresh buffer. It then walks size-prefixed
 * child atoms, decoding each "mesh" atom's vertex floats, bit-packed coordinate indices and
 * sub-mesh triangle indices. Any malformed field makes the whole call return null rather than a
 * partial result. A ParsableBitArray over the same bytes reads the bit-packed parts, and the byte
 * position is then reset to each atom's declared end.
 */
package com.google.android.exoplayer2.video.spherical;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.zip.Inflater;

/**
 * The app's copy of ExoPlayer's spherical mesh parsing, moved here out of DateUtils2: it builds
 * {@link Projection.Mesh}es, which are visible only inside this package.
 */
public final class SphericalMeshParser {
    /**
     * No instances are made; the class only holds the static parser.
     */
    private SphericalMeshParser() {}

    /**
     * Returns one Projection.Mesh per "mesh" child atom, in order, or null as soon as a header,
     * size, count or index fails its check. The first byte and the encoding are read from atomData
     * itself, so its position moves even when null comes back.
     */
    public static ArrayList parseSphericalMeshes(ParsableByteArray atomData) {
        // For the raw encoding the child atoms are read straight from atomData; only the deflated
        // case swaps in a new buffer.
        ParsableByteArray data = atomData;
        // Only a first byte of 0 is parsed. Anything else returns null.
        if (atomData.readUnsignedByte() == 0) {
            // These seven bytes are passed over unread, which puts the encoding int at offset 8
            // from the first byte.
            atomData.skipBytes(7);
            int encoding = atomData.readInt();
            // "dfl8": deflate-compressed mesh data
            if (encoding == 1684433976) {
                data = new ParsableByteArray();
                // Passing true selects raw deflate data with no zlib header. end() runs on every
                // path so the native inflater memory is released.
                Inflater inflater = new Inflater(true);
                boolean inflated;
                try {
                    // Util.inflate decompresses from atomData's current position into data; a
                    // false result means decompression failed, and the method then returns null.
                    inflated = Util.inflate(atomData, data, inflater);
                } catch (Throwable e) {
                    inflater.end();
                    // The error is rethrown unchanged once the inflater has been released.
                    throw e;
                }
                if (!inflated) {
                    inflater.end();
                    return null;
                }
                inflater.end();
            } else if (encoding != 1918990112) {
                // neither "dfl8" nor "raw "
                return null;
            }
            // A raw list, matching the return type; every element added to it is a
            // Projection.Mesh.
            ArrayList meshes = new ArrayList<>();
            // Parsing starts wherever the buffer's position now is; for the raw encoding that is
            // just past the twelve bytes read above.
            int position = data.getPosition();
            int limit = data.limit();
            int atomEnd;
            for (; position < limit; position = atomEnd) {
                // The size counts from the atom's first byte, its own four-byte size field
                // included: at position 12, a size of 100 gives atomEnd 112.
                atomEnd = data.readInt() + position;
                // A declared size must move strictly forward and stay inside the data. A zero,
                // negative or overrunning size ends parsing with null, which also keeps the loop
                // from spinning.
                if (atomEnd <= position || atomEnd > limit) {
                    return null;
                }
                // "mesh"
                if (data.readInt() == 1835365224) {
                    int vertexCount = data.readInt();
                    Projection.Mesh mesh;
                    parse: {
                        // These caps bound the arrays allocated from counts read out of the
                        // stream. A count over a cap yields null rather than a huge allocation.
                        if (vertexCount <= 10000) {
                            // Filled with vertexCount floats read in order; each coordinate
                            // component below picks one of them by index.
                            float[] vertices = new float[vertexCount];
                            for (int i = 0; i < vertexCount; i++) {
                                vertices[i] = data.readFloat();
                            }
                            int coordinateCount = data.readInt();
                            if (coordinateCount <= 32000) {
                                // log2 is computed once and reused for both bit widths below.
                                double log2 = Math.log(2.0);
                                // Each coordinate index is stored in just enough bits to hold a
                                // zig-zag delta over the vertex range: ceil(log2(vertexCount *
                                // 2)). For example, vertexCount 5 gives log2(10) ≈ 3.32, so 4 bits
                                // per delta.
                                int vertexIndexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                                // The bit reader shares data's byte array, and starting it at the
                                // current byte times 8 (byte 40 is bit 320) continues exactly
                                // where the byte reads stopped; bit reads do not move data's own
                                // position.
                                ParsableBitArray bits = new ParsableBitArray(data.getData());
                                bits.setPosition(data.getPosition() * 8);
                                // Five floats per coordinate, so the cap of 32000 keeps this array
                                // at most 160000 floats.
                                float[] coordinates = new float[coordinateCount * 5];
                                // Each of the five components keeps its own running index, all
                                // starting at 0 for each mesh, so a delta is relative to the same
                                // component of the previous coordinate.
                                int[] lastIndices = new int[5];
                                int coordinateIndex = 0;
                                int outIndex = 0;
                                coords: while (true) {
                                    if (coordinateIndex < coordinateCount) {
                                        int component = 0;
                                        while (component < 5) {
                                            int previous = lastIndices[component];
                                            // The delta is read as an unsigned value of
                                            // vertexIndexBits bits. Zig-zag decoding maps 3 to -2
                                            // and 4 to 2, so with a previous index of 5 a delta of
                                            // 3 gives index 3.
                                            int delta = bits.readBits(vertexIndexBits);
                                            // zig-zag decoded delta
                                            int index = (delta >> 1 ^ -(delta & 1)) + previous;
                                            // An index outside the vertex array makes the whole
                                            // mesh invalid. The method then returns null rather
                                            // than a partial list.
                                            if (index >= vertexCount || index < 0) {
                                                break coords;
                                            }
                                            // outIndex advances once per component, so component c
                                            // of coordinate k lands at coordinates[k * 5 + c].
                                            coordinates[outIndex] = vertices[index];
                                            lastIndices[component] = index;
                                            component++;
                                            outIndex++;
                                        }
                                        coordinateIndex++;
                                        continue;
                                    }
                                    // Sub-mesh headers start on a byte boundary, so the bit
                                    // position is rounded up to a multiple of 8. For example, 13
                                    // becomes 16 and 16 stays 16.
                                    bits.setPosition(bits.getPosition() + 7 & ~7);
                                    // After all coordinates, the sub-mesh count is a plain 32-bit
                                    // value read from the aligned position.
                                    int subMeshCount = bits.readBits(32);
                                    Projection.SubMesh[] subMeshes = new Projection.SubMesh[subMeshCount];
                                    int subMeshIndex = 0;
                                    subMeshLoop: while (true) {
                                        if (subMeshIndex < subMeshCount) {
                                            // Each sub-mesh header is an 8-bit texture id, an
                                            // 8-bit draw mode and a 32-bit triangle index count,
                                            // read in that order.
                                            int textureId = bits.readBits(8);
                                            int drawMode = bits.readBits(8);
                                            int triangleIndexCount = bits.readBits(32);
                                            // This break leaves the sub-mesh loop and falls
                                            // through to mesh = null. An oversized triangle count
                                            // rejects the whole atom list.
                                            if (triangleIndexCount > 128000) {
                                                break;
                                            }
                                            // The same width rule as for the vertex indices, but
                                            // over coordinateCount: 3 coordinates give log2(6) ≈
                                            // 2.58, so 3 bits.
                                            int coordinateIndexBits =
                                                    (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                                            // With the 128000 cap these arrays hold at most 384000
                                            // and 256000 floats.
                                            float[] triangleVertices = new float[triangleIndexCount * 3];
                                            float[] textureCoords = new float[triangleIndexCount * 2];
                                            int index = 0;
                                            for (int i = 0; i < triangleIndexCount; i++) {
                                                int delta = bits.readBits(coordinateIndexBits);
                                                // Unlike the per-component indices above, this delta
                                                // chains off the previous triangle index and starts
                                                // from 0 for each sub-mesh.
                                                index = (delta >> 1 ^ -(delta & 1)) + index;
                                                // An index outside the coordinates discards the
                                                // mesh; control reaches mesh = null through the
                                                // break that follows the sub-mesh loop.
                                                if (index < 0 || index >= coordinateCount) {
                                                    break subMeshLoop;
                                                }
                                                // i counts triangle indices, and each one fills
                                                // three vertex floats and two texture floats.
                                                int vertexOffset = i * 3;
                                                // Each coordinate occupies five floats. The first
                                                // three become the triangle vertex and the last two
                                                // become the texture coordinate.
                                                int coordinateOffset = index * 5;
                                                triangleVertices[vertexOffset] = coordinates[coordinateOffset];
                                                triangleVertices[vertexOffset + 1] = coordinates[coordinateOffset + 1];
                                                triangleVertices[vertexOffset + 2] = coordinates[coordinateOffset + 2];
                                                int textureOffset = i * 2;
                                                textureCoords[textureOffset] = coordinates[coordinateOffset + 3];
                                                textureCoords[textureOffset + 1] = coordinates[coordinateOffset + 4];
                                            }
                                            // A sub-mesh is stored only after all its indices have
                                            // passed the range check.
                                            subMeshes[subMeshIndex] =
                                                    new Projection.SubMesh(textureId, triangleVertices, textureCoords, drawMode);
                                            subMeshIndex++;
                                            continue;
                                        }
                                        // Reached only when every sub-mesh has parsed; breaking
                                        // out of parse skips all the mesh = null assignments
                                        // below.
                                        mesh = new Projection.Mesh(subMeshes);
                                        break parse;
                                    }
                                    // Any break out of the sub-mesh loop lands here; it leaves the
                                    // coordinate loop so that the next line marks the mesh
                                    // invalid.
                                    break;
                                }
                                // The break in the coordinate loop on a bad vertex index also
                                // lands here.
                                mesh = null;
                            } else {
                                mesh = null;
                            }
                        } else {
                            mesh = null;
                        }
                    }
                    // One bad mesh also discards the meshes already collected from earlier atoms.
                    if (mesh == null) {
                        return null;
                    }
                    meshes.add(mesh);
                }
                // Atoms other than "mesh" are skipped by jumping to their end. A mesh atom also
                // resumes at its declared end, whatever the bit reader consumed.
                data.setPosition(atomEnd);
            }
            // Empty, not null, when the data holds no "mesh" atoms or no atoms at all.
            return meshes;
        }
        return null;
    }
}
