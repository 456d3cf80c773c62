package com.rallevex.recgo;

/**
 * Immutable value for one stack frame, with equals and hashCode over all five fields and a
 * readable toString.
 */
public final class StackFrame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StackFrame) {
            StackFrame frame = (StackFrame) obj;
            if (this.pc == ((StackFrame) frame).pc) {
                StackFrame other = (StackFrame) frame;
                String otherFile = other.file;
                String otherSymbol = other.symbol;
                if (this.symbol.equals(otherSymbol)) {
                    String ownFile = this.file;
                    // symbol is compared with equals directly, so it must be non-null, while file
                    // may be null and two null files count as equal.
                    if ((ownFile == null ? otherFile == null : ownFile.equals(otherFile)) && this.offset == other.offset && this.importance == other.importance) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long pcValue = this.pc;
        // Each long is folded into an int by XORing its high and low halves, so pc 0x100000002
        // gives 1 ^ 2 = 3; each field is then mixed in by multiplying by 1000003 and XORing, so
        // equal frames hash alike.
        int hashCode = ((((int) ((pcValue >>> 32) ^ pcValue)) ^ 1000003) * 1000003) ^ this.symbol.hashCode();
        String fileName = this.file;
        int fileHash = (hashCode * 1000003) ^ (fileName == null ? 0 : fileName.hashCode());
        long offsetValue = this.offset;
        return (((fileHash * 1000003) ^ ((int) ((offsetValue >>> 32) ^ offsetValue))) * 1000003) ^ this.importance;
    }

    @Override
    public final String toString() {
        // Builds Frame{pc=..., symbol=..., file=..., offset=..., importance= and hands the
        // importance and closing brace to CameraUtils.appendIntString.
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return CameraUtils.appendIntString(sb, this.importance, "}");
    }
}
