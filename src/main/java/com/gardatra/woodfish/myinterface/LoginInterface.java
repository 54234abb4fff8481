/*
 * Declares an interface with no methods in the myinterface package.
 */
package com.gardatra.woodfish.myinterface;

public interface LoginInterface {
}
