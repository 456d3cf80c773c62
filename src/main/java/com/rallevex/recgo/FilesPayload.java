/*
 * Value pairing a list of files with an orgId that may be null, with equality, hashing and text
 * all built from both fields.
 */
package com.rallevex.recgo;

import java.util.List;

public final class FilesPayload extends PayloadBase {

    public final List files;

    /**
     * May be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    public final String orgId;

    public FilesPayload(List list, String str) {
        this.files = list;
        this.orgId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayloadBase)) {
            return false;
        }
        PayloadBase payload = (PayloadBase) obj;
        String str;
        // Lists compare element by element in order, and two null orgIds count as equal.
        if (this.files.equals(((FilesPayload) payload).files) && ((str = this.orgId) != null ? str.equals(((FilesPayload) payload).orgId) : ((FilesPayload) payload).orgId == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the list hash with the constant 1000003 by XOR and multiplication, then XORs in
        // the orgId hash, so both fields shape the result.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str2 = this.orgId;
        return hashCode ^ (str2 == null ? 0 : str2.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilesPayload{files=");
        sb.append(this.files);
        sb.append(", orgId=");
        sb.append(this.orgId);
        sb.append("}");
        return sb.toString();
    }
}
