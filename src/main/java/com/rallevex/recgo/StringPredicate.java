/*
 * Predicate on strings whose kind picks the check: 0 uses PrimaryStringCheck, and any other value
 * uses SecondaryStringCheck.
 */
package com.rallevex.recgo;

/**
 * 字符串谓词适配器。
 */
public final class StringPredicate implements Predicate2 {

    public final int kind;

    public StringPredicate(int kind){
        super();
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object obj){
        int kind = this.kind;
        // The unchecked cast throws ClassCastException for a non-String argument.
        String str = (String)obj;
        switch(kind){
            case 0:
                return PrimaryStringCheck.test(str);
        }
        return SecondaryStringCheck.test(str);
    }

}
