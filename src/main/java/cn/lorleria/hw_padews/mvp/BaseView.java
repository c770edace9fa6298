package cn.lorleria.hw_padews.mvp;

/**
 * Empty marker interface with no methods for views to implement.
 */
public interface BaseView {
}
