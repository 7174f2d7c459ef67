/*
 * A final class that declares nothing; it holds no constants.
 */
package com.mivorio.dev162819.app336398;

public final class AppConstants {
}
