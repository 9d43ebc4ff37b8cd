// Stand-in for nekocode RxLifecycle's cn.nekocode.rxlifecycle.LifecycleEvent (not served by any
// registry): the lifecycle events a stream can be disposed on.
package cn.nekocode.rxlifecycle;

public enum LifecycleEvent {
    DESTROY_VIEW
}
