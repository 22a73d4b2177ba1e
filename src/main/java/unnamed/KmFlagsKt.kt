/*
 * Exposes Kotlin metadata flag bits as named Boolean extension properties. Each raw test runs a
 * KmFlags matcher against an Int of flags. The properties on KmFunctionLike, KmTypeLike and
 * KmClassLike read their own flags field and forward to those Int properties, while MethodInfo,
 * KmPropertyLike and TypeParameterData call the matchers directly. propertyAccessorFlags is the
 * one member that gathers several matches at once, turning an Int into a set of
 * PropertyAccessorFlag values.
 */
package unnamed

import com.squareup.moshi.kotlinpoet.metadata.PropertyAccessorFlag

// Function types
internal val KmFunctionLike.isSuspend: Boolean
    get() = flags.isSuspendFunction

/**
 * Like the other KmFunctionLike properties, this reads flags and forwards to the matching Int
 * property, so each function flag is tested by a single matcher.
 */
internal val KmFunctionLike.isExternal: Boolean
    get() = flags.isExternalFunction

internal val KmFunctionLike.isOperator: Boolean
    get() = flags.isOperatorFunction

internal val KmFunctionLike.isInline: Boolean
    get() = flags.isInlineFunction

internal val KmFunctionLike.isTailRec: Boolean
    get() = flags.isTailRecFunction

/**
 * hasDeclarationOnly forwards to isDeclarationFunction, which checks FunctionFlags.IS_DECLARATION.
 */
internal val KmFunctionLike.hasDeclarationOnly: Boolean
    get() = flags.isDeclarationFunction

internal val KmFunctionLike.isDelegation: Boolean
    get() = flags.isDelegationFunction

internal val KmFunctionLike.isExpect: Boolean
    get() = flags.isExpectFunction

internal val KmFunctionLike.isInfix: Boolean
    get() = flags.isInfixFunction

internal val KmFunctionLike.isSynthesized: Boolean
    get() = flags.isSynthesizedFunction

// Function types
internal val Int.isSuspendFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_SUSPEND.matches(this)

/**
 * The Int function properties take a raw flags value, for callers that hold flags without a
 * KmFunctionLike.
 */
internal val Int.isExternalFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_EXTERNAL.matches(this)

internal val Int.isOperatorFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_OPERATOR.matches(this)

internal val Int.isInlineFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_INLINE.matches(this)

internal val Int.isTailRecFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_TAILREC.matches(this)

internal val Int.isDelegationFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_DELEGATION.matches(this)

internal val Int.isSynthesizedFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_SYNTHESIZED.matches(this)

internal val Int.isExpectFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_EXPECT.matches(this)

internal val Int.isInfixFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_INFIX.matches(this)

internal val Int.isDeclarationFunction: Boolean
    get() = KmFlags.FunctionFlags.IS_DECLARATION.matches(this)

// Class types
internal val MethodInfo.isCompanionObject: Boolean
    get() = KmFlags.ClassFlags.IS_COMPANION_OBJECT.matches(flags)

/**
 * The MethodInfo properties test ClassFlags matchers against its flags field.
 */
internal val MethodInfo.isCompanionClass: Boolean
    get() = KmFlags.ClassFlags.IS_COMPANION_CLASS.matches(flags)

internal val MethodInfo.isData: Boolean
    get() = KmFlags.ClassFlags.IS_DATA.matches(flags)

internal val MethodInfo.isExpectClass: Boolean
    get() = KmFlags.ClassFlags.IS_EXPECT.matches(flags)

internal val MethodInfo.isExternalClass: Boolean
    get() = KmFlags.ClassFlags.IS_EXTERNAL.matches(flags)

internal val MethodInfo.isInline: Boolean
    get() = KmFlags.ClassFlags.IS_INLINE.matches(flags)

internal val MethodInfo.isInner: Boolean
    get() = KmFlags.ClassFlags.IS_INNER.matches(flags)

/**
 * isNotInner is the negation of isInner, so it is true whenever IS_INNER does not match.
 */
internal val MethodInfo.isNotInner: Boolean
    get() = !isInner

