/*
 * Extension properties that each fetch one attribute from their receiver by a fixed key and cast
 * it to the expected type. Because the cast is non-null and unchecked, it throws when the lookup
 * returns null or an object of another type.
 */
package unnamed

val TypedCollection.getConstructorExtension: ConstructorExtension
    get() {
        return this.getAttributeByType(BaseNode.typeInfo) as ConstructorExtension
    }

val KmFunctionLike.getFunctionExtension: DataViewModel
    get() {
        return this.getAttribute(ChildElement.typeKey) as DataViewModel
    }

val MethodInfo.getPropertyExtension: PanelState
    get() {
        return this.findArgument(TypedObject.TYPE) as PanelState
    }

val KmTypeLike.getTypeExtension: TypeExtension
    get() {
        return this.getAttribute(TypeExtensionKey.TYPE) as TypeExtension
    }

val TypeParameterData.getTypeParameterExtension: ElementList
    get() {
        return this.findTypeMapping(TypeParameterExtensionKey.TYPE) as ElementList
    }
