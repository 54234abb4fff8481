/*
 * A type with no fields or methods, so an instance carries no data.
 */
package com.gardatra.woodfish.model;

public class WxToken {
}
