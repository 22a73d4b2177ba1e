package unnamed

/**
 * InstanceFactory for Any that declares no members of its own.
 */
class ObjectFactory : InstanceFactory<Any>
