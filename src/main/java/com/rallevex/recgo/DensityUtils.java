/*
 * Static helpers: argument and thread precondition checks that throw on failure, dp and sp to
 * pixel conversion, Matrix readers for rotation, scale and translation, a locale-to-language-tag
 * mapper, and reflection utilities for java.lang.reflect.Type. The type helpers work together.
 * canonicalize rebuilds types into Moshi's implementations, and equalTypes compares types
 * structurally. getGenericSupertype walks a class hierarchy to a target supertype, and resolveType
 * uses that walk to replace type variables, caching results in a caller-supplied HashMap. The
 * abstract constructor, method and field lookups are left to subclasses.
 */
package com.rallevex.recgo;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.util.Util;

import com.squareup.moshi.internal.Util.ParameterizedTypeImpl;
import com.squareup.moshi.internal.Util.WildcardTypeImpl;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.NoSuchElementException;

public abstract class DensityUtils {
    public static StateHolder holder;
    /**
     * Shared empty array, used as the lower bounds of the extends-wildcards that resolveType
     * builds.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    /**
     * Play services Feature named CLIENT_TELEMETRY at version 1, also exposed as a one-element
     * array.
     */
    public static final com.google.android.gms.common.Feature CLIENT_TELEMETRY_SCOPE = new com.google.android.gms.common.Feature("CLIENT_TELEMETRY", 1L);
    public static final com.google.android.gms.common.Feature[] CLIENT_TELEMETRY_SCOPES = {CLIENT_TELEMETRY_SCOPE};

