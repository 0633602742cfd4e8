/*
 * Empty marker interface, extended by IModifiedBlock to carry its break check.
 */
package com.bawnorton.jalrilor.extensions.lootr;

public interface IInteractable {
}
