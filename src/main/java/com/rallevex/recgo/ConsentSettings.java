/*
 * Message type with one shared default instance, registered in the static block, that answers
 * newMessage calls by a numbered method kind. It holds a bit field, a boolean and four lists that
 * all start as the shared empty list. Getters expose three of the lists, the boolean, and whether
 * bit 0 of the bit field is set.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ConsentSettings extends FragmentHost {
    // Field names are resolved reflectively by the message schema.
    private static volatile MessageLiteSchema zzd;
    private static final ConsentSettings zzc = new ConsentSettings();
    private int zze;
    private boolean zzi;
    private ProtoList zzf = EmptyProtoList.EMPTY;
    private ProtoList zzg = zzf;
    private ProtoList zzh = zzg;
    private ProtoList zzj = zzh;

    static {
        registerDefaultInstance(ConsentSettings.class, zzc);
    }

    public static ConsentSettings getDefaultInstance() {
        return zzc;
    }

    @Override
    public final Object newMessage(int method) {
        // MethodTypes.ARRAY maps the one-based method number to a case. A method of 0 or past the
        // array length throws an index exception, and a mapped value with no case reaches the
        // default and throws UnsupportedOperationException.
        switch (MethodTypes.ARRAY[method - 1]) {
            case 1: {
                return new ConsentSettings();
            }
            case 2: {
                return new WrapperAdapter(zzc);
            }
            case 3: {
                Object[] objects = new Object[]{"", "", FieldInfoA.class, "", FieldInfoB.class, "", FieldInfoC.class, "", "", FieldInfoA.class};
                return new Om0(zzc, "", objects);
            }
            case 4: {
                return zzc;
            }
            // Lazy creation of the shared schema object: the volatile read skips locking once the
            // object is set, and the re-check under the class lock stores only one instance even
            // when threads race.
            case 5: {
                MessageLiteSchema parser = zzd;
                if (parser == null) {
                    synchronized (ConsentSettings.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new EmptyCacheStub();
                            zzd = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ProtoList getThirdList() {
        return this.zzh;
    }

    public final List getFirstList() {
        return this.zzf;
    }

    public final List getSecondList() {
        return this.zzg;
    }

    public final boolean isEnabled() {
        return this.zzi;
    }

    public final boolean hasBitField() {
        return (this.zze & 1) != 0;
    }
}
