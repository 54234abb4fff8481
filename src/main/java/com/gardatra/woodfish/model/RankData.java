/*
 * Declares an empty class, separate from the rank package's RankData, which holds a list.
 */
package com.gardatra.woodfish.model;

public class RankData {
}
