/*
 * Selectable item pairing a transition id with a name resource and a mutable selected flag. equals
 * and hashCode both include selected, so changing it after the item is put in a hash-based set or
 * map changes its hash and can make it unfindable.
 */
package com.rallevex.recgo;

public final class Transition2 {
    public final int transitionID;
    public final int nameRes;
    public boolean selected;

    public Transition2(int transitionID, int nameRes) {
        this.transitionID = transitionID;
        this.nameRes = nameRes;
        this.selected = false;
    }

    @Override
    public final String toString() {
        return "Transition(transitionID=" + this.transitionID + ", nameRes=" + this.nameRes + ", selected=" + this.selected + ")";
    }

    @Override
    public final int hashCode() {
        // Example: id 2, nameRes 3, selected true gives (2*31+3)*31+1231 = 3246; 1231 and 1237
        // match Boolean.hashCode.
        return (this.transitionID * 31 + this.nameRes) * 31 + (this.selected ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Transition2) {
                Transition2 that = (Transition2) other;
                if (this.transitionID == that.transitionID && this.nameRes == that.nameRes && this.selected == that.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
