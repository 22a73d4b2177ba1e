/*
 * Turns annotation models into KotlinPoet source: each model becomes an AnnotationSpec whose
 * members are written as name = literal, and each value kind is printed in Kotlin literal syntax,
 * recursing into nested annotations and arrays.
 */
package unnamed

import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.CodeBlock

public fun AnnotationModel.toAnnotationSpec(): AnnotationSpec {
	val annotationSpec = AnnotationSpec.builder(ClassNameMapper.toClassName(this.typeName()))
	this.members().forEach { (name: String, value: AnnotationValue) ->
		annotationSpec.addMember("%L = %L", name, value.toCodeBlock())
	}
	// Tagging with the source model lets later code read it back from the built spec.
	return annotationSpec.tag(AnnotationModel::class, this).build()
}

/**
 * Suffixes keep the literal's type, so a LongValue of 5 prints 5L and a FloatValue ends in F.
 * Strings go through %S for quoting and escaping. Array elements are converted one by one and
 * handed to joinCodeBlocks with ', ' and square brackets.
 */
public fun AnnotationValue.toCodeBlock(): CodeBlock = when (this) {
	is AnnotationValue.IntValue -> CodeBlock.of("%L", this.value())
	is AnnotationValue.CharValue -> CodeBlock.of("'%L'", this.value())
	is AnnotationValue.BooleanValue -> CodeBlock.of("%L", this.value())
	is AnnotationValue.DoubleValue -> CodeBlock.of("%L", this.value())
	is AnnotationValue.LongValue -> CodeBlock.of("%LL", this.value())
	is AnnotationValue.FloatValue -> CodeBlock.of("%LF", this.value())
	is AnnotationValue.ByteValue -> CodeBlock.of("%L", this.value())
	is AnnotationValue.ShortValue -> CodeBlock.of("%L", this.value())
	is AnnotationValue.UByteValue -> CodeBlock.of("%Lu", this.value().toUByte())
	is AnnotationValue.UShortValue -> CodeBlock.of("%Lu", this.value().toUShort())
	is AnnotationValue.UIntValue -> CodeBlock.of("%Lu", this.value().toUInt())
	is AnnotationValue.ULongValue -> CodeBlock.of("%Lu", this.value().toULong())
	is AnnotationValue.StringValue -> CodeBlock.of("%S", this.value())

	is AnnotationValue.ClassValue -> {
		val clsName = ClassNameMapper.toClassName(this.value())
		CodeBlock.of("%T::class", clsName)
	}

	is AnnotationValue.EnumValue -> {
		val name = this.name()
		val type = ClassNameMapper.toClassName(this.type())
		CodeBlock.of("%T.%L", type, name)
	}


	is AnnotationValue.AnnotationNodeValue -> CodeBlock.of(
		"%L",
		this.value().toAnnotationSpec()
	)

	is AnnotationValue.ArrayValue -> this.value().map(AnnotationValue::toCodeBlock).joinCodeBlocks(
		", ",
		"[",
		"]"
	)
}
