/*
 * Declares a public interface with no members or behaviour.
 */
package com.bumptech.glide.a;

public interface b_2 {

}
