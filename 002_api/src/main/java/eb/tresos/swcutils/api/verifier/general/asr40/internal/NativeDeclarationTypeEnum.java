/*
 * Maps C native declaration text to the type's size in bytes, which is stored as decimal text.
 * Lookup by declaration compares whole strings exactly and case-sensitively.
 */
package eb.tresos.swcutils.api.verifier.general.asr40.internal;

import java.util.Arrays;
import java.util.Optional;

/**
 * The C native declarations of the platform types, with their size in bytes.
 */
public enum NativeDeclarationTypeEnum {
    UNSIGNED_CHAR("unsigned char", "1"),
    SIGNED_CHAR("signed char", "1"),
    SHORT("short", "2"),
    UNSIGNED_SHORT("unsigned short", "2"),
    INT("int", "4"),
    UNSIGNED_INT("unsigned int", "4"),
    FLOAT("float", "4"),
    DOUBLE("double", "8"),
    LONG_LONG("long long", "8"),
    UNSIGNED_LONG_LONG("unsigned long long", "8");

    private final String nativeDeclarationValue;
    /**
     * Decimal byte count as text, for example "2" for SHORT; callers must parse it to compute with
     * it.
     */
    private final String nativeDeclarationSize;

    NativeDeclarationTypeEnum(String nativeDeclarationValue, String nativeDeclarationSize) {
        this.nativeDeclarationValue = nativeDeclarationValue;
        this.nativeDeclarationSize = nativeDeclarationSize;
    }

    public String getNativeDeclarationValue() {
        return nativeDeclarationValue;
    }

    public String getNativeDeclarationSize() {
        return nativeDeclarationSize;
    }

    /**
     * Scans the constants in declaration order. The declaration strings are all distinct, so at
     * most one constant matches. For example, "unsigned int" yields UNSIGNED_INT with size "4".
     * "long", "Unsigned int" or a double-spaced "unsigned  int" yield an empty Optional, and so
     * does null, since equals(null) is false for each constant.
     */
    public static Optional<NativeDeclarationTypeEnum> getNativeDeclarationByValue(String nativeDeclarationValue) {
        return Arrays.stream(values()).filter(v -> v.nativeDeclarationValue.equals(nativeDeclarationValue)).findFirst();
    }
}
