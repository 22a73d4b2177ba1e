/*
 * Two mutable top-level globals: a counter starting at zero and a false flag.
 */
package unnamed

var counter:Int = 0
var flag = false
