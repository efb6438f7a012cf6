/*
 * Declares access to a RenderSurface plus a release call.
 */
package unnamed;

public interface Controller {
    RenderSurface getSurface();

    void release();
}