    /**
     * Picks a channel from sentinel capacities. -2 is the default buffer capacity, -1 is the
     * CONFLATED value named in the exception, and 0 and Integer.MAX_VALUE are handled on their
     * own. Any other capacity is used as given.
     */
    public static kotlinx.coroutines.channels.Channel createChannel(int capacity, kotlinx.coroutines.channels.BufferOverflow onBufferOverflow, int index) {
        // Bit 2 of index discards the passed overflow policy. Index 2 or 3 gives SUSPEND whatever
        // was passed, while 0 or 1 keeps the argument.
        if ((index & 2) != 0) {
            onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND;
        }
        // kotlinx's own factory applies the sentinel capacities (BUFFERED, CONFLATED, RENDEZVOUS,
        // UNLIMITED) and rejects CONFLATED with a policy other than SUSPEND.
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity, onBufferOverflow, null);
    }

    /**
     * Rebuilds a reflection type from its parts into Moshi's implementations. Array classes become
     * nested GenericArrayTypeImpl2 values, so String[][] becomes an array of an array of
     * String.class. Parameterized, generic-array and wildcard types are copied from their parts,
     * and anything else, such as a type variable, comes back unchanged.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            return cls.isArray() ? new GenericArrayTypeImpl2(canonicalize(cls.getComponentType())) : cls;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return new ParameterizedTypeImpl(parameterizedType.getOwnerType(), (Class) parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            return new GenericArrayTypeImpl2(((GenericArrayType) type).getGenericComponentType());
        } else {
            if (type instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type;
                return new WildcardTypeImpl(wildcardType.getUpperBounds(), wildcardType.getLowerBounds());
            }
            return type;
        }
    }

    public static void checkArgumentWithMessage(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Passes only when the calling thread's looper is the handler's looper. The message names both
     * threads, or says null current looper when the caller has no looper.
     */
    public static void checkHandlerThread(Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            throw new IllegalStateException(InteropUtils.concatFive("Must be called on ", handler.getLooper().getThread().getName(), " thread, but got ", looper != null ? looper.getThread().getName() : "null current looper", "."));
        }
    }

    public static void checkMainThread(String str) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Zero passes. For example, checkNonNegative(-3, "offset") throws with the message offset (-3)
     * must be >= 0.
     */
    public static void checkNonNegative(long j, String str) {
        if (j < 0) {
            throw new IllegalArgumentException(str + " (" + j + ") must be >= 0");
        }
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(str2);
        }
    }

    /**
     * Threads without a looper always pass. Otherwise only a thread named exactly GoogleApiHandler
     * is rejected; the reference comparison is a shortcut tried before equals.
     */
    public static void checkNotGoogleApiThread() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            String name = looper.getThread().getName();
            if (name != "GoogleApiHandler" && (name == null || !name.equals("GoogleApiHandler"))) {
                return;
            }
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
    }

    public static void checkNotMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Rejects primitive Class objects such as int.class with a message-less
     * IllegalArgumentException. Reference classes and non-Class types such as ParameterizedType
     * pass.
     */
    public static void checkNotPrimitive(Type type) {
        checkArgument(!(type instanceof Class) || !((Class) type).isPrimitive());
    }

    /**
     * String.valueOf turns a null message into the text null.
     */
    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    /**
     * j >> 8 == 0 accepts exactly 0 to 255, because the arithmetic shift leaves a negative value
     * nonzero. 255 is stored as byte -1, and 256 or -1 throw.
     */
    public static byte toByteChecked(long j) {
        com.google.common.base.Preconditions.checkArgument(j >> 8 == 0L, "out of range: %s", j);
        return (byte) j;
    }

    public static String buildPatternString(String str) {
        // The result always ends with " *", appended to whatever ConfigUtils.newStringBuilder
        // builds from str.
        StringBuilder newStringBuilder = ConfigUtils.newStringBuilder(".", ConfigUtils.lengthPlus(ConfigUtils.lengthPlus(5, str), str), str, ",.", str);
        newStringBuilder.append(" *");
        return newStringBuilder.toString();
    }

    /**
     * Returns dp times the display density plus 0.5 as a float, so an int cast by the caller
     * rounds to the nearest pixel. For example, 10 at density 2.75 gives 28.0, which casts to 28.
     * contextDpToPx and timelineDpToPx use the same formula.
     */
    public static final float viewDpToPx(int i, View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (i * view.getContext().getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static final float contextDpToPx(Context context, int i) {
        return (i * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static final float timelineDpToPx(View timeLineView, float f) {
        return (f * timeLineView.getContext().getResources().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * Structural equality: identity first, then a check per kind of type, with mismatched kinds
     * unequal. A Class is compared with equals alone, so String[].class and a GenericArrayType of
     * String are not equal here. Type arguments and wildcard bounds use their own equals through
     * Arrays.equals, owners and declarations are compared null-safely, and type variables match on
     * declaring element and name.
     */
    public static boolean equalTypes(Type type, Type type2) {
        if (type == type2) {
            return true;
        }
        if (type instanceof Class) {
            return type.equals(type2);
        }
        if (type instanceof ParameterizedType) {
            if (type2 instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                ParameterizedType parameterizedType2 = (ParameterizedType) type2;
                return Objects.equals(parameterizedType.getOwnerType(), parameterizedType2.getOwnerType()) && parameterizedType.getRawType().equals(parameterizedType2.getRawType()) && Arrays.equals(parameterizedType.getActualTypeArguments(), parameterizedType2.getActualTypeArguments());
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            if (type2 instanceof GenericArrayType) {
                GenericArrayType genericArrayType = (GenericArrayType) type;
                GenericArrayType genericArrayType2 = (GenericArrayType) type2;
                return equalTypes(genericArrayType.getGenericComponentType(), genericArrayType2.getGenericComponentType());
            }
            return false;
        } else if (type instanceof WildcardType) {
            if (type2 instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type;
                WildcardType wildcardType2 = (WildcardType) type2;
                return Arrays.equals(wildcardType.getUpperBounds(), wildcardType2.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), wildcardType2.getLowerBounds());
            }
            return false;
        } else if (type instanceof TypeVariable) {
            if (type2 instanceof TypeVariable) {
                TypeVariable typeVariable = (TypeVariable) type;
                TypeVariable typeVariable2 = (TypeVariable) type2;
                return Objects.equals(typeVariable.getGenericDeclaration(), typeVariable2.getGenericDeclaration()) && typeVariable.getName().equals(typeVariable2.getName());
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Finds how cls, whose generic form is type, writes the supertype cls2. For example, going
     * from ArrayList to List yields List<E> as declared by ArrayList. Direct interfaces are
     * checked first when cls2 is an interface, then the superclass chain. When the target is
     * reachable only through an intermediate type, the method recurses from that type's generic
     * form; if no path is found, the raw cls2 is returned.
     */
    public static Type getGenericSupertype(Type type, Class cls, Class cls2) {
        if (cls2 == cls) {
            return type;
        }
        if (cls2.isInterface()) {
            Class[] interfaces = cls.getInterfaces();
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                if (interfaces[i] == cls2) {
                    // getInterfaces and getGenericInterfaces list interfaces in the same
                    // declaration order, so index i names the same interface in both arrays.
                    return cls.getGenericInterfaces()[i];
                }
                if (cls2.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(cls.getGenericInterfaces()[i], interfaces[i], cls2);
                }
            }
        }
        // Interfaces skip this walk because their getSuperclass is null.
        if (!cls.isInterface()) {
            while (cls != Object.class) {
                Class superclass = cls.getSuperclass();
                if (superclass == cls2) {
                    return cls.getGenericSuperclass();
                }
                if (cls2.isAssignableFrom(superclass)) {
                    return getGenericSupertype(cls.getGenericSuperclass(), superclass, cls2);
                }
                cls = superclass;
            }
        }
        return cls2;
    }

    /**
     * Builds a language tag from the first configured locale, read from the locale list from API
     * 24 (N) onward and from the single locale field before that. A locale that isLanguageEqual
     * does not match with zh returns the language from getLowerLanguage alone, such as en. A
     * Chinese locale with a script returns zh- plus the script, such as zh-Hant.
     */
    public static final String getLocaleTag(Context context) {
        Locale firstLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            firstLocale = LocaleHelper.getFirstLocale(context.getResources().getConfiguration().getLocales());
        } else {
            firstLocale = context.getResources().getConfiguration().locale;
        }
        if (!InteropUtils.isLanguageEqual(firstLocale, "getLanguage(...)", "toLowerCase(...)", "zh")) {
            return InteropUtils.getLowerLanguage(firstLocale, "getLanguage(...)", "toLowerCase(...)");
        }
        if (!TextUtils.isEmpty(firstLocale.getScript())) {
            return ConfigUtils.concatThree(InteropUtils.getLowerLanguage(firstLocale, "getLanguage(...)", "toLowerCase(...)"), "-", firstLocale.getScript());
        }
        // Without a script, the country decides: mo, hk and tw give zh-Hant (for example zh_TW),
        // and any other country gives zh-Hans (for example zh_CN).
        return ArraysKt.contains(new String[]{"mo", "hk", "tw"}, InteropUtils.getLowerCountry(firstLocale, "getCountry(...)", "toLowerCase(...)")) ? "zh-Hant" : "zh-Hans";
    }

    public static Class getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            checkArgument(rawType instanceof Class);
            return (Class) rawType;
        } else if (type instanceof GenericArrayType) {
            // An array class is reached through an instance, so a zero-length array of the raw
            // component is created to read its class. For example, List<String>[] gives
            // List[].class.
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else {
            if (type instanceof TypeVariable) {
                return Object.class;
            }
            if (type instanceof WildcardType) {
                // Only the first upper bound counts. A ? super X wildcard has upper bound Object
                // and so gives Object.class.
                return getRawType2(((WildcardType) type).getUpperBounds()[0]);
            }
            // A null type also ends here, and the message prints it as null.
            String name = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + name);
        }
    }

    /**
     * fArr receives the nine Matrix values and needs at least nine slots. For a rotation,
     * values[0] is cos and values[1] is -sin, so -atan2 recovers the angle: a 90 degree rotation
     * has 0 and -1 and returns 90.
     */
    public static final float getRotationDegrees(Matrix matrix, float[] fArr) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(fArr, "points");
        matrix.getValues(fArr);
        return (float) Math.toDegrees(-Math.atan2(fArr[1], fArr[0]));
    }

    /**
     * Length of the first column, from values[0] and values[3]. For a uniform scale s under any
     * rotation this is s, so scale 2 rotated 30 degrees returns 2.
     */
    public static final float getScaleFactor(Matrix matrix, float[] fArr) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(fArr, "points");
        matrix.getValues(fArr);
        return (float) Math.sqrt((fArr[3] * fArr[3]) + (fArr[0] * fArr[0]));
    }

    /**
     * Math.getExponent returns 1024 only for NaN and infinities, and -1023 for zero and
     * subnormals. This therefore returns false for NaN and infinities and true for every finite
     * value.
     */
    public static boolean isNormal(double d) {
        return Math.getExponent(d) <= 1023;
    }

    /**
     * Returns the 52 stored fraction bits, adding the implicit leading 1 at bit 52 for normal
     * numbers, so 1.0 gives 2^52. For zero and subnormals, whose exponent reads -1023, the bits
     * are instead shifted left one place. NaN and infinities throw.
     */
    public static long toMantissaBits(double d) {
        if (isNormal(d)) {
            long doubleToRawLongBits = 4503599627370495L & Double.doubleToRawLongBits(d);
            return Math.getExponent(d) == -1023 ? doubleToRawLongBits << 1 : doubleToRawLongBits | 4503599627370496L;
        }
        throw new IllegalArgumentException("not a normal value");
    }

    /**
     * fArr holds one x,y pair. It is first mapped by matrix into a fresh array, because the second
     * mapPoints overwrites fArr in place with its position under matrix2, so the caller's array
     * ends up holding the old position. Example: matrix translating by (10,0), matrix2 translating
     * by (4,0) and point (0,0) give (6,0).
     */
    public static final float[] getTranslationDelta(Matrix matrix, Matrix matrix2, float[] fArr) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(matrix2, "oldMatrix");
        float[] fArr2 = {0.0f, 0.0f};
        matrix.mapPoints(fArr2, fArr);
        matrix2.mapPoints(fArr);
        return new float[]{fArr2[0] - fArr[0], fArr2[1] - fArr[1]};
    }

    /**
     * Accepts exactly 1 through 5.
     */
    public static boolean isValidType(int i) {
        return i == 1 || i == 2 || i == 3 || i == 4 || i == 5;
    }

    /**
     * str must be as long as str2 or one character longer. Characters alternate starting with str,
     * so ("ace","bd") gives "abcde" and ("ab","abc") throws.
     */
    public static String interleave(String str, String str2) {
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str2.length() + str.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * An empty second context returns the first unchanged. Otherwise plus keeps the elements of
     * both, with the second's elements replacing any that share a key.
     */
    public static kotlin.coroutines.CoroutineContext mergeContext(kotlin.coroutines.CoroutineContext pipeline, kotlin.coroutines.CoroutineContext pipeline2) {
        Intrinsics.checkNotNullParameter(pipeline2, "context");
        return pipeline2 == kotlin.coroutines.EmptyCoroutineContext.INSTANCE ? pipeline : pipeline.plus(pipeline2);
    }

    /**
     * Replaces type variables inside toReplace with what cls, whose generic form is type, binds
     * them to, rebuilding only the parts that change. hashMap is shared by all recursive calls,
     * and a caller that reuses the map also reuses its results. Example: for Foo extends
     * Base<String> and a Base<T> member typed List<T>, T is found at index 0 of Base's parameters,
     * getGenericSupertype gives Base<String>, and the result is a new List<String>.
     */
    public static Type resolveType(Type type, Class cls, Type toReplace, HashMap hashMap) {
        // The first type variable met; its result is stored once resolved
        TypeVariable firstVariable = null;
        // The loop repeats only for type variables. Each binding found is resolved again on the
        // next pass, so a T bound to another variable U keeps going until a non-variable or an
        // unresolvable variable is reached.
        while (true) {
            if (toReplace instanceof TypeVariable) {
                TypeVariable typeVariable = (TypeVariable) toReplace;
                Type cached = (Type) hashMap.get(typeVariable);
                if (cached != null) {
                    // Void.TYPE marks a variable whose resolution is in progress
                    if (cached == Void.TYPE) {
                        return toReplace;
                    }
                    return cached;
                }
                hashMap.put(typeVariable, Void.TYPE);
                if (firstVariable == null) {
                    firstVariable = typeVariable;
                }
                GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
                // Variables declared by a method or constructor have no class to look up and stay
                // as they are.
                Class declaringClass = genericDeclaration instanceof Class ? (Class) genericDeclaration : null;
                if (declaringClass != null) {
                    Type genericSupertype = getGenericSupertype(type, cls, declaringClass);
                    // A raw supertype, or a class that is not among the supertypes, is not
                    // parameterized, so the variable stays unbound.
                    if (genericSupertype instanceof ParameterizedType) {
                        TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                        int index = -1;
                        for (int i = 0; i < typeParameters.length; i++) {
                            if (typeVariable.equals(typeParameters[i])) {
                                index = i;
                                break;
                            }
                        }
                        if (index == -1) {
                            throw new NoSuchElementException();
                        }
                        toReplace = ((ParameterizedType) genericSupertype).getActualTypeArguments()[index];
                    }
                }
                // An unchanged variable falls through, is cached as itself and is returned.
                if (toReplace != typeVariable) {
                    continue;
                }
            } else if ((toReplace instanceof Class) && ((Class) toReplace).isArray()) {
                Class arrayClass = (Class) toReplace;
                Class componentType = arrayClass.getComponentType();
                Type resolvedComponent = resolveType(type, cls, componentType, hashMap);
                // The array class is kept when its component resolves to itself; otherwise it
                // becomes a generic array of the resolved component.
                if (Objects.equals(componentType, resolvedComponent)) {
                    toReplace = arrayClass;
                } else {
                    toReplace = new GenericArrayTypeImpl2(resolvedComponent);
                }
            } else if (toReplace instanceof GenericArrayType) {
                GenericArrayType genericArrayType = (GenericArrayType) toReplace;
                Type genericComponentType = genericArrayType.getGenericComponentType();
                Type resolvedComponent = resolveType(type, cls, genericComponentType, hashMap);
                if (!Objects.equals(genericComponentType, resolvedComponent)) {
                    toReplace = new GenericArrayTypeImpl2(resolvedComponent);
                }
            } else if (toReplace instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) toReplace;
                Type ownerType = parameterizedType.getOwnerType();
                Type resolvedOwner = resolveType(type, cls, ownerType, hashMap);
                boolean ownerUnchanged = Objects.equals(resolvedOwner, ownerType);
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                int length = actualTypeArguments.length;
                boolean argumentsChanged = false;
                // The arguments array is cloned on the first change and written only after that.
                // Nothing is written into the array the type returned, and an unchanged type is
                // returned as the same instance.
                for (int i = 0; i < length; i++) {
                    Type resolvedArgument = resolveType(type, cls, actualTypeArguments[i], hashMap);
                    if (!Objects.equals(resolvedArgument, actualTypeArguments[i])) {
                        if (!argumentsChanged) {
                            actualTypeArguments = (Type[]) actualTypeArguments.clone();
                            argumentsChanged = true;
                        }
                        actualTypeArguments[i] = resolvedArgument;
                    }
                }
                if (!ownerUnchanged || argumentsChanged) {
                    toReplace = new ParameterizedTypeImpl(resolvedOwner, (Class) parameterizedType.getRawType(), actualTypeArguments);
                }
            } else if (toReplace instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) toReplace;
                Type[] lowerBounds = wildcardType.getLowerBounds();
                Type[] upperBounds = wildcardType.getUpperBounds();
                // Only single-bound wildcards are resolved, lower bound first. ? super T with T
                // bound to String becomes ? super String with upper bound Object. When a bound
                // resolves to a wildcard, that wildcard's bounds are taken over, so ? extends T
                // with T bound to ? extends Number gives ? extends Number. Changes are detected by
                // reference.
                if (lowerBounds.length == 1) {
                    Type resolvedLower = resolveType(type, cls, lowerBounds[0], hashMap);
                    if (resolvedLower != lowerBounds[0]) {
                        Type[] bounds;
                        if (resolvedLower instanceof WildcardType) {
                            bounds = ((WildcardType) resolvedLower).getLowerBounds();
                        } else {
                            bounds = new Type[]{resolvedLower};
                        }
                        toReplace = new WildcardTypeImpl(new Type[]{Object.class}, bounds);
                    }
                } else if (upperBounds.length == 1) {
                    Type resolvedUpper = resolveType(type, cls, upperBounds[0], hashMap);
                    if (resolvedUpper != upperBounds[0]) {
                        Type[] bounds;
                        if (resolvedUpper instanceof WildcardType) {
                            bounds = ((WildcardType) resolvedUpper).getUpperBounds();
                        } else {
                            bounds = new Type[]{resolvedUpper};
                        }
                        toReplace = new WildcardTypeImpl(bounds, EMPTY_TYPES);
                    }
                }
            }
            // The final result replaces the Void.TYPE marker of the first variable met, so later
            // lookups of it in the same map return the result directly.
            if (firstVariable != null) {
                hashMap.put(firstVariable, toReplace);
            }
            return toReplace;
        }
    }

    /**
     * Reflection lookups left to subclasses; this class supplies none.
     */
    public abstract Constructor findConstructor(Class cls);

    public abstract Method findMethod(Class cls, Field field);

    public abstract String[] getFieldNames(Class cls);

    public abstract boolean hasDefaultConstructor(Class cls);

    public static final float viewSpToPx(int i, View view) {
        return (i * view.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f;
    }

    /**
     * Empty by default; a subclass may override it to add components to Glide's registry.
     */
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
    }

    /**
     * The fixed-locale formatter keeps a dot as the decimal separator. Alpha is scaled to 0..1
     * with three decimals, so 0x80FF0000 gives rgba(255,0,0,0.502).
     */
    public static String toRgbaString(int i) {
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Integer.valueOf(Color.red(i)), Integer.valueOf(Color.green(i)), Integer.valueOf(Color.blue(i)), Double.valueOf(Color.alpha(i) / 255.0d));
    }

    public static String typeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

}
