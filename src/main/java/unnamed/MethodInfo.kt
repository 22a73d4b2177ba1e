/*
 * Mutable method record filled field by field; name, returnType and arguments must be set before
 * being read.
 */
package unnamed

class MethodInfo : MethodInfoBase() {
    var flags: Int = 0
    lateinit var name: String
    var argCount: Int = 0
    var id: Int = 0
    lateinit var returnType: KmTypeLike
    lateinit var arguments: List<MethodArgument>

    override fun findArgument(type: TypeKey): MethodArgument {
        return arguments.findByType(type) as MethodArgument
    }
}
