/*
 * Converts a response string into an object of the requested class.
 */
package com.zenterix.common.net;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
