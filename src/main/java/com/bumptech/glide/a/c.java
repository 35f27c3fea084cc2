/*
 * An empty abstract class that implements d and adds no members of its own.
 */
package com.bumptech.glide.a;

public abstract class c implements d {

}
