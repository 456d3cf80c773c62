/*
 * Adapts a ValueCallback3 into a LiveData Observer that Kotlin also sees as a wrapped function.
 * onChanged forwards each value to the callback, and getFunctionDelegate exposes that callback.
 * equals and hashCode are both defined by the callback, so two wrappers around the same callback
 * count as one observer. The mode is stored and switched on in every method, but each branch does
 * the same thing, so it never changes behavior or equality.
 */
package com.rallevex.recgo;

import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * No branch depends on its value, and it takes no part in equals or hashCode.
     */
    public final int mode;
    /**
     * The only state that matters: it is the delegate, the equality key and the source of the
     * hash.
     */
    public final ValueCallback3 callback;

    /**
     * Takes the callback first and then the mode, the reverse of the field order.
     */
    public ObserverWrapper(ValueCallback3 callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter and whose delegate equals
     * this callback, whatever its class or mode. For example, a wrapper with mode 4 around the
     * same callback is equal to one with mode 0, so lookups by equality treat them as the same
     * observer.
     */
    @Override
    public final boolean equals(Object o) {
        switch (this.mode) {
            case 0: {
                boolean equals;
                // Both interface checks are needed: an object that is only an Observer has no
                // delegate to compare, and an object that is only a FunctionAdapter is not an
                // observer.
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    // The comparison runs from this callback to the other delegate, so the result
                    // rests on the callback's own equals.
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 1: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 2: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 3: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 4: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 5: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 6: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 7: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            case 8: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
            // Modes above 8 or below 0 reach here and behave like every numbered case.
            default: {
                boolean equals;
                if ((o instanceof Observer) && (o instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function<?> other = ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate();
                    equals = callback.equals(other);
                } else {
                    equals = false;
                }
                return equals;
            }
        }
    }

    /**
     * Hashes the callback alone, matching equals: wrappers that are equal share a hash whatever
     * their mode.
     */
    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    /**
     * Returns the wrapped callback in every mode; another wrapper's equals compares against this
     * value.
     */
    @Override
    public final kotlin.Function<Object> getFunctionDelegate() {
        switch (this.mode) {
            case 0:
                return this.callback;
            case 1:
                return this.callback;
            case 2:
                return this.callback;
            case 3:
                return this.callback;
            case 4:
                return this.callback;
            case 5:
                return this.callback;
            case 6:
                return this.callback;
            case 7:
                return this.callback;
            case 8:
                return this.callback;
            default:
                return this.callback;
        }
    }

    /**
     * Passes the new value unchanged to the callback in every mode, null included, and discards
     * what the callback returns.
     */
    @Override
    public final void onChanged(Object t) {
        switch (this.mode) {
            case 0:
                this.callback.invoke(t);
                break;
            case 1:
                this.callback.invoke(t);
                break;
            case 2:
                this.callback.invoke(t);
                break;
            case 3:
                this.callback.invoke(t);
                break;
            case 4:
                this.callback.invoke(t);
                break;
            case 5:
                this.callback.invoke(t);
                break;
            case 6:
                this.callback.invoke(t);
                break;
            case 7:
                this.callback.invoke(t);
                break;
            case 8:
                this.callback.invoke(t);
                break;
            default:
                this.callback.invoke(t);
                break;
        }
    }
}
