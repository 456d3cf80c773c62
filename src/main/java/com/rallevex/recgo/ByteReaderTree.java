/*
 * Shares its four fields between two uses. As a reader, data is a byte array read from position up
 * to offset plus length. As a tree builder, addNode uses data as a stack of TreeNode linked
 * through next, position as slots filled, length as leaf slots still to skip and offset as slots
 * skipped since the last merge.
 */
package com.rallevex.recgo;

public final class ByteReaderTree implements StreamReader {

    public int length;

    public int offset;

    public int position;

    public Object data;

    @Override
    public int getUInt16() {
        // Reads big-endian: bytes 0x12, 0x34 give 0x1234, and the masks drop sign extension, so
        // bytes 0xFF, 0x80 give 65408.
        return (getByte() << 8) & 65280 | getByte() & 255;
    }

    @Override
    public int getByte() {
        int i = this.position;
        if (i >= this.length + this.offset) {
            return -1;
        }
        byte[] bArr = (byte[]) this.data;
        this.position = i + 1;
        return bArr[i];
    }

    @Override
    public long skip() {
        int count = (int) Math.min(this.length + this.offset - this.position, 4L);
        this.position += count;
        return count;
    }

    public void addNode(TreeNode node) {
        node.right = null;
        node.next = null;
        node.left = null;
        node.height = 1;
        int remaining = this.length;
        if (remaining > 0) {
            int i = this.position;
            // A slot is skipped only at an even position, so skipped slots land where a left leaf
            // would go.
            if ((i & 1) == 0) {
                this.position = i + 1;
                this.length = remaining - 1;
                this.offset++;
            }
        }
        node.next = (TreeNode) this.data;
        this.data = node;
        int i1 = this.position;
        int i2 = this.position = i1 + 1;
        int i3 = this.length;
        if (i3 > 0 && (i2 & 1) == 0) {
            this.position = i1 + 2;
            this.length = i3 - 1;
            this.offset++;
        }
        int i4 = 4;
        // Position 3 (binary 11) ends a three-slot subtree, so with no skips the top three nodes
        // merge into a parent of height 2, and the next of each child now points to that parent.
        while ((this.position & (i4 - 1)) == i4 - 1) {
            int i5 = this.offset;
            if (i5 == 0) {
                TreeNode top = (TreeNode) this.data;
                TreeNode second = top.next;
                TreeNode third = second.next;
                second.next = third.next;
                this.data = second;
                second.left = third;
                second.right = top;
                second.height = top.height + 1;
                third.next = second;
                top.next = second;
            } else if (i5 == 1) {
                TreeNode top = (TreeNode) this.data;
                TreeNode second = top.next;
                this.data = second;
                second.right = top;
                second.height = top.height + 1;
                top.next = second;
                this.offset = 0;
            } else if (i5 == 2) {
                this.offset = 0;
            }
            i4 *= 2;
        }
    }
}
