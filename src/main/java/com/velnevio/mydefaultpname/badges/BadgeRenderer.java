package com.velnevio.mydefaultpname.badges;

/**
 * Chosen by BadgeViewFactory, so callers can call render() without checking whether badges exist.
 */
public interface BadgeRenderer {
    /**
     * Render the badges into the badges layout pre-provided from the
     * activity using constructor injection
     */
    void render();
}
