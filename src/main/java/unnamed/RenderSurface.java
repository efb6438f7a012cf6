/*
 * Declares no members, so a type can implement it without adding methods.
 */
package unnamed;

public interface RenderSurface {
}
