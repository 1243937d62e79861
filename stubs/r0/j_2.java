// Stand-in for the support library's fragment manager type.
package r0;

public abstract class j_2 {
}
