/*
 * Pairs a post id with a position as two plain public ints.
 */
package com.lorsanex.xinhuaen.ui.bean;

public class IMViewBean {
    public int postId;
    public int position;
}
