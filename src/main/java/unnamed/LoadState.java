/*
 * Loading once a request is sent; a finished load publishes Loaded or Failed.
 */
package unnamed;

public enum LoadState {
    Idle,
    Loading,
    Loaded,
    Failed
}
