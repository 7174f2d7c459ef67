package com.mivorio.dev162819.app336398;

/**
 * Asked before a chosen share target starts; true keeps it from starting.
 */
interface ShareActionCallback {
    boolean interceptChoice();
}
