package com.vd.fragment;

/**
 * A page that can refresh what it shows.
 */
public interface Updateable {
    void update();
}
