package unnamed;

import kotlin.jvm.functions.Function1;

/** Turns one value into another; usable wherever a Kotlin one-argument function is taken. */
public interface Transformer<A, B> extends Function1<A, B> {
}
