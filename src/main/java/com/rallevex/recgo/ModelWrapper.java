/*
 * Holds one Base64Table and bases equality and hashing on it. Two wrappers are equal when
 * ObjectHelper.equal finds their models equal.
 */
package com.rallevex.recgo;

public final class ModelWrapper implements Cloneable {
    public Base64Table model;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ModelWrapper) && equalsModel(obj);
    }

    @Override
    public final int hashCode() {
        return modelHashCode();
    }

    @Override
    public final ModelWrapper clone() {
        try {
            // Object.clone copies the model reference, so the clone shares the same model. Because
            // the class implements Cloneable, the catch is not reached.
            return (ModelWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean equalsModel(Object obj) {
        if (obj instanceof ModelWrapper) {
            return ObjectHelper.equal(this.model, ((ModelWrapper) obj).model);
        }
        return false;
    }

    public final int modelHashCode() {
        Base64Table base64Table = this.model;
        // A null model hashes to 0.
        if (base64Table != null) {
            return base64Table.hashCode();
        }
        return 0;
    }
}
