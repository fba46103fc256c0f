/*
 * Declares an empty public class in the push package, with no members.
 */
package com.lorsanex.xinhuaen.push;

public  class PushMessageReceiver   {
}
