/*
 * Builds kotlin-reflect objects for the compiler's callable references: functions, properties with
 * zero to two receivers, classes and packages, plus lambda text. Each reference method resolves
 * the owner through getOwnerContainer and passes on the reference's name and signature. Class
 * lookups go through KClassCache.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.reflect

open class ReflectionFactoryImpl : ReflectionFactory() {
    companion object {
        /**
         * Uses the reference's owner when it is already a KDeclarationContainerImpl. Any other
         * owner, including null, yields kotlin.reflect.jvm.internal.a.d instead.
         */
        @JvmStatic
        fun getOwnerContainer(p: CallableReference): KDeclarationContainerImpl {
            return p.getOwner() as? KDeclarationContainerImpl ?: kotlin.reflect.jvm.internal.a.d
        }
    }

    /**
     * The bound receiver is kept, so a reference bound to an object calls through that object.
     */
    override fun function(p: FunctionReference): FunctionModifiers =
        KFunctionImpl(getOwnerContainer(p), p.name, p.signature, p.boundReceiver)

    override fun kotlinClass(javaClass: Class<*>): KClass<*> = KClassCache.getOrCreate(javaClass)

    override fun kotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
        KPackageImpl(javaClass, moduleName)

    override fun mutableProperty0(p: MutablePropertyReference0): KMutableProperty0<*> =
        KMutableProperty0Impl<Any>(getOwnerContainer(p), p.name, p.signature, p.boundReceiver)

    override fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*> =
        KMutableProperty1Impl<Any, Any>(getOwnerContainer(p), p.name, p.signature, p.boundReceiver)

    /**
     * Two-receiver properties are built from name and signature only. Unlike the zero- and
     * one-receiver forms, no bound receiver is passed.
     */
    override fun mutableProperty2(p: MutablePropertyReference2): KMutableProperty2<*> =
        KMutableProperty2Impl<Any, Any, Any>(getOwnerContainer(p), p.name, p.signature)

    override fun property0(p: PropertyReference0): PropertyWithGetter =
        KProperty0Impl<Any>(getOwnerContainer(p), p.name, p.signature, p.boundReceiver)

    override fun property1(p: PropertyReference1): KProperty1<*> =
        KProperty1Impl<Any, Any>(getOwnerContainer(p), p.name, p.signature, p.boundReceiver)

    override fun property2(p: PropertyReference2): KProperty2<*> =
        KProperty2Impl<Any, Any, Any>(getOwnerContainer(p), p.name, p.signature)

    /**
     * Casts to Function so both overloads share the rendering below.
     */
    override fun renderLambdaToString(lambda: Lambda): String =
        renderLambdaToString(lambda as Function<*>)

    /**
     * reflect() reads the lambda's metadata. When both it and ReflectionUtil.asFunctionImpl yield
     * a value, the renderer formats it; a null from either falls back to the superclass rendering.
     */
    override fun renderLambdaToString(ct: Function<*>): String {
        val pv = ct.reflect()
        if (pv != null) {
            ReflectionUtil.asFunctionImpl(pv)?.also { return ReflectionObjectRenderer.e(it.x()) }
        }
        return super.renderLambdaToString(ct)
    }
}
