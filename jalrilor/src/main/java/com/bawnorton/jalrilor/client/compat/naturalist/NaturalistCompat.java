/*
 * Empty class in the naturalist compatibility package, with no members.
 */
package com.bawnorton.jalrilor.client.compat.naturalist;

public class NaturalistCompat {
}
