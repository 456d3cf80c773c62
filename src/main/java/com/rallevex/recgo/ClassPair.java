package com.rallevex.recgo;

public final class ClassPair {
    /** The first class of a pair that has no qualifier. */
    private @interface Unqualified {}

    public final Class<?> first;
    public final Class<?> second;

    public ClassPair(Class<?> cls, Class<?> cls2) {
        this.first = cls;
        this.second = cls2;
    }

    /**
     * A pair built with Unqualified as the first class stands for a plain class that has no
     * qualifier.
     */
    public static ClassPair of(Class<?> klass) {
        return new ClassPair(Unqualified.class, klass);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!this.second.equals(((ClassPair) o).second)) {
            return false;
        }
        return this.first.equals(((ClassPair) o).first);
    }

    @Override
    public final int hashCode() {
        // The hash combines both classes to stay consistent with equals.
        int result = this.second.hashCode() * 31;
        return this.first.hashCode() + result;
    }

    @Override
    public final String toString() {
        // An unqualified pair prints only the class name. Otherwise the output is "@Qualifier
        // Type".
        return this.first == Unqualified.class ? this.second.getName() : "@" + this.first.getName() + " " + this.second.getName();
    }
}
