/*
 * Declares an empty public interface; implementing it adds no methods.
 */
package com.bumptech.glide.a;

public interface d {

}
