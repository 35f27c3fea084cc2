/*
 * An empty abstract class that extends c and also implements b_2.
 */
package com.bumptech.glide.a;

public abstract class a_2 extends c implements b_2 {

}
