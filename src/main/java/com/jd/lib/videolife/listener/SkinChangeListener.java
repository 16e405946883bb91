package com.jd.lib.videolife.listener;

/**
 * Marks a listener for skin (theme) changes of the video channel; it declares no callbacks.
 */
public interface SkinChangeListener {
}