internal val MethodInfo.isValue: Boolean
    get() = KmFlags.ClassFlags.IS_VALUE.matches(flags)

internal val MethodInfo.isAnnotationClass: Boolean
    get() = KmFlags.ClassFlags.IS_ANNOTATION_CLASS.matches(flags)

internal val MethodInfo.isFun: Boolean
    get() = KmFlags.ClassFlags.IS_FUN.matches(flags)

// Property types
internal val KmPropertyLike.isConst: Boolean
    get() = KmFlags.PropertyFlags.IS_CONST.matches(flags)

internal val KmPropertyLike.isLateinit: Boolean
    get() = KmFlags.PropertyFlags.IS_LATEINIT.matches(flags)

internal val KmPropertyLike.isCrossinline: Boolean
    get() = KmFlags.PropertyFlags.IS_CROSSINLINE.matches(flags)

// Visibility types
internal val Int.isPublic: Boolean
    get() = KmFlags.PublicFlag.matches(this)

internal val Int.isProtected: Boolean
    get() = KmFlags.ProtectedFlag.matches(this)

internal val Int.isPrivate: Boolean
    get() = KmFlags.PrivateFlag.matches(this)

internal val Int.isInternal: Boolean
    get() = KmFlags.InternalFlag.matches(this)

// Type types
internal val Int.isNullableType: Boolean
    get() = KmFlags.TypeFlags.IS_NULLABLE.matches(this)

/**
 * The type properties use TypeFlags matchers, so isSuspendType and isSuspendFunction test
 * different matchers on their Int.
 */
internal val Int.isSuspendType: Boolean
    get() = KmFlags.TypeFlags.IS_SUSPEND.matches(this)

/**
 * These functions let a KmTypeLike be asked through its flags field instead of passing the Int.
 */
internal fun KmTypeLike.isNullableTypeDecl(): Boolean = flags.isNullableType
internal fun KmTypeLike.isSuspendTypeDecl(): Boolean = flags.isSuspendType

// Parameter types
internal val TypeParameterData.isReified: Boolean
    get() = KmFlags.VisibilityFlags.IS_REIFIED.matches(this.flags)

// Class kinds
internal val Int.isInterface: Boolean
    get() = KmFlags.ClassKindFlags.IS_INTERFACE.matches(this)

/**
 * KmClassLike.isInterface forwards to Int.isInterface, which uses ClassKindFlags.IS_INTERFACE.
 */
internal val KmClassLike.isInterface: Boolean
    get() = flags.isInterface

// Etc.
internal val Int.isOpen: Boolean
    get() = KmFlags.OpenFlag.matches(this)

/**
 * The modality tests work on raw Int flags only, each with its own top-level KmFlags matcher.
 */
internal val Int.isAbstract: Boolean
    get() = KmFlags.AbstractFlag.matches(this)

internal val Int.isSealed: Boolean
    get() = KmFlags.SealedFlag.matches(this)

internal val Int.isFinal: Boolean
    get() = KmFlags.FinalFlag.matches(this)

/**
 * Builds the accessor flag set in the order external, inline, not-default, and the set is empty
 * when none match. For example, flags matching only IS_INLINE and IS_NOT_DEFAULT give {IS_INLINE,
 * IS_NOT_DEFAULT}.
 */
internal val Int.propertyAccessorFlags: Set<PropertyAccessorFlag>
    get() = mutableSetOf<PropertyAccessorFlag>().also { flagSet ->
        if (KmFlags.PropertyAccessorFlags.IS_EXTERNAL.matches(this)) {
            flagSet.add(PropertyAccessorFlag.IS_EXTERNAL)
        }
        if (KmFlags.PropertyAccessorFlags.IS_INLINE.matches(this)) {
            flagSet.add(PropertyAccessorFlag.IS_INLINE)
        }
        if (KmFlags.PropertyAccessorFlags.IS_NOT_DEFAULT.matches(this)) {
            flagSet.add(PropertyAccessorFlag.IS_NOT_DEFAULT)
        }
    }.toSet()
